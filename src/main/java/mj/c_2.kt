/*
 * Subclasses the clustering library's ClusterManager on the map's googleMap and forwards its
 * one-letter methods to the manager's own calls.
 */
package mj

import android.content.Context
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer

/** ClusterManager under its shrunk name, made on the map screen's map ([ef.c_2]); its calls by their shrunk names. */
class c_2<T : ClusterItem>(context: Context, map: ef.c_2) : ClusterManager<T>(context, map.googleMap) {
    /**
     * Adding an item does not redraw; ClusterManager shows the item only after cluster() runs.
     */
    fun c(item: T) = addItem(item)
    fun k(renderer: ClusterRenderer<T>) = setRenderer(renderer)
    fun g() = markerCollection
    fun i(listener: OnClusterClickListener<T>) = setOnClusterClickListener(listener)
    fun j(listener: OnClusterItemInfoWindowClickListener<T>) = setOnClusterItemInfoWindowClickListener(listener)
}
