/*
 * Gives the venue screens other names for the view model's repository, the venue info binding's
 * views, and the navigation, fragment and Maps calls the venue map makes. Each member forwards to
 * one property or call, so its behaviour is the library's. For example, j observes for the owner's
 * lifecycle, p loads the map asynchronously, and Y navigates by directions.
 */
package com.jallevio.client.ui.viewfragments

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.common.PlayerViewModel
import app.ui.VenueCallbacks
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.collections.MarkerManager
import app.ui.binding.FragmentVenueInfoBinding

/** The store under the names the venue view models read it by. */
internal val PlayerViewModel.store get() = repository
/**
 * store and dataSource both return the same repository.
 */
internal val PlayerViewModel.dataSource get() = repository

/** The venue info screen's views under the names the screen reads them by. */
val FragmentVenueInfoBinding.toolbar get() = incToolbar
/**
 * The seven day labels and the seven hours labels map one to one onto the binding's txt fields,
 * with Monday first.
 */
val FragmentVenueInfoBinding.karaokeStateText get() = txtKaraokeState
val FragmentVenueInfoBinding.venueNameText get() = txtVenueName
val FragmentVenueInfoBinding.mondayText get() = txtMonday
val FragmentVenueInfoBinding.tuesdayText get() = txtTuesday
val FragmentVenueInfoBinding.wednesdayText get() = txtWednesday
val FragmentVenueInfoBinding.thursdayText get() = txtThursday
val FragmentVenueInfoBinding.fridayText get() = txtFriday
val FragmentVenueInfoBinding.saturdayText get() = txtSaturday
val FragmentVenueInfoBinding.sundayText get() = txtSunday
val FragmentVenueInfoBinding.mondayHoursText get() = txtMondayOH
val FragmentVenueInfoBinding.tuesdayHoursText get() = txtTuesdayOH
val FragmentVenueInfoBinding.wednesdayHoursText get() = txtWednesdayOH
val FragmentVenueInfoBinding.thursdayHoursText get() = txtThursdayOH
val FragmentVenueInfoBinding.fridayHoursText get() = txtFridayOH
val FragmentVenueInfoBinding.saturdayHoursText get() = txtSaturdayOH
val FragmentVenueInfoBinding.sundayHoursText get() = txtSundayOH

// The library calls of the venue map, by their shrunk names.
internal fun <T> LiveData<T>.j(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
/**
 * F returns the graph set on the controller, and reading it before any graph is set throws.
 */
internal fun NavController.F() = graph
internal fun NavController.Y(directions: NavDirections) = navigate(directions)
/**
 * i0 returns null when the manager holds no fragment with that id.
 */
internal fun FragmentManager.i0(id: Int) = findFragmentById(id)
/**
 * p hands the map to the callback on the main thread once the map is ready; the call itself
 * returns nothing.
 */
internal fun SupportMapFragment.p(callback: OnMapReadyCallback) = getMapAsync(callback)
internal fun MarkerManager.Collection.j(adapter: com.google.android.gms.maps.GoogleMap.InfoWindowAdapter) = setInfoWindowAdapter(adapter)
/**
 * z is the camera's zoom level as a float.
 */
internal val CameraPosition.z get() = zoom
/** A marker's snippet (b), tag (c) and title (d). */
internal fun Marker.b(): String? = snippet
internal fun Marker.c(): Any? = tag
internal fun Marker.d(): String? = title
/**
 * Reads the callbacks' toast LiveData through its getter method.
 */
internal val VenueCallbacks.toastLiveData get() = getToastLiveData()
