// Stand-in for android-maps-utils' MarkerManager: collections of markers added to a map.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarkerManager {
  private final GoogleMap map;

  public MarkerManager(GoogleMap map) { this.map = map; }

  public Collection newCollection() { return new Collection(); }

  public class Collection {
    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
      Marker marker = map.addMarker(options);
      markers.add(marker);
      return marker;
    }

    public java.util.Collection<Marker> getMarkers() { return Collections.unmodifiableList(markers); }

    public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {}
  }
}
