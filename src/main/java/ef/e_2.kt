/*
 * Receives the ready map and hands it to c wrapped in a new c_2, so implementers never handle the
 * raw GoogleMap.
 */
package ef

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** OnMapReadyCallback under its shrunk name: the map comes as [c_2]. */
interface e_2 : OnMapReadyCallback {
    fun c(googleMap: c_2)
    override fun onMapReady(googleMap: GoogleMap) = c(c_2(googleMap))
}
