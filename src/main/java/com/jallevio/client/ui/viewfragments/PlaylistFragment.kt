/*
 * Shows one playlist screen: a collapsing header with the playlist's details, a paged and
 * optionally editable song list, and the menus and navigation those views trigger. onCreate builds
 * the view model from the navigation arguments. onViewCreated wires the list adapter, the click
 * listeners and a set of LiveData observers that turn view-model events into UI changes.
 * onOffsetChanged fades header views as the app bar collapses, and bindSinglist fills the header
 * whenever the playlist emits. The binding exists only between onCreateView and onDestroyView, and
 * the list's scroll state is handed to the view model in onDestroyView so that the next
 * onViewCreated can restore it.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.ListItem
import app.ui.adapter.PlaylistEntryWithFavorite
import app.ui.adapter.SongViewHolder2
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import common.ActivityEvent
import app.common.AnalyticsProvider
import common.LoadingFooterAdapter
import app.common.OptionsMenuFragment
import common.Subscription
import common.ToastMessage
import common.pickVariant
import common.restoringState
import app.ui.binding.PlaylistBinding
import ui.divider.DividerItemDecoration
import decorations.SongDragCallback
import app.venuelist.ImageViewHolder
import kotlinx.coroutines.launch
import app.model.Image2
import app.model.ListFilters
import app.model.PlaylistEntity as Playlist2
import singlist.PlaybackPermission
import app.ui.PlaylistFragmentArgs
import app.sync.FetchResult

/**
 * Acts as its own app-bar offset listener and click listener; the offset listener is registered
 * only between onResume and onPause, and four header views share onClick.
 */
