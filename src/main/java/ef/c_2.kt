/*
 * Wraps a GoogleMap and forwards camera reads, camera moves, listener setup and UI toggles to it
 * under short method names. Controls reaches the map's uiSettings through the outer googleMap on
 * every call. Each nested interface turns one map callback into a call to its own abstract method,
 * so an implementer writes only that method.
 */
package ef

import android.view.View
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import map.MapInstance

/**
 * GoogleMap under its shrunk name, as the map screen holds it: [googleMap]'s calls and listener
 * types by their shrunk names.
 */
class c_2(val googleMap: GoogleMap) : MapInstance {
    fun d(): CameraPosition = googleMap.cameraPosition
    /**
     * Returns a new Controls on every call. It holds nothing but its link to the outer map, so
     * instances are interchangeable.
     */
    fun f() = Controls()
    fun g(update: CameraUpdate) = googleMap.moveCamera(update)
    /**
     * Does the same as g: the camera jumps at once, with no animation.
     */
    fun b(update: CameraUpdate) = googleMap.moveCamera(update)
    /**
     * Animates over durationMs. callback may be null when no finish or cancel notice is wanted.
     */
    fun c(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) = googleMap.animateCamera(update, durationMs, callback)
    fun m(listener: GoogleMap.OnMarkerClickListener) = googleMap.setOnMarkerClickListener(listener)
    fun j(listener: GoogleMap.OnCameraMoveListener) = googleMap.setOnCameraMoveListener(listener)
    /**
     * Takes a nullable listener, unlike m and j.
     */
    fun i(listener: GoogleMap.OnInfoWindowClickListener?) = googleMap.setOnInfoWindowClickListener(listener)

    /** The map's UiSettings: compass, my-location button and zoom controls. */
    inner class Controls {
        // Each toggle reads uiSettings afresh and changes only the one control named.
        fun a(enabled: Boolean) = googleMap.uiSettings.setMyLocationButtonEnabled(enabled)
        fun b(enabled: Boolean) = googleMap.uiSettings.setZoomControlsEnabled(enabled)
        fun c(enabled: Boolean) = googleMap.uiSettings.setCompassEnabled(enabled)
    }

    interface c_3 : GoogleMap.OnCameraIdleListener {
        fun a()
        override fun onCameraIdle() = a()
    }

    interface d_2 : GoogleMap.OnCameraMoveListener {
        fun K1()
        override fun onCameraMove() = K1()
    }

    interface e_2 : GoogleMap.OnInfoWindowClickListener {
        fun g3(marker: Marker)
        override fun onInfoWindowClick(marker: Marker) = g3(marker)
    }

    interface g_2 : GoogleMap.OnMarkerClickListener {
        fun O3(marker: Marker): Boolean
        /**
         * A true result consumes the click, so the map skips its default marker behavior.
         */
        override fun onMarkerClick(marker: Marker) = O3(marker)
    }

    interface b_2 : GoogleMap.InfoWindowAdapter {
        fun b(marker: Marker): View
        fun d(marker: Marker): View
        /**
         * getInfoWindow supplies the whole window; getInfoContents supplies only the content
         * inside the map's default frame.
         */
        override fun getInfoWindow(marker: Marker) = b(marker)
        override fun getInfoContents(marker: Marker) = d(marker)
    }
}
