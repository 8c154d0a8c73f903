package com.jallevio.client.ui.viewfragments

import app.ui.adapter.ListItem
import app.ui.adapter.SongRequestStatus
import app.ui.adapter.VenueViewHolder
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VenuesFragmentBinding
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import app.common.RetryLoadStateAdapter
import app.common.OptionsMenuFragment
import kotlinx.coroutines.launch
import app.model.Venue2 as Venue
import app.venuelist.HeaderViewHolder
import app.venuelist.MessageViewHolder

/**
 * Fragment that lists venues and lets the user search them.
 */
class VenuesFragment : OptionsMenuFragment(), View.OnClickListener, SearchView.OnQueryTextListener {

    private lateinit var viewModel: VenueSearchViewModel
    private var toast: Toast? = null

    private var binding: VenuesFragmentBinding? = null


    /** Checks whether both location permissions have been granted
     * @return true if the permissions have been granted*/
    private fun hasLocationPermission(): Boolean = context?.let { context ->
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    } ?: false


    /**
     * Adapter for the paged venue list, showing an empty view when there are no venues
     */
    inner class VenuesAdapter constructor(private val context: Context): PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

        private var showEmpty = false
        private var pendingNotify = false

        /** A method to retrieve the count of items within the adapter
         * @return an integer representing the item size*/
        override fun getItemCount(): Int = if (showEmpty) 1 else super.getItemCount()

        /** A method to retrieve and set the view type of a list item
         * @param position an integer containing the location of the item within the list
         * @return an integer representing the view type*/
        override fun getItemViewType(position: Int): Int {
            // While showEmpty is set, getItemCount returns 1, so position 0 gets the empty-view
            // layout. Any position at or beyond the count gets listitem_no_view, which
            // onCreateViewHolder builds as a header holder.
            return if (position < itemCount) {
                if (!showEmpty) {
                    if (getItem(position) is ListItem.ContentItem) {
                        R.layout.listitem_venue
                    } else {
                        R.layout.listitem_header
                    }
                }
                else R.layout.listitem_empty_view_holder
            } else R.layout.listitem_no_view
        }

        /**
         * Notifies the adapter if a change was deferred
         */
        fun notifyPendingChange() {
            // The flag is cleared before notifying, so a repeat call without a new deferral does
            // nothing.
            val shouldNotify = pendingNotify
            pendingNotify = false
            if (shouldNotify) notifyDataSetChanged()
        }

