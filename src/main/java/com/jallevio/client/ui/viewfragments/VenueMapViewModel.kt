package com.jallevio.client.ui.viewfragments

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.common.NavigateBackEvent
import app.common.OneShot
import app.common.PlayerViewModel
import app.map.VenueClusterItem
import app.model.GeoLocation
import app.model.Venue2
import app.model.VenueQueueInfo
import app.query.VenueSort
import app.sync.VenueQueryParameters
import app.sync.toVenueStore
import app.ui.ClusterMarkerRenderer
import app.ui.VenueCallbacks
import com.google.android.gms.maps.model.LatLng
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import java.util.Calendar
import java.util.HashMap
import kotlin.math.floor
import kotlin.math.ln
import kotlinx.coroutines.launch
import com.google.android.gms.maps.CameraUpdateFactory

/**
 * Fetches venues page by page and puts them on a map as clustered markers.
 */
class VenueMapViewModel(application: Application) : PlayerViewModel(application) ,
    ef.c_2.g_2, ef.c_2.e_2, ef.c_2.d_2, VenueCallbacks, 
    MapContract {
    
private var googleMap: ef.c_2? = null
    
    /**
     * Starts at 1, matching the page passed to pagedVenues. Only showVenues advances it.
     */
    private var pageIndex = 1
    /**
     * Stays -1 until the first non-empty page arrives.
     */
    private var currentVenueId = -1
    
    private var location: GeoLocation? = null
    
    private var clusterManager: mj.c_2<VenueClusterItem>? = null

    private val clusterItems = mutableListOf<VenueClusterItem>()
    @get:JvmName("mapContract") val selfAsMapViewModel: MapContract = this
    @get:JvmName("markerHandler") val selfAsMarkerHandler: VenueCallbacks = this

    private val _errorMessages = MutableLiveData<String>()
    private val toastMessages: LiveData<String> = _errorMessages

    private val _isEmpty = MutableLiveData<NavigateBackEvent>()
    override val isEmpty: LiveData<NavigateBackEvent> = _isEmpty

    private val _selectedVenue = MutableLiveData<OneShot<Venue2>>()

    /** The selected venue, wrapped as a one shot */
    override val selectedVenue: LiveData<OneShot<Venue2>> = _selectedVenue

    private val _isLoading = MutableLiveData<NavigateBackEvent>()

    /** The `isLoading` event */
    override val isLoading: LiveData<NavigateBackEvent> = _isLoading

/**
 * Initializers run in declaration order, so this block must stay above venueSource, which reads
 * location. Location stays null while the device coordinates are not known.
 */
init {
        val lat = AppInitializer.instance.locationManager.value?.first?.latitude
        val lon = AppInitializer.instance.locationManager.value?.first?.longitude
        location = if (lat != null && lon != null) GeoLocation(lat, lon) else null
    }

 
    /** The source of venue information */
    private val venueSource = store.toVenueStore().pagedVenues(
        location?.latitude,
        location?.longitude,
        0,
        VenueSort.Default,
        100,
        1,
        id = "map_venues_allWithin"
    )


    /**
     * Computes a heuristic zoom level based on the distance to the closest venue:
     * 16 minus the base 2 logarithm of twice the distance, cut to a whole number.
     */
    private fun computeZoom(closestDistance: Int) : Float{
        val tau = 1000 / 2
        // Integer maths gives tau = 500, so the log argument is twice the distance. Distance 2
        // gives 16 - log2(4) = 14, and 8 gives 16 - 4 = 12. toInt() truncates toward zero.
        val zoom = (16 - ln((closestDistance * 1000 / tau).toDouble()) / ln(2.0)).toInt()
        return zoom.toFloat()
    }

    /**
     * Gets the index of the current weekday, from 1 for Monday to 7 for Sunday
     */
    private fun getTodayIndex() : Int {
        val today = Calendar.getInstance()
        // Calendar numbers Sunday as 1. This remaps to Monday = 1 through Sunday = 7, the
        // numbering compared against day.number below.
        when(today.get((Calendar.DAY_OF_WEEK))) {
            Calendar.SUNDAY -> return 7
            Calendar.MONDAY -> return  1
            Calendar.TUESDAY -> return  2
            Calendar.WEDNESDAY -> return  3
            Calendar.THURSDAY -> return  4
            Calendar.FRIDAY -> return  5
            Calendar.SATURDAY -> return  6
        }
        // DAY_OF_WEEK yields only the seven constants above. The when is a statement, so this
        // fallback return is still required.
        return 0
    }

    /**
     * Formats the queue time for display within the info box
     */
    private fun formatQueueTime(venue: Venue2) : String {
        var queueEst: Int
        
        val listOfOpenQueues =  mutableListOf<VenueQueueInfo>()
        for (queue in venue.queues) {
            if(queue.acceptingRequests) {
                listOfOpenQueues.add(queue)
            }
        }

        // One open queue uses its duration. Several use the longest. None gives 0.
        if(listOfOpenQueues.size == 1) {
            queueEst = listOfOpenQueues.firstOrNull()?.duration ?: 0
        } else {
            queueEst = listOfOpenQueues.map { it.duration }.maxOrNull() ?: 0
        }

        // Strictly above 60: 60 uses the generic_queue form. 125 gives hours 2 and minutes 5, with
        // datetime_hours. Exactly one hour uses the singular datetime_hour. Minutes are always
        // appended, so 120 shows 0 minutes.
        val queueString = if (queueEst > 60) {
            val hours = queueEst / 60
            val minutes = queueEst % 60
            if (hours == 1) {
                ("$hours ${SingaApplication.instance.resources.getString(R.string.datetime_hour)} "
                        + "$minutes ${SingaApplication.instance.resources.getString(R.string.datetime_minutes)}")
            } else {
                ("$hours ${SingaApplication.instance.resources.getString(R.string.datetime_hours)} "
                        + "$minutes ${SingaApplication.instance.resources.getString(R.string.datetime_minutes)}")
            }

        } else {
            ("${SingaApplication.instance.resources.getString(R.string.generic_queue)} "
                    + "$queueEst ${SingaApplication.instance.resources.getString(R.string.datetime_minutes)}")
        }
        return queueString
    }
    
    /**
     * Registers listeners for new data
     */
    private fun observeVenues() {
        // Collection lasts until viewModelScope is cancelled. Each emission is handled venue by
        // venue.
        viewModelScope.launch {
            venueSource.resource.collect { venues ->
                if (venues.isEmpty()) {
                    return@collect 
                }

                // The last id marks the end of a page. When showVenues reaches this venue it
                // requests the next page. An empty emission leaves the id unchanged, so no further
                // page is requested.
                currentVenueId = venues.last().id

                // Update map points here
                venues.map { venue ->
                    val closestDistance = AppInitializer.instance.locationManager.distanceTo(venue)?.toInt()

                    // A venue without a distance posts the error and is not shown. If it is the
                    // page's last venue, no next page is requested.
                    if(closestDistance == null) {
                        _errorMessages.value = SingaApplication.instance.resources.getString(R.string.error_generic_error)
                        return@map;
                    }
                    googleMap?.let { map ->

                        // Get the new zoom based on the closest venue and update the map
                        val zoom = computeZoom(if(closestDistance > 2) closestDistance else 2)
                        location?.let { location ->
                            if(pageIndex == 1) {
                                map.g(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(location.latitude, location.longitude),

                                    // One zoom level below the computed one
                                    zoom-1
                                )
                            )
                            }
                        }

                        // Show venues
                        showVenues(listOf(venue))
                    }
                }
            }
        }
    }

    /**
     * Requests the given page of venues around the current location
     * @param zoomClosestVenue the page to request
     */
    private fun animateCameraTo(zoomClosestVenue: Int) {
        with(venueSource) {
            viewModelScope.launch {
                // Each request runs in its own coroutine. The argument is passed as the page
                // number.
                fetch(
                    VenueQueryParameters(
                        location?.latitude,
                        location?.longitude,
                        0,
                        VenueSort.Default,
                        zoomClosestVenue
                    ))
            }
        }
    }

    /**
     * Shows venues on the map
     */
    private fun showVenues(venues: List<Venue2>) {
        venues.let {

            for (item in venues) {

                val queueString = formatQueueTime(item)
                // The first opening-hours entry for today is used. No entry gives an empty string.
                var today = item.openingHours.filter { it.day.number == getTodayIndex(); }.toTypedArray().firstOrNull()
                val openingHoursString = if(today == null) {
                    ("")
                } else {
                    AppUtils.formatTime(today.fromHour) + " - " + AppUtils.formatTime(today.toHour)
                }

                val formattedString = if(openingHoursString.isEmpty()) queueString else openingHoursString + " · " + queueString

                // Both branches differ only in the flag, which is true when any queue accepts
                // requests.
                if (item.queues.any { it.acceptingRequests }) {
                    addClusterItem(
                        VenueClusterItem(
                            item.location.latitude,
                            item.location.longitude,
                            item.name,
                            formattedString,
                            true,
                            item
                        )
                    )
                } else {
                    addClusterItem(
                        VenueClusterItem(
                            item.location.latitude,
                            item.location.longitude,
                            item.name,
                            formattedString,
                            false,
                            item
                        )
                    )
                }


                if (item.id == currentVenueId) {
                    // Pre-increment, so finishing page 1 requests page 2. Once pageIndex leaves 1,
                    // later pages no longer reach the camera call in observeVenues.
                    animateCameraTo(++pageIndex)
                }
            }
        }
    }


    private fun addClusterItem(item: VenueClusterItem) {
        clusterItems.add(item)
        clusterManager?.c(item)
    }

    /** Handles the ready map event by registering listeners */
    override fun onMapReady(c: Context, googleMap: ef.c_2, markerInfoWindowAdapter: MapFragment.InfoWindowAdapter) {
        // Guard against registering the listeners twice on the same map
        if (this.googleMap?.googleMap === googleMap.googleMap) {
            return
        }
        // A later map gets a new cluster manager holding the markers added so far. The venue
        // collector is started only once.
        val firstMap = this.googleMap == null

        this.googleMap = googleMap
        val context = c

        clusterManager = mj.c_2(context, googleMap)
        val renderer = ClusterMarkerRenderer(context, googleMap, clusterManager)
        clusterManager?.k(renderer)
        clusterItems.forEach { clusterManager?.c(it) }
        
        googleMap.m(this)
        clusterManager?.g()?.j(markerInfoWindowAdapter)

        location?.let {
            googleMap.g(
                CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), computeZoom(2))
            )
        }

        // Venues are collected before the permission check, so they load even when the listener
        // setup below is skipped.
        if (firstMap) observeVenues()

        // Guard against a missing location permission
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            // Cancel setting the listeners if there is no location permission granted by the user
            return
        }

        with(googleMap) {
            f().c(true)
            f().a(true)
            f().b(true)

            j(this@VenueMapViewModel)
            i(clusterManager)
        }

        if (location != null) {
            AppInitializer.instance.analytics.track("Viewed venue map",
                HashMap<String, Any>(),
                listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
        } else {
            _errorMessages.value = SingaApplication.instance.resources.getString(R.string.toast_location_not_found)
            _isEmpty.value = NavigateBackEvent()
        }

        // Zoom in on clicked clusters and post the venue of a clicked item
        clusterManager?.i { item -> googleMap.centerOnMarker(item) }
        clusterManager?.j { item -> item.postSelectedVenue(this) }
    }

    override fun init(context: Context, map: map.MapInstance, infoWindowAdapter: MapFragment.InfoWindowAdapter) =
        onMapReady(context, map as ef.c_2, infoWindowAdapter)

    /** Returns whether the marker carries no tag */
    override fun O3(marker: gf.c_2) = marker.c() == null

    /** Info window clicks need no handling */
    override fun g3(marker: gf.c_2) {

    }
    
    override fun K1() {
        // Nothing to do
    }

    fun getGoogleMap(): ef.c_2? {
        return googleMap 
    }

    override fun getToastLiveData(): LiveData<String> {
        return toastMessages
    }

    fun getSelfAsMapViewModel(): MapContract{
        return selfAsMapViewModel
    }

    fun getSelfAsMarkerHandler(): VenueCallbacks {
        return selfAsMarkerHandler
    }
 
    /** A factory that passes constructor arguments to the view model */
    class VenueMapViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored, so this factory always builds VenueMapViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VenueMapViewModel(application) as T
        }
    }

    private fun ef.c_2.centerOnMarker(item: mj.a_2<VenueClusterItem>): Boolean {
        val latitude = item.position?.latitude ?: return true
        val longitude = item.position?.longitude ?: return true
        // The value is floor(z + 1): 12.4 gives 13.0.
        c(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), floor(d().z + 1.0).toFloat()), 100, null)
        b(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), floor(d().z + 1.0).toFloat()))
        return true
    }

    private fun VenueClusterItem.postSelectedVenue(thisVenue: VenueMapViewModel) {
        thisVenue._selectedVenue.value = OneShot(venue)
    }

}
