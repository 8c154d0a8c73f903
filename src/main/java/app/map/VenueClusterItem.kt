/*
 * Adapts a venue to the map clustering library: fixed coordinates, the name as title, the venue id
 * as text, and a JSON snippet.
 */
package app.map

import app.model.Venue2
import app.model.VenueInfo
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A venue on the map: its name as the marker's title, and as the snippet its [info] text and
 * whether it takes requests, as the JSON the map screen's info window reads; its id is the venue's.
 */
class VenueClusterItem(
    private val latitude: Double,
    private val longitude: Double,
    private val name: String,
    private val info: String,
    private val isOpen: Boolean,
    val venue: Venue2
) : ClusterItem, MarkerItem {
    /**
     * Builds a new LatLng on each call from the constructor's coordinates.
     */
    override fun getPosition() = LatLng(latitude, longitude)
    override fun getTitle() = name
    override fun getId() = venue.id.toString()
    /**
     * Encoded again on every call with kotlinx.serialization's default Json settings.
     */
    override fun getSnippet() = Json.encodeToString(VenueInfo(info, isOpen))
}

/** The map's item under the name its marker renderer is typed with. */
typealias SongClusterItem = VenueClusterItem
