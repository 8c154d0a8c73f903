package ef

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** CameraUpdateFactory under its shrunk name. */
object b_2 {
    fun a(latLng: LatLng, zoom: Float) = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
}
