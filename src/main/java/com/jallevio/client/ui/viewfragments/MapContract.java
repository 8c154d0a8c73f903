package com.jallevio.client.ui.viewfragments;

import android.content.Context;

import map.MapInstance;

public interface MapContract {
  /**
   * Single setup call; the info window adapter arrives together with the map.
   */
  void init(Context context, MapInstance map, MapFragment.InfoWindowAdapter infoWindowAdapter);

  /** The setup by the name the view model gives it, with the map as the map screen holds it. */
  void onMapReady(Context context, ef.c_2 googleMap, MapFragment.InfoWindowAdapter infoWindowAdapter);
}
