/*
 * Shows two paged lists of playlists on one screen, the user's singlists and favorites, with two
 * tab buttons that switch which RecyclerView is visible. The view model drives the screen. Its
 * loading-state pair picks the visible list, its cached paging streams feed two instances of the
 * inner adapter, and its boolean streams switch each adapter to a single empty-view row. Clicks on
 * rows, the create row, the empty view and the profile button navigate through the nav controller.
 * The view model is assigned in onCreate before onViewCreated wires observers, and the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.AllPlaylistViewHolder
import app.ui.adapter.ListItem
import app.ui.adapter.SongRequestStatus
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingDataAdapter
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import app.common.OptionsMenuFragment
import app.common.RetryLoadStateAdapter as PagingRetryNotifier
import app.common.attachStateRestorer
import app.ui.binding.MySinglistsBinding
import app.ui.binding.ProfileToolbarBinding
import ui.divider.DividerItemDecoration
import app.image.ProfileImageTransformation as ProfileTransformation
import kotlinx.coroutines.launch
import app.model.Image2
import app.model.PlaylistEntity
import app.model.filterBySize
import app.venuelist.ImageViewHolder
import app.venuelist.OptionViewHolder

class MySinglistsFragment: OptionsMenuFragment(), View.OnClickListener {

    private lateinit var viewModel: MySinglistsViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs after the view is gone,
     * such as posted adapter work, finds null and does nothing.
     */
    private var binding: MySinglistsBinding? = null

    /**
     * The pair's first flag selects favorites (true) or singlists (false), and the second flag
     * gates any change. For example, (true, true) hides singlists and shows favorites, while
     * (true, false) leaves both lists as they are. The two visibilities are always set as
     * opposites.
     */
    private fun applyLoadingState(t: Pair<Boolean, Boolean>) {
        val loading: Boolean = t.first
        val visible: Boolean = t.second
        if (!visible) {
            return
        }

        binding?.recyclerViewMySinglists?.visibility = if (loading) View.GONE else View.VISIBLE
        binding?.recyclerViewFavorites?.visibility = if (!loading) View.GONE else View.VISIBLE
    }

    /**
     * Styles the tabs as an exclusive pair. With true, the favorites underline shows and its text
     * takes the default color, while the singlists underline goes invisible and its text turns
     * grey; false swaps both. INVISIBLE rather than GONE keeps the underline's space, so the row
     * does not shift.
     */
    private fun selectTab(favoritesSelected: Boolean) {
        val b: MySinglistsBinding = binding ?: return
        val application: SingaApplication = SingaApplication.instance

        val selectedUnderlineVisibility: Int =
            if (favoritesSelected) View.VISIBLE else View.INVISIBLE
        val unselectedUnderlineVisibility: Int =
            if (favoritesSelected) View.INVISIBLE else View.VISIBLE
        val selectedTextColor: Int = ResourcesCompat.getColor(
            application.resources,
            if (favoritesSelected) R.color.ui_text_default else R.color.ui_text_grey,
            null
        )
        val unselectedTextColor: Int = ResourcesCompat.getColor(
            application.resources,
            if (favoritesSelected) R.color.ui_text_grey else R.color.ui_text_default,
            null
        )

        b.viewMyFavoritesUnderline?.visibility = selectedUnderlineVisibility
        b.viewMySinglistsUnderline?.visibility = unselectedUnderlineVisibility
        b.btMyFavorites?.setTextColor(selectedTextColor)
        b.btMySinglists?.setTextColor(unselectedTextColor)
    }


    /**
     * Both checks use equals, so an item whose fields change counts as a different item and is
     * animated as a removal plus an insertion rather than an in-place change.
     */
    class SinglistDiffCallback: DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Serves either list: favoritesOnly picks the RecyclerView checked in setEmptyMode and the
     * empty view's text and action. Content rows map to AllPlaylistViewHolder, header rows to
     * OptionViewHolder, and the empty row to ImageViewHolder.
     */
    inner class SinglistAdapter(
            private val context: Context,
            private val favoritesOnly: Boolean
    ): PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(SinglistDiffCallback()) {
        /**
         * emptyMode is what the adapter currently shows; requestedEmptyMode is the latest value
         * asked for, which runs ahead of emptyMode while a change is deferred.
         */
        private var emptyMode = false
        private var requestedEmptyMode = false

        /**
         * In empty mode the paged items are hidden behind one empty-view row, whatever the paging
         * data holds.
         */
        override fun getItemCount(): Int {
            if (emptyMode) return 1

            return super.getItemCount()
        }

        override fun getItemViewType(position: Int): Int {
            // Positions past the count get a type that falls to the else branch of
            // onCreateViewHolder, and onBindViewHolder leaves such rows unbound.
            if (position >= itemCount) return R.layout.listitem_no_view

            return if (emptyMode) {
                R.layout.listitem_empty_view_holder_no_title
            } else if (getItem(position) is ListItem.ContentItem) {
                R.layout.listitem_playlist_vertical
            } else {
                R.layout.listitem_header_playlist
            }
        }

        /**
         * A call made during layout is replayed by a post, and the replay reads requestedEmptyMode
         * instead of its own argument, so only the last requested value is applied. If that value
         * already equals emptyMode by then, the replay returns at once.
         */
        fun setEmptyMode(value: Boolean) {
            requestedEmptyMode = value
            if (value == emptyMode) return

            // The flag is stored together with the refresh, never without it.
            val rv: RecyclerView? =
                if (favoritesOnly) binding?.recyclerViewFavorites
                else binding?.recyclerViewMySinglists
            // Defer the change while the list is computing layout
            if (rv != null && rv.isComputingLayout) {
                rv.post { setEmptyMode(requestedEmptyMode) }
                return
            }
            emptyMode = value
            // The item count jumps between 1 and the paged count, so a full data set change is
            // signalled.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position >= itemCount) return

            // In empty mode the single row has no paging item behind it, so pl stays null and
            // getItem is not called.
            val pl: ListItem? = if (emptyMode) null else getItem(position)

            if (holder is OptionViewHolder) {
                // Only a MY_SINGLISTS header gets the create label and action; a header with any
                // other status leaves the holder unbound.
                val requestStatus: SongRequestStatus? = pl?.asHeader()
                if (requestStatus == SongRequestStatus.MY_SINGLISTS) {
                    val resources: Resources = SingaApplication.instance.resources
                    holder.bind(
                            context,
                            resources.getString(R.string.action_singlist_create),
                            requestStatus) {
                        val directions: NavDirections =
                            SinglistsFragmentDirections.actionToCreate(null)
                        findNavController().navigate(directions)
                    }
                }
                return
            }

            if (holder is AllPlaylistViewHolder) {
                if (pl == null) return

                // A row whose item is null is left unbound.
                val listItem = pl.asItem() as PlaylistEntity? ?: return

                holder.bind(
                        context,
                        listItem,
                        false,
                        SCREEN_NAME) { item: PlaylistEntity ->
                    viewModel.outputs.selectItem(item)
                }

                return
            }

            // Reached for the empty-mode row. Singlists offers creating a list, while favorites
            // offers browsing the discovery screen.
            if (holder is ImageViewHolder) {
                if (!favoritesOnly) {
                    val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_singlist_green)
                    val resources: Resources = SingaApplication.instance.resources
                    holder.bind(
                            context,
                            true,
                            drawable,
                            resources.getString(R.string.prompt_emptyview_singlists_ingress),
                            resources.getString(R.string.action_singlist_create)
                    ) {
                        val directions: NavDirections =
                            SinglistsFragmentDirections.actionToCreate(null)
                        findNavController().navigate(directions)
                    }
                } else {
                    val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_heart_green)
                    val resources: Resources = SingaApplication.instance.resources
                    holder.bind(
                            context,
                            true,
                            drawable,
                            resources.getString(R.string.prompt_emptyview_favorite_singlists_ingress),
                            resources.getString(R.string.action_emptyview_browse_singlists)
                    ) {
                        findNavController().navigate(R.id.discoveryFragment)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any view type other than the two list layouts, including the empty and no-view
            // types, builds an ImageViewHolder.
            return when (viewType) {
                R.layout.listitem_playlist_vertical -> {
                    AllPlaylistViewHolder.create(parent)
                }
                R.layout.listitem_header_playlist -> {
                    OptionViewHolder.create(parent)
                }
                else -> {
                    ImageViewHolder.create(parent)
                }
            }
        }
    }

    /**
     * Each tab button does nothing when its tab is already shown. For singlists, a first flag of
     * false returns, while true or null (no state yet) falls through; the favorites branch mirrors
     * this for true. For example, with state (false, true), tapping singlists returns, and tapping
     * favorites calls setLoading(true) and selectTab(true).
     */
    override fun onClick(v: View) {
        val id = v.id
        if (binding?.btMySinglists?.id == id) {
            val loadingState: Pair<Boolean, Boolean>? = viewModel.inputs.loadingState.value
            if (loadingState?.first != true) {
                val currentLoadingState: Pair<Boolean, Boolean>? = viewModel.inputs.loadingState.value
                if (currentLoadingState?.first != null) {
                    return
                }
            }
            // Tab styling is applied here at once, while list visibility changes only in
            // applyLoadingState when a loadingState value is observed.
            viewModel.setLoading(false)
            selectTab(false)
        }
        else if (binding?.btMyFavorites?.id == id) {
            val loadingState: Pair<Boolean, Boolean>? = viewModel.inputs.loadingState.value
            if (loadingState?.first != false) {
                val currentLoadingState: Pair<Boolean, Boolean>? = viewModel.inputs.loadingState.value
                if (currentLoadingState?.first != null) {
                    return
                }
            }
            viewModel.setLoading(true)
            selectTab(true)
        }
        else if (binding?.toolbarInclude?.btProfile?.id == id) {
            val directions = SinglistsFragmentDirections.actionToProfile()
            findNavController().navigate(directions)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act: Activity = activity ?: return
        // The screen event is tracked on each creation of the fragment, not on each recreation of
        // its view.
        AppInitializer.instance.analytics.trackEvent("MySinglistsView", null, null)

        val application: Application = act.application
        val factory = MySinglistsViewModel.Factory(application)

        // ViewModelProvider returns the existing instance for this fragment when there is one, so
        // a recreated view reconnects to the same streams.
        viewModel = ViewModelProvider(this, factory).get(MySinglistsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the fragment framework adds the root to the container.
        binding = MySinglistsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Only the singlists list's layout state is saved. It must be read before the binding is
        // cleared below; the favorites list keeps no scroll state here.
        val mySinglistsView: RecyclerView? = binding?.recyclerViewMySinglists
        val layoutManger = mySinglistsView?.layoutManager
        if (layoutManger != null) {
            val parcelable: Parcelable? = layoutManger.onSaveInstanceState()
            if (parcelable != null) {
                viewModel.restoreState(parcelable)
            }
        }

        super.onDestroyView()
        // Dropping the binding releases the view tree, so later accesses from posted work or click
        // paths find null.
        binding = null
    }

    /**
     * When the state's second flag is set, list visibility and tab styling are restored from its
     * first flag, overriding the selectTab(false) default from onViewCreated. For example, state
     * (true, true) shows favorites and hides singlists; the favorites visibility is then read back
     * and the favorites tab is selected.
     */
    override fun onResume() {
        super.onResume()
        val loadingState: Pair<Boolean, Boolean>? = viewModel.inputs.loadingState.value
        if (loadingState?.second != true) return

        binding?.recyclerViewFavorites?.let {
            val favoritesVisible: Boolean? = viewModel.inputs.loadingState.value?.first
            it.visibility = if (favoritesVisible == true) View.VISIBLE else View.GONE
        }

        binding?.recyclerViewMySinglists?.let {
            it.visibility = if (viewModel.inputs.loadingState.value?.first == true) View.GONE else View.VISIBLE
        }

        val recyclerView: RecyclerView? = binding?.recyclerViewFavorites
        val favoritesSelected: Boolean = recyclerView?.visibility == View.VISIBLE
        selectTab(favoritesSelected)
    }

    /**
     * Each early return below, for a missing toolbar, profile button or divider drawable, ends
     * setup before the lists get adapters or observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context: Context = context ?: return

        val navController: NavController = findNavController()
        val graph: NavGraph = navController.graph
        // Built from the whole graph, so the graph's start destination counts as top level for the
        // toolbar.
        val configuration = AppBarConfiguration(graph)

        val toolBarInclude: ProfileToolbarBinding = binding?.toolbarInclude ?: return
        val toolbar: Toolbar? = toolBarInclude.toolbar
        val title: TextView? = toolBarInclude.toolbarTitle
        val btProfile: ImageView? = toolBarInclude.btProfile
        if (toolbar == null) return

        toolBarInclude.collapsingToolbar?.let {
            it.setupWithNavController(toolbar, navController, configuration)
        }
        title?.text = resources.getString(R.string.title_fragment_singlists)

        val repo = viewModel.repository
        // Takes the small variant of the current user's image. A null at any step leaves imgUrl
        // null, and Glide shows the placeholder drawable.
        val imgUrl = repo.currentUser.value?.image?.filterBySize(Image2.ImageSize.SMALL)?.url
        val requestOptions: RequestOptions = RequestOptions()
                .placeholder(R.drawable.ic_profile)
                .transform(CenterCrop(), CenterInside(), ProfileTransformation())
        if (btProfile == null) return
        Glide.with(this).load(imgUrl).apply(requestOptions).into(btProfile)
        btProfile.setOnClickListener(this)

        binding?.btMySinglists?.setOnClickListener(this)
        binding?.btMyFavorites?.setOnClickListener(this)

        val decoration: Drawable = ContextCompat.getDrawable(context, R.drawable.div_default) ?: return
        // This one decoration instance is added to both lists.
        val dividerItemDecoration = DividerItemDecoration(decoration, context, false, false, false, 16)


        binding?.recyclerViewMySinglists?.let {
            it.layoutManager = SingaLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        binding?.recyclerViewMySinglists?.addItemDecoration(dividerItemDecoration)

        val myAdapter = SinglistAdapter(context, false)
        // The footer's retry calls the adapter's retry; notifyEmpty keeps the footer informed of
        // the adapter's empty mode.
        val retryNotifier = PagingRetryNotifier {
            myAdapter.retry()
        }

        binding?.recyclerViewMySinglists?.let {
            val concatAdapter: ConcatAdapter = myAdapter.withLoadStateFooter(retryNotifier)
            // The adapter is wrapped together with viewModel.savedState and a callback that clears
            // that state in the view model; the favorites list below is attached without this
            // wrapper.
            it.adapter = attachStateRestorer(concatAdapter, it, viewModel.savedState) {
                viewModel.clearSavedState()
            }
        }

        viewModel.inputs.ownedPagedListCached.observe(viewLifecycleOwner) {
            // submitData with a lifecycle argument does not suspend and is tied to the fragment
            // lifecycle, not to viewLifecycleOwner.
            lifecycleScope.launch {
                myAdapter.submitData(lifecycle, it)
            }
        }

        viewModel.inputs.ownedPagedList.observe(viewLifecycleOwner) {
            // This stream's boolean serves as the empty flag: true replaces the list with the
            // empty view, and the footer is told the same.
            myAdapter.setEmptyMode(it)
            retryNotifier.notifyEmpty(it)
        }

        myAdapter.addLoadStateListener {
            // Events without a source state are ignored. When a refresh starts, empty mode is
            // dropped so that loading and fresh items show instead of an old empty view; a later
            // true from the empty stream sets it again.
            if (it.source == null) return@addLoadStateListener

            if (it.refresh is LoadState.Loading) {
                myAdapter.setEmptyMode(false)
                retryNotifier.notifyEmpty(false)
            }
        }

        binding?.recyclerViewFavorites?.layoutManager = SingaLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.recyclerViewFavorites?.addItemDecoration(dividerItemDecoration)
        // Wired like the singlists list but without scroll-state restoring; favoritesOnly gives it
        // the browse prompt as its empty view.
        val favoritesAdapter = SinglistAdapter(context, true)
        val favoritesRetryNotifier = PagingRetryNotifier {
            favoritesAdapter.retry()
        }
        binding?.recyclerViewFavorites?.adapter = favoritesAdapter.withLoadStateFooter(favoritesRetryNotifier)

        viewModel.inputs.favoritePagedListCached.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                favoritesAdapter.submitData(lifecycle, it)
            }
        }

        viewModel.inputs.favoritePagedList.observe(viewLifecycleOwner) {
            favoritesAdapter.setEmptyMode(it)
            favoritesRetryNotifier.notifyEmpty(it)
        }

        favoritesAdapter.addLoadStateListener {
            if (it.source == null) return@addLoadStateListener

            if (it.refresh is LoadState.Loading) {
                favoritesAdapter.setEmptyMode(false)
                favoritesRetryNotifier.notifyEmpty(false)
            }
        }

        viewModel.inputs.selectedItem.observe(viewLifecycleOwner) {
            // With no current item the id is -1, so the owner flag is true only for a playlist
            // whose user id is also -1; otherwise it compares the playlist's user with the current
            // item's id.
            val userId = AppInitializer.instance.currentItem?.id ?: -1
            val directions = SinglistsFragmentDirections.actionToPlaylist(
                    it.id,
                    it.user.id == userId
            )

            findNavController().navigate(directions)
        }


        // Each new loadingState value switches the visible list through applyLoadingState; tab
        // styling is not changed here.
        viewModel.inputs.loadingState.observe(viewLifecycleOwner) {
            applyLoadingState(it)
        }

        // The singlists tab is styled as selected by default; onResume restyles the tabs from the
        // stored state when its second flag is set.
        selectTab(false)
    }

    companion object {
        private const val SCREEN_NAME = "MySinglistsView"
    }
}
