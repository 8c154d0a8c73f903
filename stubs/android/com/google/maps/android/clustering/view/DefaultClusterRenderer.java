// Stand-in for android-maps-utils' DefaultClusterRenderer: the hooks the app overrides; nothing is drawn here.
package com.google.maps.android.clustering.view;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
  public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {}

  protected int getColor(int clusterSize) { return 0; }

  protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {}
}
