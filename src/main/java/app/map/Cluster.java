/*
 * Describes a group of map items with a position, a count and its members.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster {
  LatLng getPosition();

  int getSize();

  Collection getItems();
}
