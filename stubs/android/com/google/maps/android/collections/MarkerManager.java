// Stand-in for android-maps-utils' MarkerManager: collections of markers added to a map, each with its
// own listeners and info window adapter; the manager hands a marker's clicks and info window to the
// collection that holds it. A collection given an info window adapter makes the manager the map's
// adapter.
package com.google.maps.android.collections;

import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor only keeps the map and registers nothing on it, unlike the library, which makes
 * the manager the map's marker-click, info-window-click and info-window-adapter listener when it
 * is created; here a marker click reaches a collection only once this manager is set as the map's
 * listener elsewhere.
 */
public class MarkerManager implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter {
  private final GoogleMap map;
  private final Map<Marker, Collection> owners = new HashMap<>();

  public MarkerManager(GoogleMap map) { this.map = map; }

  public Collection newCollection() { return new Collection(); }

  @Override
  public boolean onMarkerClick(Marker marker) {
    Collection c = owners.get(marker);
    return c != null && c.markerClickListener != null && c.markerClickListener.onMarkerClick(marker);
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    Collection c = owners.get(marker);
    if (c != null && c.infoWindowClickListener != null) c.infoWindowClickListener.onInfoWindowClick(marker);
  }

  @Override
  public View getInfoWindow(Marker marker) {
    Collection c = owners.get(marker);
    return c != null && c.infoWindowAdapter != null ? c.infoWindowAdapter.getInfoWindow(marker) : null;
  }

  @Override
  public View getInfoContents(Marker marker) {
    Collection c = owners.get(marker);
    return c != null && c.infoWindowAdapter != null ? c.infoWindowAdapter.getInfoContents(marker) : null;
  }

  public class Collection {
    private final List<Marker> markers = new ArrayList<>();
    private GoogleMap.OnMarkerClickListener markerClickListener;
    private GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
    private GoogleMap.InfoWindowAdapter infoWindowAdapter;

    public Marker addMarker(MarkerOptions options) {
      Marker marker = map.addMarker(options);
      markers.add(marker);
      owners.put(marker, this);
      return marker;
    }

    public void clear() {
      for (Marker marker : markers) {
        owners.remove(marker);
        marker.remove();
      }
      markers.clear();
    }

    public java.util.Collection<Marker> getMarkers() { return Collections.unmodifiableList(markers); }

    public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
      infoWindowAdapter = adapter;
      map.setInfoWindowAdapter(MarkerManager.this);
    }
  }
}
