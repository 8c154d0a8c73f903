/*
 * Publishes the device location as a LiveData pair of a location and a permission flag. Becoming
 * active triggers requestLocation, which checks both location permissions, fetches the last known
 * location and, while observed, asks for a single high-accuracy fix. Becoming inactive removes the
 * update request. Distances to venues are measured from whatever location was last posted.
 */
package app.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.model.Venue2
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import java.text.DecimalFormat
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class LocationLiveData(private val context: Context) : LiveData<Pair<Location?, Boolean>>() {
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationCallback = LocationCallbackImpl()

    /**
     * One instance serves as both the last-location listener and the update callback, so every
     * result is posted the same way and removeLocationUpdates with locationCallback cancels the
     * pending request.
     */
    inner class LocationCallbackImpl : LocationCallback(), OnSuccessListener<Location> {
        override fun onSuccess(location: Location?) {
            handleLocation(location)
        }

        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first location in a result batch is posted, and an empty batch posts
            // nothing.
            locationResult.locations.firstOrNull()?.also {
                val route = Pair(it, true)
                postValue(route)
            }
        }

        fun handleLocation(location: Location?) {
            postValue(Pair(location, true))
        }
    }

    private fun calculateDistanceKm(venue: Venue2): Double? {
        val alat = venue.location.latitude
        val alon = venue.location.longitude
        // Returns null before any value is posted or when the posted location is null, as after a
        // permission failure.
        val location = value?.first ?: return null
        val blat = location.latitude
        val blon = location.longitude;

        val r = 6371; // Radius of the earth in km
        // Haversine formula: a is the squared half-chord between the two points and c the angular
        // distance in radians, so r * c gives kilometres.
        val dLat = Math.toRadians(alat - blat)
        val dLon = Math.toRadians(alon - blon)
        val a: Double = (sin(dLat / 2).pow(2)
                + sin(dLon / 2).pow(2) * cos(Math.toRadians(blat)) * cos(Math.toRadians(alat)))
        val c: Double = 2 * atan2(sqrt(a), sqrt(1 - a))
        return r * c
    }

    private fun hasLocationPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        // If either permission is missing, (null, false) is posted, so observers see the denial
        // instead of waiting for a location.
        postValue(Pair(null, false))
        return false
    }

    override fun onActive() {
        requestLocation()
    }

    override fun onInactive() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    fun formatDistance(venue: Venue2): String {
        val r = calculateDistanceKm(venue)

        if (r != null) {
            // Below 1 km the distance is shown in whole metres, otherwise in kilometres to one
            // decimal: 0.45 km gives "450 m" and 2.34 km gives "2.3 km".
            return if (r < 1.0) {
                val format = DecimalFormat("#")
                return format.format(r * 1000) + " m"
            } else {
                val format = DecimalFormat("#.#")
                return format.format(r) + " km"
            }
        }

        return ""
    }

    /** The name the venue map reads the distance by. */
    fun distanceTo(venue: Venue2) = getDistanceKm(venue)

    fun getDistanceKm(venue: Venue2): Double? {
        return calculateDistanceKm(venue)
    }

    fun requestLocation() {
        if (hasLocationPermission()) {
            // Removing first keeps repeated calls from stacking update requests on the same
            // callback.
            fusedLocationClient.removeLocationUpdates(locationCallback)
            fusedLocationClient.lastLocation.addOnSuccessListener(locationCallback)
            // The last known location is fetched whenever permission is granted, but a live fix is
            // requested only while observers are active.
            if (hasActiveObservers()) {
                val request = LocationRequest.create().apply {
                    interval = 10000
                    fastestInterval = 10000
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // A single update is requested, with a 10-second interval.
                    numUpdates = 1
                }

                fusedLocationClient.requestLocationUpdates(request,
                    locationCallback,
                    Looper.getMainLooper())
            }
        }
    }
}
