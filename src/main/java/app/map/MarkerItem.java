/*
 * Describes one map item by position, title and id.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerItem {
  LatLng getPosition();

  String getTitle();

  String getId();
}
