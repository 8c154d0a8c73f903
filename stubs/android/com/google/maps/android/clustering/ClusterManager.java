// Stand-in for android-maps-utils' ClusterManager: keeps the items and groups them as the library's
// distance-based algorithm does (items within 100 dp of a cluster's first item, at the camera's zoom,
// join it), then has its renderer show the clusters. No gestures reach a map here, so it clusters again
// on every added item as well as on camera idle. Clicks on its markers reach it as the map's marker and
// info window listener.
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem>
    implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
  private static final double MAX_DISTANCE_DP = 100;
  private final GoogleMap map;
  private final MarkerManager markerManager;
  private final MarkerManager.Collection markers;
  private final MarkerManager.Collection clusterMarkers;
  private final List<T> items = new ArrayList<>();
  private ClusterRenderer<T> renderer;
  private OnClusterClickListener<T> clusterClickListener;
  private OnClusterItemClickListener<T> itemClickListener;
  private OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

  public ClusterManager(Context context, GoogleMap map) {
    this.map = map;
    markerManager = new MarkerManager(map);
    markers = markerManager.newCollection();
    clusterMarkers = markerManager.newCollection();
    renderer = new DefaultClusterRenderer<>(context, map, this);
  }

  /** The new renderer takes over the listeners and shows the current clusters. */
  public void setRenderer(ClusterRenderer<T> renderer) {
    this.renderer = renderer;
    renderer.setOnClusterClickListener(clusterClickListener);
    renderer.setOnClusterItemClickListener(itemClickListener);
    renderer.setOnClusterItemInfoWindowClickListener(itemInfoWindowClickListener);
    cluster();
  }

  public MarkerManager.Collection getMarkerCollection() { return markers; }

  public MarkerManager.Collection getClusterMarkerCollection() { return clusterMarkers; }

  public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
    clusterClickListener = listener;
    renderer.setOnClusterClickListener(listener);
  }

  public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
    itemClickListener = listener;
    renderer.setOnClusterItemClickListener(listener);
  }

  public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
    itemInfoWindowClickListener = listener;
    renderer.setOnClusterItemInfoWindowClickListener(listener);
  }

  public boolean addItem(T item) {
    items.add(item);
    // Clusters again at once on each add, while the library's addItem only stores the item until
    // cluster() or camera idle.
    cluster();
    return true;
  }

  /** Groups the items at the camera's zoom and has the renderer show the groups. */
  public void cluster() {
    // Uses the camera's exact zoom, while the library's distance algorithm first truncates it to a
    // whole level.
    double span = MAX_DISTANCE_DP / (256 * Math.pow(2, map.getCameraPosition().zoom));
    Set<Cluster<T>> clusters = new LinkedHashSet<>();
    List<T> left = new ArrayList<>(items);
    // An item stays in the first cluster whose box holds it, while the library's algorithm moves
    // it to a nearer cluster that forms later.
    while (!left.isEmpty()) {
      T first = left.get(0);
      double[] p = world(first.getPosition());
      List<T> members = new ArrayList<>();
      for (T item : left) {
        double[] q = world(item.getPosition());
        if (Math.abs(q[0] - p[0]) <= span / 2 && Math.abs(q[1] - p[1]) <= span / 2) members.add(item);
      }
      left.removeAll(members);
      clusters.add(new StaticCluster<>(first.getPosition(), members));
    }
    // Runs on the calling thread and returns after rendering, while the library clusters on a
    // background task.
    renderer.onClustersChanged(clusters);
  }

  /** A position's spherical Mercator point, each axis 0..1. */
  private static double[] world(LatLng position) {
    double sin = Math.sin(Math.toRadians(position.latitude));
    return new double[] {position.longitude / 360 + 0.5, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
  }

  @Override
  public void onCameraIdle() { cluster(); }

  @Override
  public boolean onMarkerClick(Marker marker) { return markerManager.onMarkerClick(marker); }

  @Override
  public void onInfoWindowClick(Marker marker) { markerManager.onInfoWindowClick(marker); }

  private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
    private final LatLng position;
    private final List<T> members;

    StaticCluster(LatLng position, List<T> members) {
      this.position = position;
      this.members = members;
    }

    @Override
    public LatLng getPosition() { return position; }

    @Override
    public Collection<T> getItems() { return members; }

    @Override
    public int getSize() { return members.size(); }
  }

  public interface OnClusterClickListener<T extends ClusterItem> {
    boolean onClusterClick(Cluster<T> cluster);
  }

  public interface OnClusterItemClickListener<T extends ClusterItem> {
    boolean onClusterItemClick(T item);
  }

  public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
    void onClusterItemInfoWindowClick(T item);
  }
}
