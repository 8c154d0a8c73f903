/*
 * Shows venues on a map screen. onCreate logs the screen and gets a VenueMapViewModel, and the
 * view is inflated through a binding that onDestroyView clears. onViewCreated sets up the toolbar,
 * links view-model streams to the loading indicator, venue navigation, toasts and the empty state,
 * then passes this fragment to the SupportMapFragment at R.id.map. The map later arrives in c,
 * which hands it and a new InfoWindowAdapter to the view model. The adapter decodes the JSON venue
 * info that a marker carries and fills a reused window view with it.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.a_2
import com.google.android.gms.maps.SupportMapFragment
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.ui.views.SingaTextView
import app.common.AppUtils
import app.common.EventObserver
import app.common.OptionsMenuFragment
import app.model.VenueInfo
import app.sync.FetchResult
import app.ui.BooleanFunctionAdapter7
import app.ui.binding.MapFragmentBinding
import ef.c_2
import ef.e_2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import androidx.navigation.ui.NavigationUI

class MapFragment : OptionsMenuFragment(), e_2 {

    private var binding: MapFragmentBinding? = null

    private lateinit var viewModel: VenueMapViewModel

    private fun setLoadingVisible(fragment:MapFragment, visible:Boolean) {
        fragment.setLoading(visible)
    }

    override fun c(googleMap: c_2) {
        // If the fragment is detached there is no context, so the map is never passed to init.
        val context = context ?: return
        viewModel.selfAsMapViewModel.init(context, googleMap, InfoWindowAdapter())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // Runs on every onCreate, so a fragment recreated after a configuration change logs the
        // screen again.
        AppInitializer.getInstance().trackerfy.beforeSendEvent("MapView", null, null)
        // Scoped to this fragment, so the same VenueMapViewModel survives recreation; the factory
        // supplies the application.
        viewModel = ViewModelProvider(this, VenueMapViewModel.VenueMapViewModelFactory(activity.application)).get(
            VenueMapViewModel::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MapFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later binding access is null-safe, so callbacks that arrive after this point do
        // nothing.
        binding = null
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Without a context, none of the observers or the map setup below are registered.
        val context = context ?: return
        val navController = a_2.a(this)
        val topLevelDestinations = o6.b_2.a_2(navController.F()).c(null).b(BooleanFunctionAdapter7 { false }).a()
        binding?.toolbar?.toolbar?.let { NavigationUI.setupWithNavController(it, navController, topLevelDestinations) }
        binding?.toolbar?.txtToolbarTitle?.setText(getString(R.string.title_drawer_venues))

        // Only Loading shows the indicator and both Failure and Success hide it; any other state
        // leaves it unchanged.
        viewModel.songActions.recentSongs.j(viewLifecycleOwner) {
            when (it) {
                is FetchResult.Failure, is FetchResult.Success -> {
                    setLoadingVisible(this, false)
                }
                is FetchResult.Loading -> {
                    setLoadingVisible(this, true)
                }
                else -> {}
            }
        }

        viewModel.selfAsMarkerHandler.navigationEvents3.j(viewLifecycleOwner, {
        })

        // The selected venue's id goes to the venue screen, with null as the second argument.
        viewModel.selfAsMarkerHandler.markerSelectEvents.j(
            viewLifecycleOwner,
            EventObserver { venue ->
                val action = MapFragmentDirections.actionToVenue(venue.id, null)
                // The controller is fetched again when the event fires rather than captured from
                // the outer scope.
                val navController = a_2.a(this)
                navController.Y(action)
            }
        )

        // Each message is shown as a long toast, using the context captured when the view was
        // created.
        viewModel.selfAsMarkerHandler.toastLiveData.j(viewLifecycleOwner) { message ->
            AppUtils.postToast(context, message, Toast.LENGTH_LONG)
        }
        viewModel.selfAsMarkerHandler.emptyStateEvents.j(viewLifecycleOwner) {
            a_2.a(this).b0()
        }

        (childFragmentManager
            .i0(R.id.map) as? SupportMapFragment)
            ?.p(this)
    }

    /**
     * Inner so it can use the fragment's layoutInflater and context; both views are inflated once,
     * when the adapter is built, and reused for every marker.
     */
    inner class InfoWindowAdapter : c_2.b_2 {

        private val windowView: View = layoutInflater.inflate(R.layout.view_venue_window, null)
        private var titleView: SingaTextView? = null
        private var hoursView: SingaTextView? = null
        private var statusView: View? = null
        private val infoView: View = layoutInflater.inflate(R.layout.view_venue_info, null)

        /**
         * Returns early without a context or a string from b; malformed JSON makes
         * decodeFromString throw.
         */
        fun fillInfoWindow(marker: gf.c_2, view: View) {
            val context = context ?: return
            // The marker carries the venue info as a JSON string.
            val _id = marker.b() ?: return
            val venueInfo = Json.decodeFromString<VenueInfo>(_id)
            // The title comes from the marker itself, while the hours and open state come from the
            // decoded VenueInfo.
            titleView = (view.findViewById<View>(R.id.txtVenueName) as SingaTextView).apply {
                text = marker.d()
            }
            hoursView = (view.findViewById<View>(R.id.txt_opening_hours) as SingaTextView).apply {
                text = venueInfo.openingHours
            }
            // For example, isOpen true gives a green oval background and false gives a grey one.
            statusView = (view.findViewById<View>(R.id.viewStatus) as ImageView).apply {
                if (venueInfo.isOpen) background = ContextCompat.getDrawable(context, R.drawable.ic_oval_green)
                else background = ContextCompat.getDrawable(context, R.drawable.ic_oval_grey)
            }
        }

        /**
         * The single windowView is refilled on each call, so it always shows the most recently
         * requested marker.
         */
        override fun b(marker: gf.c_2): View {
            fillInfoWindow(marker, windowView)
            return windowView
        }

        /**
         * Always returns infoView as inflated, with no marker data filled in.
         */
        override fun d(marker: gf.c_2): View {
            return infoView
        }
    }
}
