// Stand-in for android-maps-utils' ClusterManager: no map is drawn here, so it clusters nothing and puts each item into its marker collection as one marker.
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

public class ClusterManager<T extends ClusterItem>
    implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
  private final MarkerManager.Collection markers;

  public ClusterManager(Context context, GoogleMap map) {
    markers = new MarkerManager(map).newCollection();
  }

  public void setRenderer(ClusterRenderer<T> renderer) {}

  public MarkerManager.Collection getMarkerCollection() { return markers; }

  public void setOnClusterClickListener(OnClusterClickListener<T> listener) {}

  public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {}

  public boolean addItem(T item) {
    markers.addMarker(new MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.getSnippet()));
    return true;
  }

  @Override
  public void onCameraIdle() {}

  @Override
  public boolean onMarkerClick(Marker marker) { return false; }

  @Override
  public void onInfoWindowClick(Marker marker) {}

  public interface OnClusterClickListener<T extends ClusterItem> {
    boolean onClusterClick(Cluster<T> cluster);
  }

  public interface OnClusterItemClickListener<T extends ClusterItem> {
    boolean onClusterItemClick(T item);
  }
}
