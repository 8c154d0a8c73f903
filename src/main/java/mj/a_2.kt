package mj

/** android-maps-utils' Cluster under its shrunk name. */
typealias a_2<T> = com.google.maps.android.clustering.Cluster<T>
