// Stand-in for android-maps-utils' DefaultClusterRenderer: a cluster of fewer than four items shows as
// one marker a item (titled and tagged with its item), a bigger one as a single marker titled with its
// size and coloured by getColor. Nothing is drawn here; the markers are only kept by the map.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Color;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
  private static final int MIN_CLUSTER_SIZE = 4;
  private final ClusterManager<T> clusterManager;
  private final Map<Marker, T> items = new HashMap<>();
  private final Map<Marker, Cluster<T>> clusters = new HashMap<>();
  private ClusterManager.OnClusterClickListener<T> clusterClickListener;
  private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
  private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

  public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
    this.clusterManager = clusterManager;
    clusterManager.getMarkerCollection().setOnMarkerClickListener(marker ->
        itemClickListener != null && items.containsKey(marker) && itemClickListener.onClusterItemClick(items.get(marker)));
    clusterManager.getMarkerCollection().setOnInfoWindowClickListener(marker -> {
      if (itemInfoWindowClickListener != null && items.containsKey(marker)) itemInfoWindowClickListener.onClusterItemInfoWindowClick(items.get(marker));
    });
    clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(marker ->
        clusterClickListener != null && clusters.containsKey(marker) && clusterClickListener.onClusterClick(clusters.get(marker)));
  }

  /** The colour of a cluster marker of the given size. */
  protected int getColor(int clusterSize) { return Color.rgb(0x33, 0x66, 0xcc); }

  /** Called before an item's marker is added: sets its title and snippet from the item. */
  protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    // A lone snippet stays a snippet here, while the library's version uses it as the title.
    if (item.getTitle() != null) markerOptions.title(item.getTitle());
    if (item.getSnippet() != null) markerOptions.snippet(item.getSnippet());
  }

  @Override
  public void onClustersChanged(Set<? extends Cluster<T>> shown) {
    // Drops and re-adds every marker each time, while the library keeps unchanged markers and
    // animates moves.
    clusterManager.getMarkerCollection().clear();
    clusterManager.getClusterMarkerCollection().clear();
    items.clear();
    clusters.clear();
    for (Cluster<T> cluster : shown) {
      if (cluster.getSize() < MIN_CLUSTER_SIZE) {
        for (T item : cluster.getItems()) {
          MarkerOptions options = new MarkerOptions().position(item.getPosition());
          onBeforeClusterItemRendered(item, options);
          Marker marker = clusterManager.getMarkerCollection().addMarker(options);
          marker.setTag(item);
          items.put(marker, item);
        }
      } else {
        float[] hsv = new float[3];
        // getColor gives one blue for every size, while the library's shades the hue by cluster
        // size.
        Color.colorToHSV(getColor(cluster.getSize()), hsv);
        // The library's icon is a circle showing the count, while here the count is only the
        // title.
        MarkerOptions options = new MarkerOptions().position(cluster.getPosition())
            .title(String.valueOf(cluster.getSize())).icon(BitmapDescriptorFactory.defaultMarker(hsv[0]));
        clusters.put(clusterManager.getClusterMarkerCollection().addMarker(options), cluster);
      }
    }
  }

  @Override
  public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) { clusterClickListener = listener; }

  @Override
  public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) { itemClickListener = listener; }

  @Override
  public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
    itemInfoWindowClickListener = listener;
  }
}
