/*
 * Builds a discovery screen of six horizontal lists (hero, editor picks, recently added, song
 * history, top songs, trending), each with its own DiscoveryAdapter that is fed paging data from
 * LiveData streams on DiscoveryViewModel. Row taps go to viewModel.feedActions. The fragment
 * observes that object's menu requests and item clicks and turns them into menus or navigation.
 * Section title taps go through onClick, which opens a list screen with a feed key and a title.
 * The activity-scoped MainViewModel supplies navigation events and a loading signal that triggers
 * a first-time hint check. The view models must exist before onViewCreated runs, and the binding
 * is only non-null between onCreateView and onDestroyView.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import app.sync.FetchResult
import app.common.MenuAction
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.MainViewModel
import com.jallevio.client.MainViewModel.NavigationEvent
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import com.jallevio.client.ui.views.SingaLockedScrollLayoutManager
import app.ui.SubscriptionPrompt as AdState
import app.common.AppUtils
import app.common.SongMenuResult
import app.common.OptionsMenuFragment
import app.common.pickVariant
import app.ui.binding.DiscoveryFragmentBinding
import ui.divider.DividerItemDecoration
import app.ui.adapter.ListEntry
import app.ui.adapter.ListItem
import app.ui.adapter.DiscoverySection as FeedType
import app.ui.adapter.PlaylistViewHolder as HeroViewHolder
import app.ui.adapter.PlaylistWithFavorite as PlaylistItem
import app.ui.adapter.PlaylistViewHolder2
import app.ui.adapter.SongHistoryEntryWithFavorite as SongHistoryItem
import app.ui.adapter.SongWithFavorite as SongItem
import app.ui.adapter.SongViewHolder
import app.image.ProfileImageTransformation
import app.venuelist.SelectableItemViewHolder
import app.model.Image2
import app.model.PlaylistEntity
import app.model.Song2 as SongEntity
import app.model.UserProfile
import app.model.filterBySize
import api.SearchResult
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch

/**
 * Serves as the click listener for the section titles and the profile button, and also hosts the
 * song, playlist and action menus inherited from OptionsMenuFragment.
 */
class DiscoveryFragment : OptionsMenuFragment(), View.OnClickListener {

    /**
     * Uses layout resource ids as view types, so getItemViewType and onCreateViewHolder must agree
     * on the same ids. The adapter is an inner class so its click lambdas can reach the fragment's
     * viewModel.
     */
    inner class DiscoveryAdapter(private val context: Context, private val showHeader: Boolean = false) :
        PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

        /**
         * Anything that is not a recognised content or footer item maps to listitem_no_view. That
         * id has no case in onCreateViewHolder, so it falls to the SelectableItemViewHolder
         * branch.
         */
        override fun getItemViewType(position: Int): Int {
            // Guards against positions past the current count, returning the placeholder layout
            // instead of calling getItem.
            if (position >= itemCount) {
                return R.layout.listitem_no_view
            }

            val item = getItem(position)

            // For example, a ContentItem wrapping a SongItem gives listitem_song_horizontal, which
            // onCreateViewHolder turns into a SongViewHolder.
            return if (item is ListItem.ContentItem) {
                when (item.item) {
                    is SongHistoryItem, is SongItem -> R.layout.listitem_song_horizontal
                    is PlaylistEntity -> R.layout.listitem_hero
                    is PlaylistItem -> R.layout.listitem_playlist_horizontal
                    else -> R.layout.listitem_no_view
                }
            } else if (item is ListItem.FooterItem) {
                // Footers get their own id, but onCreateViewHolder has no case for it, so they
                // also end up as a SelectableItemViewHolder.
                R.layout.listitem_footer_horizontal
            } else {
                R.layout.listitem_no_view
            }
        }

