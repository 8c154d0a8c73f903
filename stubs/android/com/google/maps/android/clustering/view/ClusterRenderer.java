// Stand-in for android-maps-utils' ClusterRenderer: what puts the manager's clusters on the map as markers.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
  /** The clusters to show now, in place of the ones shown before. */
  void onClustersChanged(Set<? extends Cluster<T>> clusters);

  void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener);

  void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener);

  void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener);
}
