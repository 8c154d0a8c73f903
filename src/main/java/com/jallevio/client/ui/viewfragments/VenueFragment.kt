/*
 * Shows a venue's details screen and lets the user check in, disconnect, view the queue, open a
 * map or open venue info. onCreate builds the CheckInViewModel from the navigation arguments and
 * the current user, and asks for location permissions if needed. onViewCreated wires the toolbar
 * and click listeners, then observes view-model LiveData and the shared venue connection state.
 * Venue updates flow into bindVenue, and connection changes flow into refreshConnectionState. Both
 * end in updateActionButtons, which picks the check-in button and karaoke status styling from the
 * venue's open slot and whether a connection exists.
 */
package com.jallevio.client.ui.viewfragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.common.OptionsMenuFragment
import app.common.ConfirmationAction
import app.common.SongMenuResult
import app.common.getMaxActiveValue
import app.common.hasOpenSlot
import app.common.isOpenNow
import app.common.findTodaySlot
import app.model.Image2
import app.model.SimpleVenueQueue2
import app.model.Song2
import app.model.Venue2
import app.model.filterBySize
import app.sync.FetchResult
import app.ui.VenueFragmentArgs
import app.ui.binding.VenueFragmentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.ui.views.dialogs.VenueInstructionsDialog

/// This is the fragment that offers more information about a venue
class VenueFragment : OptionsMenuFragment(), View.OnClickListener {

    //// instantiation of the view binding
    private var binding: VenueFragmentBinding? = null

    /**
     * Supplies venueId and privateVenueCode to the view-model factory; venueId is also reused when
     * navigating to the venue info screen.
     */
    private val args by navArgs<VenueFragmentArgs>()

    /// the view model
    private lateinit var viewModel: CheckInViewModel

    /// Initialize the fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        // Later callbacks use the lateinit viewModel, which is only assigned if both the activity
        // and context checks below pass.
        super.onCreate(savedInstanceState)
        val activity = this.activity ?: return
        val context = this.context ?: return

        // Records the screen view once per fragment creation, not once per view creation.
        AppInitializer.getInstance().trackerfy.trackScreen(
            "VenueView",
            null,
            null,
        )

        //// Obtain the current app user from the store
        val currentUser = AppInitializer.getInstance().store.currentUser.value

        /// instantiate the view model
        this.viewModel = ViewModelProvider(
            this,
            CheckInViewModel.CheckInViewModelFactory(
                activity.application,
                this.args.venueId,
                this.args.privateVenueCode,
                currentUser
            ),
        )[CheckInViewModel::class.java]