class PlaylistFragment : OptionsMenuFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * Assigned in onCreate; every later callback reads it, so onCreate must get past its
     * attached-activity check before the view is created.
     */
    private lateinit var viewModel: PlaylistViewModel
    /**
     * Non-null only from onCreateView until onDestroyView, which is why every access goes through
     * a safe call or an early return.
     */
    private var binding: PlaylistBinding? = null

    /**
     * Supplies playlistId and isEditable; isEditable is read again when deciding on drag support,
     * in onClick and when binding each row.
     */
    private val args: PlaylistFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When not attached to an activity, neither the screen is tracked nor the view model
        // created.
        val activity = activity ?: return

        AppInitializer.instance.tracker.trackScreen("PlaylistView", null, null)
        val application: Application = activity.application
        val id: Int = args.playlistId
        val isEditable: Boolean = args.isEditable
        val factory =
            PlaylistViewModel.Factory(
                application,
                id,
                isEditable,
            )
        // Scoped to this fragment, so the factory's id and editable flag only matter when no view
        // model exists yet; after a configuration change the existing instance is returned.
        viewModel = ViewModelProvider(this, factory).get(PlaylistViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PlaylistBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Captured before the binding is cleared so the next view can pass it to restoringState
        // and reopen at the same scroll position.
        binding?.songList?.layoutManager?.onSaveInstanceState()?.let { listState ->
            viewModel.setSavedListState(listState)
        }
        super.onDestroyView()
        // Dropped after super so no view references outlive the view lifecycle.
        binding = null
        viewModel.singlistActions().onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the listener is never registered twice and header fading stops
        // while the screen is not visible.
        binding?.appBarLayout?.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding?.appBarLayout?.addOnOffsetChangedListener(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Setup needs a context for the adapter, drawables and toasts, so a detached fragment
        // skips all of it.
        val context = context ?: return

        // Setup collapsing toolbar layout

        val navController = findNavController()

        // Built from the whole graph, so only the graph's start destination counts as top level
        // and the collapsing toolbar shows an up button everywhere else.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        // Without a toolbar nothing below runs, so the list, listeners and observers all stay
        // unwired.
        val toolbar = binding?.toolbar ?: return
        binding?.collapsingToolbar?.setupWithNavController(
            toolbar,
            navController,
            appBarConfiguration,
        )

        // Setup song list
        val songListAdapter = SongAdapter(context)

        // Another early return: a missing divider drawable also leaves the adapter and every
        // observer unset.
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.div_default) ?: return
        val divider = DividerItemDecoration(dividerDrawable, context, false, false)

        // Footer that shows the paging load state and retries on demand
        val footerAdapter = LoadingFooterAdapter { songListAdapter.retry() }

        val songList = binding?.songList
        if (songList != null) {
            // The footer wraps the song adapter, and restoringState receives the state saved in
            // onDestroyView together with a lambda that asks the view model to reload.
            songList.adapter =
                songListAdapter
                    .withLoadStateFooter(footerAdapter)
                    .restoringState(
                        binding?.songList,
                        viewModel.savedListState(),
                    ) {
                        viewModel.reload()
                    }
        }
        binding?.songList?.layoutManager =
            SingaLinearLayoutManager(
                context,
                false,
            )

        // Add item decorations
        binding?.songList?.addItemDecoration(divider)

        // Drag and swipe are only attached for editable playlists; the callback reports back
        // through SongAdapter's listener methods.
        if (args.isEditable) {
            val dragCallback = SongDragCallback(context, songListAdapter)
            ItemTouchHelper(dragCallback).attachToRecyclerView(binding?.songList)
        }

        // All four views share onClick, which tells them apart by view id.
        binding?.dotsButton?.setOnClickListener(this@PlaylistFragment)
        binding?.descriptionText?.setOnClickListener(this@PlaylistFragment)
        binding?.favoriteLayout?.setOnClickListener(this@PlaylistFragment)
        binding?.addToQueueButton?.setOnClickListener(this@PlaylistFragment)

        // Hide the queue button if the user can't use it
        val SubQ = AppInitializer.instance.currentUser?.features?.canAddToQueue ?: false
        // A missing user or feature set counts as no permission; this is checked once, when the
        // view is created.
        if (!SubQ) {
            binding?.addToQueueButton?.visibility = View.GONE
        }

        // Loading shows the indicator, while success and failure hide it. Two other observers
        // below also call setLoading, so the last emission from any of the three wins.
        viewModel.events().fetchStatus().observe(viewLifecycleOwner, { status ->
            when (status) {
                is FetchResult.Loading -> {
                    setLoading(true)
                }
                is FetchResult.Success, is FetchResult.Failure -> {
                    setLoading(false)
                }
                else -> {}
            }
        })

        viewModel.events().menuEvents().observe(viewLifecycleOwner, { given ->
            when (given) {
                is ActivityEvent.Dismissed -> {
                    val dialog = menuDialog
                    // Dismissing is skipped once instance state is saved and when no dialog is
                    // showing.
                    if (!isStateSaved && dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                is ActivityEvent.Completed -> {
                    this.showInActivity(
                        given.song,
                        given.origin,
                    )
                }
                is ActivityEvent.NavigateBack -> {
                    findNavController().popBackStack()
                }
                is ActivityEvent.RequiresConfirmation -> {
                    // The item chosen in the menu is handed to the song actions together with the
                    // activity and nav controller; nothing happens if the fragment has detached
                    // meanwhile.
                    this.showMenu(given.request) {
                        val activity = activity ?: return@showMenu
                        val _this = viewModel.songActions()

                        val activity_ = activity
                        val item = it
                        val activityNavigator = findNavController()
                        _this.handleMenuAction(activity_, item, activityNavigator)
                    }
                }
                else -> {}
            }
        })

        viewModel.events().loading().observe(viewLifecycleOwner, { isLoading -> setLoading(isLoading) })

        // If the view model has no playlist LiveData, no observer is attached and the header is
        // never bound.
        viewModel
            .singlistLiveData()
            .singlist()
            ?.observe(
                viewLifecycleOwner,
                Observer { singlist ->
                    bindSinglist(context, singlist)
                },
            )

        // The song id goes to the details screen with the fixed "DEFAULT" argument.
        viewModel.singlistLiveData().songDetailsRequests().observe(viewLifecycleOwner, { relation ->
            // Navigate to details view for the song
            val directions =
                PlaylistFragmentDirections.actionToSongDetails(
                    relation.id,
                    "DEFAULT",
                )
            findNavController().navigate(directions)
        })

        viewModel.singlistLiveData().itemMenuRequests().observe(viewLifecycleOwner, { item ->
            val singlist = viewModel.singlistLiveData().singlist()?.value
            // Ownership requires a loaded playlist whose ownerId equals the current user's id;
            // with no current user the id falls back to -1.
            val author =
                singlist != null && (AppInitializer.instance.currentUser?.id ?: -1) == singlist.ownerId
            showItemDialog(item, author) {
                val activity = activity ?: return@showItemDialog
                val _this = viewModel.songActions()

                val activity_ = activity
                val activityNavigator = findNavController()
                val item = it
                _this.handleMenuAction(activity_, item, activityNavigator)
            }
        })

        viewModel.singlistLiveData().menuRequests().observe(viewLifecycleOwner, { given ->
            showMenu(given) {
                val activity = activity ?: return@showMenu
                val _this = viewModel.songActions()

                val activity_ = activity
                val activityNavigator = findNavController()
                val item = it
                _this.handleMenuAction(activity_, item, activityNavigator)
            }
        })

        // The pair's two values are passed straight to ToastMessage.show as its second and third
        // arguments.
        viewModel.events().toasts().observe(
            viewLifecycleOwner,
            { given ->
                ToastMessage.show(
                    context,
                    given.first,
                    given.second,
                )
            },
        )

        // submitData suspends, so each new PagingData is submitted from a coroutine in the
        // fragment's lifecycle scope.
        viewModel.singlistLiveData().pagingData().observe(viewLifecycleOwner, { relations ->
            lifecycleScope.launch {
                songListAdapter.submitData(relations)
            }
        })

        // Switches the adapter between songs and its single empty row, and an empty playlist
        // cannot be queued.
        viewModel.singlistLiveData().emptyState().observe(viewLifecycleOwner, { empty ->
            songListAdapter.setEmptyMode(empty)

            binding?.addToQueueButton?.isEnabled = !empty
        })

        // first is the removed position and second the count of rows to rebind from there. Rows
        // capture their position when bound (see the options handler in onBindViewHolder), so
        // later rows must rebind. For example, (2, 5) removes row 2 and rebinds rows 2 to 6.
        viewModel.singlistLiveData().removedItems().observe(viewLifecycleOwner, { given ->
            songListAdapter.notifyItemRemoved(given.first)

            // Update the entire subsequent range (our index changes)
            songListAdapter.notifyItemRangeChanged(given.first, given.second)
        })

        // Any sync event triggers a refresh, and its payload is ignored.
        viewModel.events().syncEvents().observe(
            viewLifecycleOwner,
            {
                val _this = viewModel.singlistActions()
                _this.refresh()
            },
        )

        viewModel.singlistLiveData().isLoading().observe(viewLifecycleOwner, { isLoading -> setLoading(isLoading) })

        // Result of checking whether the user may start a song
        viewModel.events().playbackChecks().observe(viewLifecycleOwner, Observer { (check, user, song) ->
            if (user != null) {
                when (check) {
                    PlaybackPermission.SUBSCRIBER -> {
                        handlePlaybackEvent(song)
                    }
                    PlaybackPermission.SHOW_PREMIUM_AD -> {
                        val variant = song.pickVariant() ?: return@Observer
                        (activity as? MainActivity)?.showPremiumPrompt(true, false, song.id, variant.id)
                    }
                    PlaybackPermission.OUT_OF_SONGS -> {
                        (activity as? MainActivity)?.showOutOfSongs()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * The offset is 0 when the app bar is fully expanded and falls to minus the scroll range (app
     * bar height minus toolbar height) when collapsed. Each alpha is offset times a factor divided
     * by that range, plus 1, so a larger factor fades sooner. With a range of 500, the title
     * (factor 4.2) reaches 0 at offset -119, the 1.5 views at -333 and the 2.2 views at -227.
     */
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        offset: Int,
    ) {
        val binding = binding ?: return
        val toolbar = binding.toolbar ?: return

        // Keeps the divisions below from using a zero range.
        if (appBarLayout.height - toolbar.height == 0) return

        // Runs from 1 when expanded to 0 when collapsed. With a range of 500 and offset -250 it is
        // 0.5, and imageAlpha is 0.3 + (-125 / 500) * 0.5 = 0.175; offset / 2 is integer division.
        val backgroundOffset = (offset).toFloat() / (appBarLayout.height - toolbar.height) + 1f
        val imageAlpha: Float = 0.3f + ((offset / 2).toFloat() / (appBarLayout.height - toolbar.height) * (1f / 2f))

        // Hide the background image when nearly collapsed
        if (backgroundOffset <= 0.1f) {
            binding.backgroundImage.setAlpha(0f)
        } else {
            binding.backgroundImage.setAlpha(imageAlpha)
        }

        // Text that is expanded
        binding.playlistTitle.setAlpha((offset * 4.2).toFloat() / (appBarLayout.height - toolbar.height) + 1f)
        binding.songCountText.setAlpha((offset * 1.5).toFloat() / (appBarLayout.height - toolbar.height) + 1f)
        binding.availabilityText.setAlpha((offset * 1.5).toFloat() / (appBarLayout.height - toolbar.height) + 1f)
        binding.dotSongCount.setAlpha((offset * 1.5).toFloat() / (appBarLayout.height - toolbar.height) + 1f)
        binding.dotSongCountSecondary.setAlpha((offset * 1.5).toFloat() / (appBarLayout.height - toolbar.height) + 1f)
        binding.userText.setAlpha((offset * 1.5).toFloat() / (appBarLayout.height - toolbar.height) + 1f)
        binding.descriptionText.setAlpha((offset * 2.2).toFloat() / (appBarLayout.height - toolbar.height) + 1f)
        binding.divider.setAlpha((offset * 2.2).toFloat() / (appBarLayout.height - toolbar.height) + 1f)

        // Text that is collapsed
        val opposite = -2 * backgroundOffset + 1f
        binding.collapsedHeader.setAlpha(opposite)
        toolbar.setTitleAlpha(opposite)
        binding.toolbarTitle.setAlpha(opposite)
        binding.toolbarCountText.setAlpha(opposite)
    }

    /**
     * Fills the header from the playlist. Any early return below skips the remaining fields, so
     * the order of the steps decides what is left unbound.
     */
    private fun bindSinglist(
        context: Context,
        singlist: Playlist2?,
    ) {
        singlist ?: return

        // The flag lives in the view model, so the open event is sent once per view model, not
        // once per view.
        val alreadyTracked = viewModel.singlistLiveData().isOpenedTracked()

        if (!alreadyTracked) {
            AppInitializer.instance.tracker.trackEvent(
                "Singlist Opened",
                hashMapOf(
                    "is_official" to singlist.isOfficial.toString(),
                    "singlist_id" to singlist.id.toString(),
                    "view_name" to "PlaylistView",
                ),
                listOf(AnalyticsProvider.SEGMENT),
            )

            viewModel.singlistLiveData().setOpenedTracked(true)
        }

        binding?.apply {
            // Toolbar text
            toolbarTitle.text = singlist.title

            // Text that is not updated when the layout is collapsed
            playlistTitle.text = singlist.title
        }

        // The background is loaded only when a medium-size image with a URL exists; a missing
        // background view stops the rest of the binding.
        val imageMedium = ListFilters.filterBySize(singlist.images, Image2.ImageSize.MEDIUM)
        if (imageMedium?.url != null) {
            val image = binding?.backgroundImage ?: return

            Glide
                .with(
                    context,
                ).load(
                    ListFilters.filterBySize(singlist.images, Image2.ImageSize.MEDIUM)?.url,
                ).into(image)
        }

        // User has hearted a Singlist

        val idExists =
            AppInitializer.instance.favorites.favoriteSinglistIds.value.contains(
                singlist.id,
            )

        val idR: Int

        if (idExists) {
            idR = R.drawable.ic_heart_green
        } else {
            idR = R.drawable.ic_heart_clear
        }

        Glide
            .with(this)
            .load(idR)
            .into(binding?.favoriteImage ?: return)

        if (singlist.isOfficial) {
            binding?.userText?.setText(R.string.singa)
        } else {
            binding?.userText?.text = singlist.owner.name
        }

        // A count of 0 hides the count and its dot. A count of 1 uses the singular string and
        // larger counts the plural one, written to both the header and the toolbar.
        if (singlist.songCount == 0) {
            binding?.songCountText?.visibility = View.GONE
            binding?.dotSongCount?.visibility = View.GONE
        } else {
            if (singlist.songCount == 1) {
                binding?.songCountText?.text =
                    singlist.songCount.toString() + " " + resources.getString(R.string.notice_generic_song)
                binding?.toolbarCountText?.text =
                    singlist.songCount.toString() + " " + resources.getString(R.string.notice_generic_song)
            } else if (singlist.songCount > 1) {
                binding?.songCountText?.text =
                    singlist.songCount.toString() + " " + resources.getString(R.string.notice_generic_songs)
                binding?.toolbarCountText?.text =
                    singlist.songCount.toString() + " " + resources.getString(R.string.notice_generic_songs)
            }
            binding?.dotSongCount?.visibility = View.VISIBLE
        }

        binding?.availabilityText?.text =
            resources.getString(
                if (singlist.availability == Playlist2.Availability.PUBLICALLY_AVAILABLE) R.string.prompt_generic_public else R.string.prompt_generic_private,
            )

        // The description view is hidden when the text is empty; the text is set either way.
        if (singlist.description.isEmpty()) {
            binding?.descriptionText?.visibility = View.GONE
        }

        binding?.descriptionText?.text = singlist.description
    }

    /**
     * Dispatches by view id. The dots menu needs a loaded playlist, and the description screen
     * needs the current playlist; that branch returns so no other branch is checked.
     */
    override fun onClick(v: View) {
        if (v.id == binding?.dotsButton?.id) {
            viewModel.singlistLiveData().singlist()?.value?.let { singlist ->
                showSinglistMenu(singlist, args.isEditable) {
                    val activity = activity ?: return@showSinglistMenu
                    val _this = viewModel.songActions()

                    val activity_ = activity
                    val activityNavigator = findNavController()
                    val item = it
                    _this.handleMenuAction(activity_, item, activityNavigator)
                }
            }
        } else {
            if (v.id == binding?.descriptionText?.id && viewModel.currentSinglist().value != null) {
                // Open the full description
                val directions =
                    PlaylistFragmentDirections
                        .actionToDescription(
                            viewModel.currentSinglist().value?.title,
                            viewModel.currentSinglist().value?.description,
                        )
                findNavController().navigate(directions)

                return
            }
            if (v.id == binding?.favoriteLayout?.id) {
                viewModel.singlistActions().toggleFavorite()
            } else if (v.id == binding?.addToQueueButton?.id) {
                viewModel.singlistActions().addAllToQueue()
            }
        }
    }

    /**
     * Inner so it can reach the view model, the binding and the navigation arguments. It also
     * serves as the drag callback's listener.
     */
    inner class SongAdapter(
        private val context: Context,
    ) :
        PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(Callback()),
        SongDragCallback.Listener {
        /**
         * emptyMode is what the list currently shows, while requestedEmptyMode holds the latest
         * request for a deferred retry.
         */
        private var emptyMode = false
        private var requestedEmptyMode = false

        override fun onItemMoveFinished(
            fromPosition: Int,
            toPosition: Int,
        ): Boolean {
            // Reports the finished move with the item the adapter holds at fromPosition; the view
            // model decides the real reordering.
            viewModel.singlistActions().moveSong(
                fromPosition,
                toPosition,
                getItem(fromPosition)?.item,
            )

            return true
        }

        override fun onItemSwiped(
            position: Int,
            direction: Any?,
        ) {
            // Passes the current item count along with the swiped position and item; the swipe
            // direction is ignored.
            viewModel.singlistActions().removeSong(
                position,
                getItem(position)?.item,
                itemCount,
            )
        }

        override fun onItemMoved(
            fromPosition: Int,
            toPosition: Int,
        ): Boolean {
            // Only moves the rows on screen during the drag; the paged data itself is left as it
            // is until onItemMoveFinished.
            this@SongAdapter.notifyItemMoved(fromPosition, toPosition)

            return true
        }

        override fun getItemCount(): Int {
            // In empty mode a single row, the empty view, stands in for the paged items, which are
            // still held but not shown.
            if (emptyMode) {
                return 1
            }

            return super.getItemCount()
        }

        override fun getItemViewType(position: Int): Int {
            // View types are layout ids; onCreateViewHolder maps the song layout to
            // SongViewHolder2 and any other type to ImageViewHolder.
            return if (!emptyMode) {
                R.layout.listitem_song_vertical
            } else {
                R.layout.listitem_empty_view_holder_no_title
            }
        }

        /**
         * Example: a request for true during layout is posted; if false is requested before the
         * post runs, the posted call reads false, finds it equal to emptyMode and does nothing.
         */
        fun setEmptyMode(isEmptyMode: Boolean) {
            requestedEmptyMode = isEmptyMode

            if (isEmptyMode == emptyMode) return

            val songList = binding?.songList

            // RecyclerView throws IllegalStateException if notifyDataSetChanged runs during
            // layout. In that case the change is applied after the layout pass, using the latest
            // requested value.
            if (songList != null && songList.isComputingLayout) {
                songList.post { setEmptyMode(requestedEmptyMode) }
                return
            }

            emptyMode = isEmptyMode
            this.notifyDataSetChanged()
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // Bind calls for positions past the current count, which is 1 in empty mode, are
            // ignored.
            if (position >= this.itemCount) {
                return
            }

            val listItem =
                if (!emptyMode) {
                    // getItem also tells the paging library which position is being shown, which
                    // can trigger loading more pages.
                    getItem(position)
                } else {
                    null
                }

            if (holder is SongViewHolder2) {
                // Read when the row is bound; the tap handler uses this captured value, not the
                // session at tap time.
                val activeSession = AppInitializer.instance.sessionManager.activeSession.value

                // Null items and the empty mode leave the song holder unbound.
                val entry = listItem?.item ?: return

                holder.bind(
                    context,
                    entry.relation.song,
                    entry.isFavorite,
                    args.isEditable,
                    { item ->
                        AppInitializer.instance.tracker.trackEvent(
                            "Singing In Singlist Started",
                            hashMapOf("singlist_id" to entry.relation.singlistId.toString()),
                            listOf(AnalyticsProvider.SEGMENT),
                        )

                        val candidate0 = Subscription.isActive()
                        // Singing starts when the subscription is active or the song has a
                        // variant, and only while no session is active; otherwise the song is
                        // queued. With an active session every tap queues.
                        if ((candidate0 || entry.relation.song.pickVariant() != null) && activeSession == null) {
                            viewModel.songActions().startSinging(
                                item,
                            )
                        } else {
                            viewModel.singlistActions().enqueueSong(
                                item,
                            )
                        }
                    },
                    { info ->
                        val value = entry.relation
                        // The bind-time position, which is why removals rebind the following rows.
                        val i = position
                        viewModel.singlistActions().openSongOptions(value, i)
                    },
                )
            } else if (holder is ImageViewHolder) {
                // Empty view

                val icon =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_singlist_green,
                    )
                // Both texts come from the application's resources, not the adapter's context.
                val mainText =
                    SingaApplication.Companion.instance.resources.getString(R.string.prompt_emptyview_favorite_singlists_ingress)
                val actionText =
                    SingaApplication.Companion.instance.resources.getString(R.string.action_generic_browse_songs)

                holder.bind(
                    context = context,
                    hidePadding = true,
                    icon = icon,
                    mainText = mainText,
                    actionText = actionText,
                ) {
                    // The empty view's action opens the discovery screen.
                    this@PlaylistFragment
                        .findNavController()
                        .navigate(R.id.discoveryFragment)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            // Every other view type, in practice the empty layout, gets the image holder.
            if (viewType == R.layout.listitem_song_vertical) {
                return SongViewHolder2.create(parent)
            } else {
                return ImageViewHolder.create(parent)
            }
        }
    }
}
