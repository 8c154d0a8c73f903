/*
 * Customizes how the clustering library draws song items on a Google map: every cluster gets one
 * app color resource and every single item gets a tinted default marker. The secondary constructor
 * passes map.googleMap and the cluster manager on to the primary constructor.
 */
package app.ui

import android.content.Context
import androidx.core.content.ContextCompat
import app.map.SongClusterItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.jallevio.client.R

class ClusterMarkerRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<SongClusterItem>
) : DefaultClusterRenderer<SongClusterItem>(context, map, clusterManager) {

    /** Made on the map screen's map, with its cluster manager once there is one. */
    constructor(context: Context, map: ef.c_2, clusterManager: ClusterManager<SongClusterItem>?) : this(context, map.googleMap, clusterManager!!)

    /**
     * clusterSize is ignored, so a cluster of 2 and a cluster of 200 get the same color resource.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.purple_cluster_map)
    }

    /**
     * The renderer calls this before each single item's marker is added; all the styling is done
     * in configureMarker.
     */
    override fun onBeforeClusterItemRendered(item: SongClusterItem, markerOptions: MarkerOptions) {
        configureMarker(item, markerOptions)
    }

    // Single items get the default marker tinted with a fixed hue
    protected fun configureMarker(item: SongClusterItem, markerOptions: MarkerOptions) {
        // The hue is a fixed value, so every single-item marker gets the same tint whatever the
        // song.
        markerOptions
                .icon(BitmapDescriptorFactory.defaultMarker(252.0f))
        // The base renderer's own step runs after the icon is set, so it receives options that
        // already carry the custom icon.
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

}