        /**
         * Dispatches on the holder type, not the item, and then casts the item to what that holder
         * expects. A mismatch binds nothing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position >= itemCount) {
                return
            }

            val listItem = getItem(position)

            when (holder) {
                is SongViewHolder -> {
                    // The connection state is read once at bind time and captured in the click
                    // lambda, so a click reports the state as it was when the row was bound.
                    val adState = AppInitializer.instance.venueConnectionManager.connectionState.value

                    // A null list item, such as a paging placeholder, gives a null content and
                    // leaves the holder unbound.
                    when (val content = listItem?.asItem()) {
                        is SongHistoryItem -> {
                            // History entries bind their nested song but pass the whole wrapper to
                            // onSongClicked, so the view model receives the history entry rather
                            // than the bare song.
                            holder.bind(context,
                                content.item.song,
                                content.isFavorite,
                                { viewModel.feedActions.onSongClicked(content, adState) },
                                { song -> viewModel.feedActions.onSongMenuClicked(song) })
                        }
                        is SongItem -> {
                            holder.bind(context,
                                content.item,
                                content.isFavorite,
                                { viewModel.feedActions.onSongClicked(content, adState) },
                                { song -> viewModel.feedActions.onSongMenuClicked(song) })
                        }
                    }
                }
                is HeroViewHolder -> {
                    // Hero rows expect a PlaylistEntity. Any other content leaves the holder as it
                    // was.
                    val playlist = listItem?.asItem() as? PlaylistEntity
                    if (playlist != null) {
                        holder.bind(context, playlist) { viewModel.feedActions.onItemClicked(it) }
                    }
                }
                is PlaylistViewHolder2 -> {
                    (listItem?.asItem() as? PlaylistItem)?.let {
                        holder.bind(context,
                            it.item,
                            it.isFavorite,
                            "DiscoveryView",
                            { playlist -> viewModel.feedActions.onItemClicked(playlist) },
                            { playlist -> viewModel.feedActions.onPlaylistMenuClicked(playlist) })
                    }
                }
                is SelectableItemViewHolder -> {
                    if (listItem != null) {
                        // Only footers whose payload is a FeedType are bound. Anything else
                        // returns without binding.
                        val value = listItem.asFooter() as? FeedType ?: return
                        // The footer becomes a "see all" entry carrying its feed type.
                        // handleActionItem's ListEntry branch maps that type to a list screen.
                        val entry = ListEntry(
                            SingaApplication.instance.resources.getString(R.string.action_search_see_all),
                            value
                        )
                        holder.bind(context, entry) { viewModel.feedActions.onItemClicked(it) }
                    }
                }
            }
        }

        /**
         * Chooses the holder purely from the layout id produced by getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutId = viewType

            return when (layoutId) {
                R.layout.listitem_hero -> {
                    //create hero holder
                    HeroViewHolder.create(parent)
                }
                R.layout.listitem_playlist_horizontal -> {
                    //create playlist holder
                    PlaylistViewHolder2.create(parent)
                }
                R.layout.listitem_song_horizontal -> {
                    //create song holder
                    SongViewHolder.create(parent)
                }
                else -> SelectableItemViewHolder.create(parent)//footer with see all
            }
        }

    }

    /**
     * Both lateinit properties are assigned in onCreate. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedViewModel: MainViewModel
    private lateinit var viewModel: DiscoveryViewModel

    /**
     * Gives code outside the class access to the fragment-scoped view model.
     */
    companion object {
        /** The view model, for the click handlers outside the class. */
        fun getViewModel(fragment: DiscoveryFragment) = fragment.viewModel
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses safe calls, so listeners
     * and observers that fire after the view is gone do nothing.
     */
    private var binding: DiscoveryFragmentBinding? = null

    /**
     * Listener with no overrides, so the tap target uses the library's default behaviour.
     */
    private class TapTargetSetupListener : TapTargetView.Listener()

    /**
     * Creates the view models before the view exists, because onViewCreated reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity ?: return

        val tracker = AppInitializer.instance.tracker
        tracker.track("DiscoveryView", null, null)

        /**
         * Scoped to the activity, so other fragments of the same activity get the same
         * MainViewModel instance.
         */
        sharedViewModel = ViewModelProvider(activity)[MainViewModel::class.java]

        /**
         * Scoped to this fragment and built by a factory that receives the application.
         */
        viewModel = ViewModelProvider(this, DiscoveryViewModel.ViewModelFactory(activity.application))[DiscoveryViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching, leaving the fragment manager to add the root to the
        // container.
        binding = DiscoveryFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so that the fragment does not hold it after the view is
        // destroyed.
        binding = null
    }

    /**
     * Matches the tapped view's id against each container's id. With no binding every candidate is
     * null, and no branch matches. The feed keys passed here equal the FeedType names used in
     * handleActionItem; for example, tapping the trending title opens the list with
     * "TRENDING_SONGS" and the trending title.
     */
    override fun onClick(view: View) {
        when (view.id) {
            binding?.containerHistoryTitle?.id -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_discovery_your_songs)

                val directions = DiscoveryFragmentDirections.toListFragment("SONG_HISTORY", title)

                findNavController().navigate(directions)
            }
            binding?.containerEditorTitle?.id -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_disovery_featured_singlist)