        // The request is made when either coarse or fine location is not granted. 99 is the
        // request code passed with it.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Requests both location permissions together, even when only one of them is missing.
            ActivityCompat
                .requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,

                        ),
                    99
                )
        }
    }

    /// initialize the view
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false because the fragment manager attaches the returned root
        // to the container itself.
        this.binding = VenueFragmentBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    /// free up resources
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone; every later view access goes through binding?.
        // and quietly does nothing while it is null.
        this.binding = null
    }

    /// The view creation
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context ?: return
        //// Obtain the tool bar action items based on the navigation configuration
        val navController = this.findNavController()
        // Builds the toolbar setup from the navigation graph without a drawer; the fallback
        // listener returns false, so navigating up past the top level does nothing beyond the
        // graph's own handling.
        val appBarConfiguration = AppBarConfiguration
            .Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        val toolbar = this.binding?.toolbar
        if (toolbar != null) {
            /// Register the toolbar
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        }
        //// track this event
        AppInitializer.getInstance().trackerfy.trackEvent(
            "Viewed venue page",
            hashMapOf(),
            listOf(
                AnalyticsProvider.MIXPANEL,
                AnalyticsProvider.INTERCOM,
            ),
        )

        /// set the click listener
        this.binding?.checkinButton?.setOnClickListener(this)
        this.binding?.infoButton?.setOnClickListener(this)
        this.binding?.shareButton?.setOnClickListener(this)
        this.binding?.mapButton?.setOnClickListener(this)

        // Observe recent songs state to show loading indicator
        this.viewModel.songActions.recentSongs.observe(viewLifecycleOwner) { result ->
            when (result) {
                is FetchResult.Loading -> setLoading(true)
                is FetchResult.Success -> setLoading(false)
                is FetchResult.Failure, is FetchResult.Idle -> setLoading(false)
            }
        }

        // Every message emission opens a new instructions dialog, whose callback sends the user to
        // the discovery screen.
        this.viewModel.queueActions.messageLive.observe(viewLifecycleOwner) {
            VenueInstructionsDialog(context) { goToDiscovery() }
                .show()
        }

        // observe the venue connection state
        AppInitializer.getInstance()
            .venueConnectionManager
            .connectionState
            .asLiveData()
            .observe(viewLifecycleOwner) { state ->
                refreshConnectionState(state)

            }
        // update the queue wait time
        this.viewModel.queueActions.queuePositionLive.observe(viewLifecycleOwner) {
            // Queue updates overwrite the wait time that bindVenue first set from the venue
            // itself.
            updateCheckInCount(it)
        }

        // handle change in venue
        this.viewModel.queueActions.venueLiveData.observe(viewLifecycleOwner) {
            // bindVenue returns straight away for a null venue, so clearing the LiveData leaves
            // the last shown venue on screen.
            bindVenue(context, it)
        }

        // Each emitted pair opens the venue queue screen, carrying the venue id and the status
        // message as navigation arguments.
        this.viewModel.queueActions.dialogLive.observe(
            viewLifecycleOwner,
        ) { venueStatusPair: Pair<Venue2, String> ->
            val (venue, message) = venueStatusPair
            val action = VenueFragmentDirections.actionToVenueQueue(venue.id, message)
            this.findNavController().navigate(action)
        }

        /// ask for confirmation before changing the venue
        this.viewModel.queueActions.queueStatusLive.observe(viewLifecycleOwner) {
            // Each queue-status emission asks the user to confirm a venue change; only after
            // confirmation is the navigator asked to show the result.
            this.showConfirmDialog(
                ConfirmationAction(
                    true,
                    this.resources.getString(R.string.title_dialog_venue_change),
                    this.resources.getString(R.string.notice_venue_changing_venue),
                    this.resources.getString(R.string.action_generic_confirm),
                    this.resources.getString(R.string.action_generic_cancel),
                )
            ) {
                // The confirmation can arrive after the fragment detaches, so the callback stops
                // if there is no activity.
                val activity = this.activity ?: return@showConfirmDialog
                this.viewModel.navigator.showInActivity(
                    activity,
                    it,
                    this.findNavController()
                )
            }
        }

        /// State message to notify user
        this.viewModel.songActions.status.observe(viewLifecycleOwner) { statusPair ->
            AppUtils.postToast(
                context,
                statusPair.first,
                statusPair.second
            )
        }

        // Handles song-menu results by type: close the menu, confirm first, pick a variant, or pop
        // the back stack.
        this.viewModel.songActions.settings.observe(viewLifecycleOwner) { action ->
            when (action) {
                is SongMenuResult.Completed -> {
                    // Skips dismissing once instance state is saved, and only dismisses a dialog
                    // that is showing.
                    if (!this.isStateSaved) {
                        val dialog = this.menuDialog
                        if (dialog?.isShowing == true) {
                            this.menuDialog?.dismiss()
                        }
                    }
                }

                is SongMenuResult.RequiresConfirmation -> {
                    // After confirmation, the navigator shows the confirmed action in the host
                    // activity with this fragment's nav controller.
                    this.showConfirmDialog(action.action) {
                        val activity = this.activity ?: return@showConfirmDialog
                        this.viewModel.navigator.showInActivity(
                            activity,
                            it,
                            this.findNavController()
                        )
                    }
                }

                is SongMenuResult.RequiresVariant -> this.navigateToVariantSelection(
                    action.song,
                    action.variantSelectionActionType
                )

                is SongMenuResult.Dismissed -> this.findNavController().popBackStack()
            }
        }
    }

    /**
     * Fills the header, hours, address, distance, image and open state from one venue, and sets
     * the action buttons from the current connection.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun bindVenue(context: Context, venue: Venue2?) {
        if (venue == null) return
        // Caps the displayed wait at "60+": a max active value of 75 shows "60+", while 60 shows
        // "60".
        this.binding?.queueWaitTime?.text = if (
            venue.getMaxActiveValue() > 60
        ) {
            "60+"
        } else {
            venue.getMaxActiveValue().toString()
        }
        this.binding?.timeFormat?.text = this.resources.getString(R.string.datetime_minutes_short)

        this.binding?.venueTitle?.text = venue.name
        this.binding?.venueDescription?.text = venue.description
        // The connection is read once here; later changes arrive through refreshConnectionState.
        this.updateActionButtons(
            venue = venue,
            connected = AppInitializer.getInstance().venueConnectionManager.connectionState.value != null
        )
        // Hours text is only written when today has a slot, so without one the view keeps whatever
        // text it already had.
        val todaySlot = venue.findTodaySlot()
        if (todaySlot != null) {
            this.binding?.openingHoursText?.text =
                "${AppUtils.formatTime(todaySlot.fromHour)} - ${AppUtils.formatTime(todaySlot.toHour)}"
        }
        this.binding?.address?.text = venue.streetAddress
        this.binding?.distanceToVenue?.text = AppInitializer.getInstance()
            .locationManager
            .formatDistance(venue)

        // The placeholder shows while loading, and both transforms apply in order, CenterCrop and
        // then CenterInside.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.placeholder_venue)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CenterInside())
        this.binding?.venueImage?.let { imageView ->
            if (venue.image.filterBySize(Image2.ImageSize.MEDIUM)?.url != null) {
                val image = venue.image.filterBySize(Image2.ImageSize.MEDIUM)
                Glide.with(this)
                    .load(image?.url)
                    .apply(requestOptions)
                    .into(imageView)
            } else {
                Glide.with(this)
                    .load(R.drawable.placeholder_venue)
                    .apply(requestOptions)
                    .into(imageView)
            }
            // An open venue shows the positive open label and the hours text; a closed one shows
            // the closed label and hides the hours.
            if (venue.isOpenNow()) {
                this.binding?.openText?.text = this.resources.getString(R.string.notice_venue_open)

                this.binding?.openText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.singa_semantic_positive
                    )
                )
                this.binding?.openingHoursText?.visibility = View.VISIBLE
                // The hours button is shown unless the hours text is null.
                this.binding?.openingHoursButton?.visibility =
                    if (this.binding?.openingHoursText?.text == null) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }


            } else {
                this.binding?.openText?.text = this.resources.getString(R.string.notice_venue_closed)

                this.binding?.openText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.singa_primary
                    )
                )
                // hide the hours
                this.binding?.openingHoursText?.visibility = View.GONE
                // The same null check applies when closed, so the button can stay visible while
                // the hours text is hidden.
                this.binding?.openingHoursButton?.visibility =
                    if (this.binding?.openingHoursText?.text == null) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            // Load queue position
            this.viewModel.venueActions.loadQueuePosition()
        }

    }

    /**
     * Replaces the wait time with the queue's duration, using the same cap as bindVenue, and
     * ignores a null queue.
     */
    private fun updateCheckInCount(queue: SimpleVenueQueue2?) {
        if (queue == null) return

        // A duration of 61 shows "60+", while 60 shows "60".
        this.binding?.queueWaitTime?.text = if (
            queue.duration > 60
        ) {
            "60+"
        } else {
            queue.duration.toString()
        }
    }

    /**
     * Any non-null connection state counts as connected; nothing happens until a venue has been
     * loaded into venueLiveData.
     */
    private fun refreshConnectionState(state: Any?) {
        val venue: Venue2 = this.viewModel.queueActions.venueLiveData.value ?: return
        this.updateActionButtons(venue, state != null)
    }

    /**
     * Picks one of three button states: open slot and not connected, connected, or neither.
     */
    private fun updateActionButtons(venue: Venue2, connected: Boolean) {
        val context = this.context ?: return
        val isAvailable = venue.hasOpenSlot()

        // With an open slot and no connection, the button invites check-in on the positive
        // background with black text and shows the karaoke-online notice.
        if (isAvailable && !connected) {
            //// make the button enabled
            this.binding?.checkinButton?.isEnabled = true
            this.binding?.checkinButton?.visibility = View.VISIBLE
            this.binding?.checkinButton?.background = ContextCompat.getDrawable(
                context,
                R.drawable.rounded_solid_semantic_positive_background_selector
            )
            this.binding?.checkinButton?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            this.binding?.checkinButton?.text = this
                .resources.getString(R.string.action_venue_check_in)
            this.binding?.karaokeState?.text = this.resources
                .getString(R.string.notice_venue_karaoke_online)
            this.binding?.karaokeState?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.singa_semantic_positive
                )
            )
            this.binding?.roundInfoLayout?.visibility = View.VISIBLE
        } else if (connected) {
            this.binding?.checkinButton?.isEnabled = true
            this.binding?.checkinButton?.visibility = View.VISIBLE
            this.binding?.checkinButton?.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_rounded_solid_primary
            )
            this.binding?.checkinButton?.setTextColor(
                ContextCompat
                    .getColor(
                        context,
                        R.color.white
                    )
            )
            this.binding?.checkinButton?.text = this.resources.getString(
                R.string
                    .action_venue_disconnect
            )
            // While connected, the karaoke status and round info still follow hasOpenSlot, so a
            // connected venue without a slot shows offline.
            if (venue.hasOpenSlot()) {
                this.binding?.karaokeState?.text = this.resources
                    .getString(R.string.notice_venue_karaoke_online)
                this.binding?.karaokeState?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.singa_semantic_positive
                    )
                )
                this.binding?.roundInfoLayout?.visibility = View.VISIBLE
            } else {
                this.binding?.karaokeState?.text = this.resources
                    .getString(R.string.notice_venue_karaoke_offline)
                this.binding?.karaokeState?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.singa_primary
                    )
                )
                this.binding?.roundInfoLayout?.visibility = View.GONE
            }
        } else {
            // Without an open slot or a connection, the button is disabled, restyled and given the
            // check-in label, and then hidden, and the karaoke status shows offline.
            this.binding?.checkinButton?.isEnabled = false
            this.binding?.checkinButton?.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_rounded_solid_primary
            )
            this.binding?.checkinButton?.setTextColor(
                ContextCompat
                    .getColor(
                        context,
                        R.color.white
                    )
            )
            this.binding?.checkinButton?.text = this.resources.getString(
                R.string.action_venue_check_in
            )
            this.binding?.checkinButton?.visibility = View.GONE
            this.binding?.karaokeState?.text = this.resources
                .getString(R.string.notice_venue_karaoke_offline)
            this.binding?.karaokeState?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.singa_primary
                )
            )
            this.binding?.roundInfoLayout?.visibility = View.GONE
        }
    }

    /**
     * Navigates by destination id to the discovery screen; only the instructions dialog callback
     * uses it.
     */
    private fun goToDiscovery() {
        this.findNavController()
            .navigate(
                com.jallevio.client.R.id.discoveryFragment
            )
    }

    /// The click listener
    override fun onClick(view: View) {
        // Compares view ids against the bound buttons; the null checks keep a missing button from
        // matching a clicked view.
        if (this.binding?.checkinButton != null && view.id == this.binding?.checkinButton?.id) {
            // check in to the venue, or show the queue when already connected
            val connection = AppInitializer.getInstance()
                .venueConnectionManager
                .connectionState
                .value
            // When already connected, a tap asks the view model to show queue loading instead of
            // checking in again.
            if (connection != null) {
                this.viewModel.venueActions.showQueueLoading()
            } else {
                this.viewModel.venueActions.checkInVenue()

            }
        } else if (this.binding?.mapButton != null && view.id == this.binding?.mapButton?.id) {
            // Needs a loaded venue to build the map URI, then hands the URI to any app that
            // handles ACTION_VIEW.
            val venue = this.viewModel.venueLiveData.value ?: return
            val mapUri = Uri.parse(this.viewModel.venueActions.buildMapUri(venue))
            startActivity(Intent(Intent.ACTION_VIEW, mapUri))
        } else if (this.binding?.infoButton != null && view.id == this.binding?.infoButton?.id) {
            // Opens the venue info screen using the venue id from the navigation arguments.
            val action = VenueFragmentDirections.actionToVenueInfo(this.args.venueId)
            this.findNavController().navigate(action)
        }

    }

}