        /** A method to bind a view to the item's view holder
         * @param holder an instance of the RecyclerViewHolder class
         * @param position an integer containing the item position within the adapter*/
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions past the count are left unbound.
            if (position >= itemCount) return
            // In empty mode item is null, so venue and header holders bind nothing and only
            // MessageViewHolder is filled.
            val item = if (!showEmpty) {
                getItem(position)
            } else null
            when (holder) {
                is VenueViewHolder -> {
                    (item?.asItem() as? Venue)?.let { venue ->
                        holder.bind(context, venue) { item: Venue ->
                            viewModel.venueActions.onVenueSelected(item)
                        }
                    }
                }
                is HeaderViewHolder -> {
                    // Header items with any other status bind nothing, so a recycled holder keeps
                    // whatever it showed before.
                    when (val hd = item?.asHeader()) {
                        SongRequestStatus.VENUES_OPEN -> {
                            holder.bind(
                                context = context,
                                title = SingaApplication.instance.resources.getString(R.string.notice_venue_karaoke_online),
                                status = hd
                            )
                        }
                        SongRequestStatus.VENUES_CLOSED -> {
                            holder.bind(
                                context = context,
                                title = SingaApplication.instance.resources.getString(R.string.notice_venue_karaoke_offline),
                                status = hd
                            )
                        }
                        else -> {}
                    }
                }
                is MessageViewHolder -> {
                    holder.bind(
                        context = context,
                        centeredVertical = true,
                        title = SingaApplication.instance.resources.getString(R.string.error_venue_empty_title),
                        ingressText = SingaApplication.instance.resources.getString(R.string.error_venue_empty_ingress),
                        buttonText = null
                    ) {}
                }
            }
        }

        /** A method to create an item view holder based on its view type
         * @param parent an instance of the ViewGroup class
         * @param viewType an integer with the view type id
         * @return the created view holder*/
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return when (viewType) {
                R.layout.listitem_header -> HeaderViewHolder.create(parent)
                R.layout.listitem_venue -> VenueViewHolder.create(parent)
                R.layout.listitem_empty_view_holder -> MessageViewHolder.create(parent)
                else -> HeaderViewHolder.create(parent)
            }
        }

        /**
         * A method to set whether the empty view is displayed to users, or not
         */
        fun setShowEmpty(show: Boolean) {
            // An unchanged flag returns early, so repeated emissions of the same value do not
            // force a full rebind.
            if (show == showEmpty) return
            showEmpty = show
            // RecyclerView rejects notifyDataSetChanged while it is computing layout, so during
            // layout or scrolling the change is only flagged and notifyPendingChange applies it
            // later. If binding is null, the flag changes but nothing is notified or recorded.
            binding?.recyclerView?.let { view ->
                if (!view.isComputingLayout && view.scrollState == RecyclerView.SCROLL_STATE_IDLE) notifyDataSetChanged()
                else pendingNotify = true
            }
        }
    }

    /**
     * The method used to set up searching within the searchView component
     */
    private fun setupSearchView() {
        binding?.searchView?.setOnQueryTextListener(this)
        // These casts are not safe casts, so a null binding or a missing SearchView child throws
        // here.
        val searchText = binding?.searchView?.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        searchText.typeface = Typeface.createFromAsset(resources.assets, context?.resources?.getString(R.string.font_reg))
        // getDimensionPixelSize already returns pixels, so the PX unit stops the size from being
        // scaled a second time.
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_size_medium).toFloat())
        val closeButton = binding?.searchView?.findViewById<View>(R.id.search_close_btn) as ImageView
        closeButton.setColorFilter(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.singa_light_gray, null))
        val plate = binding?.searchView?.findViewById<View>(R.id.search_plate) as LinearLayout
        binding?.searchView?.setBackgroundColor(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.white, null))
        plate.setBackgroundColor(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.white, null))
        searchText.setBackgroundColor(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.white, null))
        searchText.setTextColor(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.black, null))
        searchText.setHintTextColor(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.ui_search_hint, null))
        // Turning off iconified-by-default keeps the text field expanded instead of collapsing to
        // an icon.
        binding?.searchView?.setIconifiedByDefault(false)
        binding?.searchView?.setOnClickListener(this)
        searchText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
        // searchText is passed in so the submitted query is read straight from the field.
        searchText.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(searchText, view, actionId, event)
        }
    }

    /**
     * A method that is run when the search focus changes to change what is being displayed to the user
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Gaining focus swaps the list and empty container for the private code button. Losing
        // focus only brings the list back, and the button stays visible until a click hides it.
        binding?.let { venues ->
            if (hasFocus) {
                venues.privateCodeButton.visibility = View.VISIBLE
                venues.recyclerView.visibility = View.GONE
                venues.emptyView.emptyContainer.visibility = View.GONE
            }
            else venues.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Submits the query when the search action is triggered on the keyboard
     */
    private fun onSearchEditorAction(
        searchTextArea: SearchView.SearchAutoComplete,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // The query is submitted before focus is cleared, and clearing it runs
        // onSearchFocusChanged with hasFocus false. Returning true consumes the search action,
        // while other actions return false and fall through to default handling.
        onQueryTextSubmit(searchTextArea.text?.toString())
        binding?.searchView?.clearFocus()
        true
    } else false

    /**
     * An on click method for all items within the view
     */
    override fun onClick(view: View) {
        // Each click check below compares ids on its own rather than as an else chain, so every
        // branch whose id matches runs.
        val isFloatingButtonVisible = binding?.privateCodeButton?.let {
            it.visibility == View.VISIBLE
        } ?: false
        if (isFloatingButtonVisible) {
            val isContainer = binding?.recyclerContainer?.let {
                view.id == it.id
            } ?: false
            if (isContainer) {
                binding?.privateCodeButton?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
            }
        }

        // on location button pressed
        val isEnableButtonClicked = binding?.locationButton?.let {
            view.id == it.id
        } ?: false
        if (isEnableButtonClicked) {
            context?.let {
                // The location is read from the LiveData's current value. A null value or a null
                // first element shows the toast instead of navigating.
                val result = AppInitializer.instance.locationManager.value
                val loc = result?.first
                if (loc != null) {
                    findNavController().navigate(
                        VenuesFragmentDirections.actionNearbyVenues()
                    )
                }
                else {
                    // The previous toast is cancelled so repeated taps replace it instead of
                    // queueing.
                    toast?.cancel()
                    toast = Toast.makeText(context, resources.getString(R.string.toast_location_not_found), Toast.LENGTH_SHORT)
                    toast?.show() }
            }
        }

        // On enable location button pressed
        val isEmptyButtonClicked = binding?.emptyView?.btEnableLocation?.let {
            view.id == it.id
        } ?: false
        if (isEmptyButtonClicked) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        // on private code button pressed
        val isPrivateCodeButtonClicked = binding?.privateCodeButton?.let {
            view.id == it.id
        } ?: false
        if (isPrivateCodeButtonClicked) {
            // Navigation runs before the button is hidden and the list restored, so the list is
            // showing on return.
            findNavController().navigate(
                VenuesFragmentDirections.actionPrivateCode()
            )
            binding?.privateCodeButton?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }

        // the cancel button clears the search query
        val searchButtonClicked = binding?.cancelButton?.let {
            view.id == it.id
        } ?: false
        if (searchButtonClicked) {
            // Passing false only skips submission, so the emptied text still reaches
            // onQueryTextChange.
            binding?.searchView?.setQuery("", false)
        }
    }

    /** Creating the view within the application
     * @param savedInstanceState a parcelable bundle containing application information
     * @param inflater an instance of the LayoutInflater class
     * @param container an instance of the ViewGroup configuring portions of the display
     * @return an instance of the View class*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view handed to the fragment is coordinatorLayout.
        binding = VenuesFragmentBinding.inflate(inflater, container, false)
        return binding?.coordinatorLayout
    }

    /** Tracks the screen, creates the view model and requests the location permissions
     * when either of them has not been granted.
     * @param bundle a bundle instance containing information about the user's session*/
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without an activity, onCreate returns before viewModel is assigned, and any later use of
        // the lateinit field would throw.
        val currActivity = activity ?: return

        AppInitializer.instance.trackerfy.s("VenuesView", null, null)

        // The view model is scoped to this fragment, so it outlives view recreation.
        viewModel = ViewModelProvider(this, VenueSearchViewModel.ViewModelFactory(currActivity.application))
            .get(VenueSearchViewModel::class.java)

        // check permissions for location
        if (ContextCompat.checkSelfPermission(currActivity.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(currActivity.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Both permissions are requested when either is missing.
            ActivityCompat.requestPermissions(currActivity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    99)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding lives only between onCreateView and onDestroyView, which is why callbacks
        // reach views through binding?.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Without a context, none of the view setup or observers are installed.
        val activityContext = context ?: return

        // UI: Navigation controller
        val navController = findNavController()

        // UI: Top-Level Navigation
        val topLevelDestinations = setOf(
            R.id.discoveryFragment, // home screen
            R.id.searchFragment, // search screen
            R.id.venuesFragment, // venues screen
            R.id.queueFragment, // queues fragment
            R.id.myLibraryFragment // my library
        )
        // Listing these destinations as top level keeps the toolbar from showing an up arrow on
        // them, and the fallback listener returns false when there is nothing to navigate up to.
        val navAppBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // APP: Bar
        val bar = binding?.toolbar ?: return
        binding?.apply {
            // toolbar setup
            collapsingToolbar?.let { collapse ->
                NavigationUI.setupWithNavController(collapse, bar, navController, navAppBarConfiguration)
            }
            binding?.toolbarTitle?.text = getString(R.string.title_drawer_venues)

            // recycler container click listener
            recyclerContainer?.setOnClickListener(this@VenuesFragment)

            // location button
            locationButton?.setOnClickListener(this@VenuesFragment)
            emptyView?.btEnableLocation?.setOnClickListener(this@VenuesFragment)

            // cancel search button
            cancelButton?.setOnClickListener(this@VenuesFragment)

            // component to designate private codes
            privateCodeButton?.setOnClickListener(this@VenuesFragment)

            // recycler view
            recyclerView?.layoutManager = SingaLinearLayoutManager(activity, false)

            // show the empty container while the location permission is missing
            if (!hasLocationPermission()) {
                // The empty container is shown up front when permission is missing, before any
                // location result arrives.
                binding?.emptyView?.emptyContainer?.visibility = View.VISIBLE
            }

            setupSearchView()
        }

        // When result.second is true, a non-null result.first refreshes the venues, and a null one
        // shows emptyLocationText instead of the list. When second is false, the no-location
        // prompt replaces the app bar, private code button and list.
        AppInitializer.instance.locationManager.observe(viewLifecycleOwner) { result ->
            binding?.let { venues ->
                if (result.second) {
                    venues.recyclerView.visibility = View.VISIBLE
                    venues.emptyView.emptyContainer.visibility = View.GONE
                    venues.appBar.visibility = View.VISIBLE
                    if (result.first != null) {
                        venues.emptyLocationText.visibility = View.GONE
                        viewModel.venueActions.refreshVenues()
                    }
                    else {
                        venues.appBar.visibility = View.VISIBLE
                        venues.emptyLocationText.visibility = View.VISIBLE
                        venues.recyclerView.visibility = View.GONE
                        venues.emptyView.emptyContainer.visibility = View.GONE
                    }
                }
                else {
                    venues.emptyView.txtEmptyTitle.setText(R.string.prompt_venue_no_location_title)
                    venues.emptyView.txtEmptyIngress.setText(R.string.prompt_venue_no_location_ingress)
                    venues.emptyView.emptyContainer.visibility = View.VISIBLE
                    venues.appBar.visibility = View.GONE
                    venues.privateCodeButton.visibility = View.GONE
                    venues.recyclerView.visibility = View.GONE
                }
            }
        }

        // Selecting a venue navigates by its id with a null ref.
        viewModel.searchActions.venueSelection.observe(viewLifecycleOwner) { dataItem: Venue ->
            findNavController().navigate(
                VenuesFragmentDirections.actionVenueDetails(
                    venue = dataItem.id,
                    ref = null
                )
            )
        }

        // RECYCLER: venue list adapter with a retry footer
        val venuesAdapter = VenuesAdapter(activityContext)
        binding?.recyclerView?.setAdapter(
            venuesAdapter.withLoadStateFooter(RetryLoadStateAdapter(venuesAdapter::retry))
        )
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.post { venuesAdapter.notifyPendingChange() }
                }
            }
        })

        // Observing when the venue items change
        viewModel.searchActions.venues.observe(viewLifecycleOwner) { info ->
            binding?.privateCodeButton?.visibility = View.GONE
           // Without both permissions, only the private code button is hidden, and the data never
           // reaches the adapter.
           if (!hasLocationPermission()) return@observe
            binding?.let { venues ->
                venues.emptyView.emptyContainer.visibility = View.GONE // hide empty container
            }
            lifecycleScope.launch { venuesAdapter.submitData(lifecycle, info) }
        }

        // venues observer
        viewModel.searchActions.venueLoadState.observe(viewLifecycleOwner) { show ->
            venuesAdapter.setShowEmpty(show)
        }

        // Observer that updates the pending state of the venues
        var isFirst = true
        // isFirst is captured by this listener and only ever turns false. The third branch applies
        // a notify that setShowEmpty deferred.
        venuesAdapter.addLoadStateListener { state ->
            when (state.refresh) {
                is androidx.paging.LoadState.NotLoading,
                is androidx.paging.LoadState.Error -> {
                    if (isFirst) {
                        isFirst = false
                    }
                }
                is androidx.paging.LoadState.Loading -> {
                    venuesAdapter.notifyPendingChange()
                }
                else -> {}
            }
        }

        // Accessing shared preferences to mark visibility of highlights
        val sharedPreferences = activityContext.getSharedPreferences("FirstTimeHighlights", Context.MODE_PRIVATE)
        // The editor is created only for non-null preferences, and the flag is applied through it
        // after the coachmark is shown.
        var preferencesEdit: SharedPreferences.Editor? = null
        if (sharedPreferences != null) {
            preferencesEdit = sharedPreferences.edit()
        }

        // We check to see if it is the first time viewing the venues, defaulting to true when nothing is stored
        var firstTimeViewingVenue: Boolean? = sharedPreferences!!.getBoolean("FirstTimeVenue", true)

        // If we are viewing the venues for the first time then we show the coachmark and mark that it has been viewed
        if (firstTimeViewingVenue!!) {
            // The flag is written false only inside this block, so without a toolbar title it
            // stays true and the coachmark is attempted again on the next view creation.
            binding?.toolbarTitle?.let { title ->

                //Showing highlights for first time users
                val currActivity: FragmentActivity? = activity
                val venuesHintTitle = resources.getString(R.string.prompt_onboarding_hint_venue)
                val builder = TapTarget.forView(title,
                    venuesHintTitle)
                    .outerCircleColor(R.color.black)
                    .titleTextSize(17)
                    .dimColor(R.color.black)
                    .textTypeface(Typeface.create(resources.getString(R.string.font_bold), Typeface.BOLD))
                    .targetRadius(70)
                    .tintTarget(true)
                    .cancelable(false)
                    .tintTarget(true)
                    .targetCircleColor(R.color.singa_semantic_positive)
                TapTargetView.showFor(currActivity, builder, object: TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView?) {
                        super.onTargetClick(view)
                        view?.dismiss(true)
                    }
                })

                //We mark that the application has been opened for the first time
                preferencesEdit?.putBoolean("FirstTimeVenue", false)?.apply()
            }
        }
    }

    /** Receiving an input from the query text
     * @param searchTerm a string input from the user
     * @return true as the query is handled*/
    override fun onQueryTextChange(searchTerm: String?): Boolean {
        // Typing non-empty text brings back a list hidden by search focus, while clearing the text
        // leaves it hidden.
        val is_search_view = binding?.recyclerView?.visibility != View.VISIBLE
        if (is_search_view && !searchTerm.isNullOrEmpty()) {
            binding?.recyclerView?.visibility = View.VISIBLE
        }
        // Every change is forwarded, including null and empty text.
        viewModel.venueActions.onQueryChanged(searchTerm)
        return true
    }

    /** Receiving a submitted query
     * @param searchTerm the submitted search text
     * @return true as the query is handled*/
    override fun onQueryTextSubmit(searchTerm: String?): Boolean {
        // Submitting always makes the list visible, even for an empty or null query.
        val is_search_view = binding?.recyclerView?.visibility != View.VISIBLE
        if (is_search_view) {
            binding?.recyclerView?.visibility = View.VISIBLE
        }
        viewModel.venueActions.onQueryTextChanged(searchTerm)
        return true
    }
}