                val directions = DiscoveryFragmentDirections.toListFragment("EDITOR_PICKS", title)

                findNavController().navigate(directions)
            }
            binding?.containerTrendingTitle?.id -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_discovery_trending_songs)

                val directions = DiscoveryFragmentDirections.toListFragment("TRENDING_SONGS", title)

                findNavController().navigate(directions)
            }
            binding?.containerMostPlayedTitle?.id -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_discovery_most_played_songs)

                val directions = DiscoveryFragmentDirections.toListFragment("TOP_SONGS", title)

                findNavController().navigate(directions)
            }
            binding?.containerRecentlyAddedTitle?.id -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_discovery_recently_added_songs)

                val directions = DiscoveryFragmentDirections.toListFragment("RECENTLY_ADDED", title)

                findNavController().navigate(directions)
            }
            // The profile avatar opens settings instead of a list.
            binding?.toolbar?.btProfile?.id -> {
                findNavController().navigate(DiscoveryFragmentDirections.toSettingsFragment())
            }
        }
    }

    /**
     * Wires toolbar, click listeners, avatar, layout managers, dividers, observers and adapters,
     * in that order. The early returns below skip everything after them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context ?: return
        val activity = activity ?: return

        // Asks the Intercom client to handle a pending push message each time this view is
        // created.
        Intercom.client().handlePushMessage()

        val navController = findNavController()

        //add app bar
        val configuration = AppBarConfiguration(navController.graph, null) { false }

        // Without a toolbar the method returns here, before any listener, observer or adapter is
        // set up. The configuration's fallback lambda returns false.
        val toolbar = binding?.toolbar?.toolbar ?: return
        binding?.toolbar?.collapsingToolbar?.setupWithNavController(toolbar, navController, configuration)

        binding?.toolbar?.toolbarTitle?.text = getString(R.string.title_drawer_discover)

        //bind button listeners
        binding?.containerEditorTitle?.setOnClickListener(this)
        binding?.containerMostPlayedTitle?.setOnClickListener(this)
        binding?.containerTrendingTitle?.setOnClickListener(this)
        binding?.containerHistoryTitle?.setOnClickListener(this)
        binding?.containerRecentlyAddedTitle?.setOnClickListener(this)

        binding?.toolbar?.btProfile?.setOnClickListener(this)

        //load profile image into our avatar
        val options = RequestOptions()
            .placeholder(R.drawable.ic_profile)
            .transform(CenterCrop(), CenterInside(), ProfileImageTransformation())

        // If there is no current profile or no small image, image is null, and Glide gets a null
        // model and keeps the placeholder.
        val images = AppInitializer.instance.currentItem?.image
        val image = images?.filterBySize(Image2.ImageSize.SMALL)

        binding?.toolbar?.btProfile?.let { imageView ->
            Glide.with(this)
                .load(image?.url)
                .apply(options)
                .into(imageView)
        }

        // A missing divider drawable also ends setup here, leaving all lists without adapters.
        val drawable = ContextCompat.getDrawable(context, R.drawable.div_default) ?: return

        val divider = DividerItemDecoration(
            drawable,
            context,
            false,
            false,
            false,
            true,
            16
        )

        // Gives the hero list a quarter of the usable height, truncated. For example, 2000 px
        // gives 500 px, and 1999 px gives 499.75, which becomes 499.
        val height = (AppUtils.getUsableHeight(activity) * 0.25).toInt()

        //hero list takes a quarter of the usable height
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            height)

        binding?.rvHero?.layoutParams = params
        // Runs on every scroll change of the nested container. The preference flags in
        // showFirstTimeHighlight keep the hint from repeating.
        binding?.nestedScrollContainer?.viewTreeObserver?.addOnScrollChangedListener {
            checkHintVisibility()
        }

        // Only the hero list uses the locked-scroll layout manager. The other five share the same
        // horizontal linear setup.
        binding?.rvHero?.layoutManager = SingaLockedScrollLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.rvEditorPicks?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.rvRecentlyAdded?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.rvSongHistory?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.rvTopSongs?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.rvTrendingSongs?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        // One divider instance is shared by five lists, and the hero list gets none.
        binding?.rvEditorPicks?.addItemDecoration(divider)
        binding?.rvRecentlyAdded?.addItemDecoration(divider)
        binding?.rvSongHistory?.addItemDecoration(divider)
        binding?.rvTopSongs?.addItemDecoration(divider)
        binding?.rvTrendingSongs?.addItemDecoration(divider)

        // Menu requests from row taps open the matching menu. The chosen entry goes to
        // handleMenuResult.
        viewModel.feedActions.songMenuRequests.observe(viewLifecycleOwner) { song ->
            showSongMenu(song) { result -> handleMenuResult(activity, result) }
        }

        viewModel.feedActions.playlistMenuRequests.observe(viewLifecycleOwner) { playlist ->
            showPlaylistMenu(playlist, false) { result -> handleMenuResult(activity, result) }
        }

        // Item clicks arrive as untyped values, and handleActionItem sorts them by type.
        viewModel.feedActions.itemClicks.observe(viewLifecycleOwner) { action ->
            handleActionItem(action)
        }

        // Maps each menu result to a follow-up: dismissing the loading dialog, choosing a variant,
        // leaving this screen, or asking for confirmation.
        viewModel.getSettings().observe(viewLifecycleOwner) { event ->
            when (event) {
                is SongMenuResult.Dismissed -> {
                    // Dialog dismissal is skipped once the fragment's state has been saved.
                    if (!isStateSaved) {
                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismiss()
                        }
                    }
                }
                is SongMenuResult.RequiresVariant -> {
                    navigateToVariantSelection(event.song, event.variantSelectionActionType)
                }
                is SongMenuResult.Completed -> {
                    findNavController().popBackStack()
                }
                is SongMenuResult.RequiresConfirmation -> {
                    showActionMenu(event.action) { result -> handleMenuResult(activity, result) }
                }
            }
        }

        // The loading indicator is on only while the result is FetchResult.Loading. Any other
        // result turns it off.
        viewModel.getRecentSongs().observe(viewLifecycleOwner) { loading ->
            setLoading(loading is FetchResult.Loading)
        }

        // Only the first component of the emitted value is shown as the toast text.
        viewModel.getStatus().observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message.first, Toast.LENGTH_SHORT).show()
        }

        viewModel.getDownloads().observe(viewLifecycleOwner) { state ->
            handleStateChange(activity, state)
        }

        // The emitted value is ignored, so any loading update triggers a hint check.
        sharedViewModel.getLoading().observe(viewLifecycleOwner) {
            checkFirstItemHint()
        }

        // Navigation events from the shared view model are handled with the activity passed in for
        // prompt calls.
        sharedViewModel.getProgress().observe(viewLifecycleOwner) { action ->
            handleNavigationEvent(activity, action)
        }

        // One adapter per section. Only the hero adapter is built with showHeader set to true.
        val heroAdapter = DiscoveryAdapter(context, true)
        val editorPicksAdapter = DiscoveryAdapter(context)
        val recentlyAddedAdapter = DiscoveryAdapter(context)
        val songHistoryAdapter = DiscoveryAdapter(context)
        val topSongsAdapter = DiscoveryAdapter(context)
        val trendingSongsAdapter = DiscoveryAdapter(context)

        binding?.rvHero?.adapter = heroAdapter
        binding?.rvEditorPicks?.adapter = editorPicksAdapter
        binding?.rvRecentlyAdded?.adapter = recentlyAddedAdapter
        binding?.rvSongHistory?.adapter = songHistoryAdapter
        binding?.rvTopSongs?.adapter = topSongsAdapter
        binding?.rvTrendingSongs?.adapter = trendingSongsAdapter

        // submitData suspends, so each emission is launched in the fragment's lifecycleScope
        // rather than the view lifecycle's scope.
        viewModel.feedActions.editorPicks.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                editorPicksAdapter.submitData(pagingData)
            }
        }

        // Hides the spinner as soon as any page arrives, independently of the load-state listener
        // below.
        editorPicksAdapter.addOnPagesUpdatedListener {
            binding?.progressEditorPicks?.visibility = View.GONE
        }

        // Each section follows the same pattern: the spinner is visible while a refresh loads and
        // hidden when it finishes or fails.
        editorPicksAdapter.addLoadStateListener { update ->
            when (update.refresh) {
                is LoadState.NotLoading, is LoadState.Error -> {
                    //hide loading spinner
                    binding?.progressEditorPicks?.visibility = View.GONE
                }
                is LoadState.Loading -> {
                    binding?.progressEditorPicks?.visibility = View.VISIBLE
                }
            }
        }

        viewModel.feedActions.heroItems.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                heroAdapter.submitData(pagingData)
            }
        }

        // Keeps the hero list's visibility in step with its item count. For example, if pages
        // arrive with zero items while the list is visible, it is set to GONE.
        heroAdapter.addOnPagesUpdatedListener {
            binding?.let {
                it.progressHero.visibility = View.GONE
                if (!it.rvHero.isVisible && heroAdapter.itemCount > 0) {
                    it.rvHero.visibility = View.VISIBLE
                } else if (it.rvHero.isVisible && heroAdapter.itemCount == 0) {
                    it.rvHero.visibility = View.GONE
                }
            }
        }

        // Unlike the other sections, a finished or failed refresh also makes the hero list visible
        // whatever its item count. The pages-updated listener above hides it again when the pages
        // hold no items.
        heroAdapter.addLoadStateListener { update ->
            when (update.refresh) {
                is LoadState.NotLoading, is LoadState.Error -> {
                    //hide loading spinner
                    binding?.progressHero?.visibility = View.GONE
                    binding?.rvHero?.visibility = View.VISIBLE
                }
                is LoadState.Loading -> {
                    binding?.progressHero?.visibility = View.VISIBLE
                }
            }
        }

        viewModel.feedActions.recentlyAdded.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                recentlyAddedAdapter.submitData(pagingData)
            }
        }

        recentlyAddedAdapter.addOnPagesUpdatedListener {
            binding?.progressRecentlyAdded?.visibility = View.GONE
        }

        recentlyAddedAdapter.addLoadStateListener { update ->
            when (update.refresh) {
                is LoadState.NotLoading, is LoadState.Error -> {
                    //hide loading spinner
                    binding?.progressRecentlyAdded?.visibility = View.GONE
                }
                is LoadState.Loading -> {
                    binding?.progressRecentlyAdded?.visibility = View.VISIBLE
                }
            }
        }

        viewModel.feedActions.songHistory.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                songHistoryAdapter.submitData(pagingData)
            }
        }

        songHistoryAdapter.addOnPagesUpdatedListener {
            binding?.progressSongHistory?.visibility = View.GONE
        }

        // The history section, title and list together, is shown only when it has items.
        songHistoryAdapter.addLoadStateListener { update ->
            when (update.refresh) {
                is LoadState.NotLoading, is LoadState.Error -> {
                    //hide loading spinner
                    binding?.progressSongHistory?.visibility = View.GONE

                    //the history section is only shown when there is something in it
                    if (songHistoryAdapter.itemCount != 0) {
                        binding?.containerHistoryTitle?.visibility = View.VISIBLE
                        binding?.rvSongHistory?.visibility = View.VISIBLE
                        // findViewHolderForAdapterPosition returns null until the first row is
                        // laid out. In that case no hint is shown from here, and the scroll and
                        // loading checks may show it later.
                        binding?.rvSongHistory?.findViewHolderForAdapterPosition(0)?.let {
                            showFirstTimeHighlight(it.itemView.findViewById(R.id.hintAnchor))
                        }
                    } else {
                        binding?.containerHistoryTitle?.visibility = View.GONE
                        binding?.rvSongHistory?.visibility = View.GONE
                    }
                }
                is LoadState.Loading -> {
                    binding?.progressSongHistory?.visibility = View.VISIBLE
                }
            }
        }

        viewModel.feedActions.topSongs.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                topSongsAdapter.submitData(pagingData)
            }
        }

        topSongsAdapter.addOnPagesUpdatedListener {
            binding?.progressTopSongs?.visibility = View.GONE
        }

        topSongsAdapter.addLoadStateListener { update ->
            when (update.refresh) {
                is LoadState.NotLoading, is LoadState.Error -> {
                    //hide loading spinner
                    binding?.progressTopSongs?.visibility = View.GONE
                }
                is LoadState.Loading -> {
                    binding?.progressTopSongs?.visibility = View.VISIBLE
                }
            }
        }

        viewModel.feedActions.trendingSongs.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                trendingSongsAdapter.submitData(pagingData)
            }
        }

        trendingSongsAdapter.addOnPagesUpdatedListener {
            binding?.progressTrendingSongs?.visibility = View.GONE
        }

        trendingSongsAdapter.addLoadStateListener { update ->
            when (update.refresh) {
                is LoadState.NotLoading, is LoadState.Error -> {
                    //hide loading spinner
                    binding?.progressTrendingSongs?.visibility = View.GONE
                }
                is LoadState.Loading -> {
                    binding?.progressTrendingSongs?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The hint appears only when "FirstTimeMain" is stored as false and "FirstTimeDiscovery" is
     * true or absent. If "FirstTimeMain" is true or absent, the method returns without showing
     * anything. Mode 0 is Context.MODE_PRIVATE.
     */
    private fun showFirstTimeHighlight(anchor: View) {
        val context = context ?: return

        val prefs = context.getSharedPreferences("FirstTimeHighlights", 0)
        val editor = prefs?.edit()

        if(prefs?.getBoolean("FirstTimeMain", true) == true) {
            return
        } else if(prefs?.getBoolean("FirstTimeDiscovery", true) == true) {
            // The target cannot be dismissed by tapping outside it (cancelable false).
            TapTargetView.showFor(activity,
                TapTarget.forView(anchor, resources.getString(R.string.prompt_onboarding_hint_horizontal_song))
                    .outerCircleColor(R.color.black)
                    .titleTextSize(17)
                    .dimColor(R.color.black)
                    .textTypeface(Typeface.create(resources.getString(R.string.font_bold), Typeface.BOLD))
                    .cancelable(false)
                    .drawShadow(true)
                    .tintTarget(true)
                    .targetCircleColor(R.color.singa_semantic_positive),
                TapTargetSetupListener())

            // Recording the flag right after showing the hint keeps it from showing again. apply
            // writes asynchronously.
            editor?.putBoolean("FirstTimeDiscovery", false)
            editor?.apply()
        }
    }

    /**
     * Maps each navigation event to a destination. The list events reuse the same feed keys and
     * titles as onClick, so both paths open identical list screens.
     */
    private fun handleNavigationEvent(activity: FragmentActivity, action: NavigationEvent) {
        when (action) {
            is NavigationEvent.PremiumNavigation -> {
                (activity as? MainActivity)?.showFreemiumPrompt(false, false, null, null)
            }
            is NavigationEvent.SongsNavigation -> {
                val directions = DiscoveryFragmentDirections.toSearchFragment()

                findNavController().navigate(directions)

            }
            is NavigationEvent.VenuesNavigation -> {
                val directions = DiscoveryFragmentDirections.toVenuesFragment()

                findNavController().navigate(directions)

            }
            is NavigationEvent.PlaylistsNavigation -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_disovery_featured_singlist)

                val directions = DiscoveryFragmentDirections.toListFragment("EDITOR_PICKS", title)

                findNavController().navigate(directions)

            }
            is NavigationEvent.LatestSongsNavigation -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_discovery_recently_added_songs)

                val directions = DiscoveryFragmentDirections.toListFragment("RECENTLY_ADDED", title)

                findNavController().navigate(directions)

            }
            is NavigationEvent.HotSongsNavigation -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_discovery_trending_songs)

                val directions = DiscoveryFragmentDirections.toListFragment("TRENDING_SONGS", title)

                findNavController().navigate(directions)

            }
            is NavigationEvent.TopSongsNavigation -> {
                val title = SingaApplication.instance.resources.getString(R.string.generic_discovery_most_played_songs)

                val directions = DiscoveryFragmentDirections.toListFragment("TOP_SONGS", title)

                findNavController().navigate(directions)

            }
            is NavigationEvent.ContentLoaded -> {
                // A result with a null payload returns without navigating, and user results are
                // ignored.
                when (val contentLoaded = action.content) {
                    is SearchResult.ArtistResult -> {
                        val artist = contentLoaded.artist ?: return
                        // Artist lists are opened by the "ARTIST" key with the artist's name as
                        // title and its id.
                        val directions = DiscoveryFragmentDirections.toListFragment("ARTIST", artist.name, artist.id, null)
                        findNavController().navigate(directions)
                    }
                    is SearchResult.PlaylistResult -> {
                        val playlist = contentLoaded.playlist ?: return
                        findNavController().navigate(DiscoveryFragmentDirections.toPlaylistFragment(playlist.id))
                    }
                    is SearchResult.SongResult -> {
                        val song = contentLoaded.song ?: return
                        findNavController().navigate(DiscoveryFragmentDirections.toSongFragment(song.id, "DEFAULT"))
                    }
                    is SearchResult.VenueResult -> {
                        val venue = contentLoaded.venue ?: return
                        val directions = DiscoveryFragmentDirections.toVenueFragment(venue.id, null)
                        findNavController().navigate(directions)
                    }
                    is SearchResult.UserResult -> {}
                }
            }
        }
    }

    /**
     * Songs and playlists open their detail screens, and ListEntry footers open the matching full
     * list. Any other value, including null, is ignored.
     */
    private fun handleActionItem(value: Any?) {
        when (value) {
            is SongEntity -> {
                findNavController().navigate(DiscoveryFragmentDirections.toSongFragment(value.id, "DEFAULT"))
            }
            is PlaylistEntity -> {
                findNavController().navigate(DiscoveryFragmentDirections.toPlaylistFragment(value.id))
            }
            is ListEntry -> {
                val resources = SingaApplication.instance.resources
                // For example, a footer with FeedType.TOP_SONGS navigates with the key "TOP_SONGS"
                // and the most-played title. Feed types without a case give null, and the method
                // returns.
                val directions = when (value.feedType) {
                    FeedType.EDITOR_PICKS -> DiscoveryFragmentDirections.toListFragment(
                        value.feedType.name,
                        resources.getString(R.string.generic_disovery_featured_singlist))
                    FeedType.SONG_HISTORY -> DiscoveryFragmentDirections.toListFragment(
                        value.feedType.name,
                        resources.getString(R.string.generic_discovery_your_songs))
                    FeedType.RECENTLY_ADDED -> DiscoveryFragmentDirections.toListFragment(
                        value.feedType.name,
                        resources.getString(R.string.generic_discovery_recently_added_songs))
                    FeedType.TOP_SONGS -> DiscoveryFragmentDirections.toListFragment(
                        value.feedType.name,
                        resources.getString(R.string.generic_discovery_most_played_songs))
                    FeedType.TRENDING_SONGS -> DiscoveryFragmentDirections.toListFragment(
                        value.feedType.name,
                        resources.getString(R.string.generic_discovery_trending_songs))
                    else -> null
                } ?: return

                findNavController().navigate(directions)
            }
        }
    }

    /**
     * A chosen menu entry runs through the view model's navigator.
     */
    private fun handleMenuResult(activity: FragmentActivity, action: MenuAction) {
        // The navigator receives the activity and this fragment's nav controller, so its
        // navigation starts from the discovery destination.
        viewModel.navigator.showInActivity(activity, action, findNavController())
    }

    /**
     * Checks the song history list, but only once its first row exists.
     */
    private fun checkFirstItemHint() {
        val rv = binding?.rvSongHistory ?: return
        val viewHolder = rv.findViewHolderForAdapterPosition(0) ?: return
        val itemView = viewHolder.itemView

        if(rv.isVisible) {
            // show the first time highlight
            val anchor = itemView.rootView.findViewById<View>(R.id.hintAnchor)

            showFirstTimeHighlight(anchor)
        }
    }

    /**
     * Checks the top songs list: the hint is tied to the moment its first song's title scrolls
     * into view.
     */
    private fun checkHintVisibility() {

        val rect = Rect()
        val nestedScroll = binding?.nestedScrollContainer
        // If the binding is gone, rect stays empty, and the later returns still apply.
        nestedScroll?.getHitRect(rect)

        val rv = binding?.rvTopSongs ?: return
        val vh = rv.findViewHolderForAdapterPosition(0) ?: return
        val itemView = vh.itemView
        // Like the anchor lookup, the title is searched from the window's root view.
        val title = itemView.rootView?.findViewById<View>(R.id.txtSongTitle) ?: return

        //show the first time UI once the title of the first song is on screen
        if(title.getLocalVisibleRect(rect)) {
            val anchor = itemView.rootView?.findViewById<View>(R.id.hintAnchor) ?: return

            if(rv.isVisible) {
                // show the first time highlight
                showFirstTimeHighlight(anchor)
            }
        }
    }

    /**
     * The Triple carries the subscription prompt state, the user profile and the song. Without a
     * profile nothing happens.
     */
    private fun handleStateChange(activity: FragmentActivity, request: Triple<AdState?, UserProfile?, SongEntity>) {
        val state = request.first
        val song = request.third
        request.second ?: return

        when (state) {
            // Subscribers start the song directly.
            AdState.SUBSCRIBER -> {
                postStartGame(request.third)
            }
            AdState.SHOW_PREMIUM_AD -> {
                // The premium prompt needs a variant of the song. If pickVariant finds none, no
                // prompt is shown.
                val variant = song.pickVariant() ?: return

                (activity as? MainActivity)?.showFreemiumPrompt(true, false, song.id, variant.variantId)
            }
            // Shows the subscription ad when the state is OUT_OF_SONGS. A null or other state
            // returns without action.
            AdState.OUT_OF_SONGS -> {
                (activity as? MainActivity)?.showSubscriptionAd()
            }
            else -> return
        }
    }
}
