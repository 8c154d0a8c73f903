// Stand-in for android-maps-utils' ClusterRenderer: what draws clusters (nothing is drawn here).
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.ClusterItem;

public interface ClusterRenderer<T extends ClusterItem> {}
