package com.jallevio.client.ui.viewfragments;

import android.content.Context;

import map.MapInstance;

public interface MapContract {
  /**
   * Single setup call; the info window adapter arrives together with the map.
   */
  void init(Context context, MapInstance map, MapFragment.InfoWindowAdapter infoWindowAdapter);
}
