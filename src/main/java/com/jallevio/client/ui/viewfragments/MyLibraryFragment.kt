/*
 * Runs the user's library screen: a collapsing toolbar with a profile image, four buttons that
 * navigate to list screens, and a paged list of songs from the view model. onCreate builds the
 * fragment-scoped view model, onCreateView inflates the binding, and onDestroyView clears it
 * again. onViewCreated wires the toolbar, click listeners, the list and its observers for loading,
 * paging, empty state, profile image, access state, toasts and menu requests. The nested adapter
 * shows either the paged items or a single empty-state message row. The companion extension
 * functions handle navigation, image loading and access-state outcomes.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import access.AccessState
import app.ui.adapter.ListItem
import app.ui.adapter.SongHistoryEntry2
import app.ui.adapter.SongViewHolder2
import app.ui.binding.MyLibraryBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.MainActivity
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.AppInitializer
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import app.common.AppUtils
import app.common.OptionsMenuFragment
import com.jallevio.client.ui.viewfragments.SeeAllHandler
import app.common.Settings
import common.pickVariant
import ui.divider.DividerItemDecoration
import entries.ListEntry
import kotlinx.coroutines.launch
import app.model.Image2
import app.model.ListFilters
import app.model.PlaylistEntity
import app.model.Song2
import app.model.UserProfile
import store.Identifiable
import app.sync.FetchResult
import transformations.ProfileImageTransformation
import app.venuelist.MessageViewHolder
import app.venuelist.TextItemViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside

/**
 * One onClick serves every button, so each button registers the fragment itself as its listener.
 */
class MyLibraryFragment : OptionsMenuFragment(), View.OnClickListener {
    /**
     * Assigned in onCreate only when an activity is attached; every later use assumes that
     * assignment happened.
     */
    private lateinit var viewModel : MyLibraryViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, which is why all view access goes
     * through safe calls.
     */
    private var binding: MyLibraryBinding? = null

    /**
     * Compares the clicked view's id with each button's id in turn, and the first match wins; with
     * a null binding no branch matches and the click does nothing.
     */
    override fun onClick(v: View) {

        val id = v.id
        if(binding?.toolbarInclude?.btProfile != null && id == binding?.toolbarInclude?.btProfile?.id) {
            findNavController().navigate(R.id.settingsFragment)
        } else if(binding?.btSongHistory != null && id == binding?.btSongHistory?.id) {
            val actionTitle = SingaApplication.instance().resources.getString(R.string.title_fragment_song_history)

            // The generic list destination takes a list-kind key plus a localized title; favorite
            // artists and favorite songs use the same pattern below.
            val nextDirections = MyLibraryFragmentDirections.toList("SONG_HISTORY", actionTitle)
            findNavController().navigate(nextDirections)
        } else if(binding?.btFavoriteArtists != null && id == binding?.btFavoriteArtists?.id) {
            val actionTitle = SingaApplication.instance().resources.getString(R.string.prompt_generic_favorite_artists)

            val nextDirections = MyLibraryFragmentDirections.toList("FAVORITE_ARTISTS", actionTitle)
            findNavController().navigate(nextDirections)
        } else if(binding?.btFavoriteSinglists != null && id == binding?.btFavoriteSinglists?.id) {
            // Singlists have a dedicated destination and need neither a key nor a title.
            val nextDirections = MyLibraryFragmentDirections.toMySinglists()
            findNavController().navigate(nextDirections)
        } else if(binding?.btFavoriteSongs != null && id == binding?.btFavoriteSongs?.id) {
            val actionTitle = SingaApplication.instance().resources.getString(R.string.prompt_generic_favorite_songs)

            val nextDirections = MyLibraryFragmentDirections.toList("FAVORITE_SONGS", actionTitle)
            findNavController().navigate(nextDirections)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no activity is attached, this returns before tracking and before the view model
        // exists.
        val activity = activity ?: return
        // Runs once per fragment creation, not on each view recreation.
        AppInitializer.instance().trackerfy.trackScreen("MyLibraryView", null, null)
        val application = activity.application
        val factory = MyLibraryViewModel.Factory(application)
        // Scoped to this fragment, so the same view model survives view recreation and
        // configuration changes.
        viewModel = ViewModelProvider(this, factory).get(MyLibraryViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = MyLibraryBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; setEmptyMode then finds no recycler
        // view and skips its layout check.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return

        val navController = findNavController()
        // On these top-level destinations the toolbar shows no up arrow, and the fallback lambda
        // reports navigate-up as unhandled.
        val appBarConfiguration = AppBarConfiguration(setOf(
                R.id.discoveryFragment,
                R.id.searchFragment,
                R.id.venuesFragment,
                R.id.queueFragment,
                R.id.myLibraryFragment
        ), null, {false})

        // override the toolbar elements
        val toolbarBinding = binding?.toolbarInclude
        val toolBar = toolbarBinding?.toolbar
        // All listeners, the adapter and every observer are set up only inside this check, so a
        // layout without a toolbar gets none of them.
        if(toolbarBinding != null && toolBar != null) {
            val collapsingToolbar = toolbarBinding.collapsingToolbar
            if (collapsingToolbar != null) {
                NavigationUI.setupWithNavController(collapsingToolbar, toolBar, navController, appBarConfiguration)
            }

            toolbarBinding.toolbarTitle.setText(getString(R.string.title_fragment_my_library))
            binding?.btFavoriteSongs?.setOnClickListener(this)
            binding?.btFavoriteArtists?.setOnClickListener(this)
            binding?.btFavoriteSinglists?.setOnClickListener(this)
            binding?.btSongHistory?.setOnClickListener(this)
            binding?.toolbarInclude?.btProfile?.setOnClickListener(this)

            // If the divider drawable cannot be loaded, the method returns here, leaving the list
            // without an adapter and without any of the observers below.
            val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.div_default) ?: return
            val decorator = DividerItemDecoration(dividerDrawable, context, false, false, false, true, 16)

            binding?.recyclerView?.layoutManager = SingaLinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,
                    false)
            binding?.recyclerView?.addItemDecoration(decorator)

            // Success and Failure hide the loading indicator and Loading shows it; any other
            // result leaves it as it is.
            viewModel.songActions.recentSongs.observe(viewLifecycleOwner, Observer { sub ->
                when(sub) {
                    is FetchResult.Success, is FetchResult.Failure -> {
                        setLoading(false)
                    }
                    is FetchResult.Loading -> {
                        setLoading(true)
                    }
                    else -> {}
                }
            })

            val adapter = LibraryAdapter(context)
            // A selection emitted by the view model is routed through navigateToDestination, which
            // ignores unknown types.
            viewModel.asItemHandler().selectedItem().observe(viewLifecycleOwner, { i ->
                navigateToDestination(i)
            })
            // The load-state footer's retry calls adapter.retry(), which re-attempts the failed
            // page load.
            val seeAllAdapter = SeeAllHandler { adapter.retry() }
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(seeAllAdapter)
            viewModel.asItemHandler().pagingData().observe(viewLifecycleOwner, Observer {
                lifecycleScope.launch {
                    // The lifecycle overload of submitData hands the data over without suspending;
                    // the cast fixes the element type to ListItem.
                    adapter.submitData(lifecycle, it as PagingData<ListItem>)
                }
            })

            // One flag drives both adapters and disables the song history button while the library
            // is empty.
            viewModel.asItemHandler().emptyState().observe(viewLifecycleOwner, Observer {
                adapter.setEmptyMode(it)
                seeAllAdapter.setEmptyMode(it)
                binding?.btSongHistory?.isEnabled = !it
            })

            // The placeholder shows until the image arrives; the transformations apply in the
            // order listed.
            val profileOptions = RequestOptions()
                    .placeholder(R.drawable.ic_profile)
                    .transform(CenterCrop(), CenterInside(), ProfileImageTransformation())

            // The URL is picked once from the current profile at view creation; both loads below
            // reuse this captured value.
            val imageUrl = AppInitializer.instance().currentItem?.images()?.let { it1 ->
                ListFilters.pickImage(it1, Image2.ImageSize.SMALL)?.url()
            }
            val imageView = binding?.toolbarInclude?.btProfile
            if (imageView != null) {
                loadCoverImage(imageView, imageUrl, profileOptions, AppInitializer.instance().currentItem)
            }
            // Each emission reloads the profile button using the URL captured above.
            viewModel.currentUser().observe(viewLifecycleOwner, Observer {
                loadCoverImage(imageView, imageUrl, profileOptions, it as UserProfile?)
            })

            viewModel.songActions.accessState().observe(viewLifecycleOwner, Observer {
                handlePlaybackState(it)
            })

            viewModel.songActions.toastMessages().observe(viewLifecycleOwner, Observer {
                AppUtils.postToast(context, it.first, it.second)
            })

            // The action callback resolves the activity only when it runs; if the fragment has
            // been detached by then, the action is dropped.
            viewModel.asItemHandler().songMenuRequests().observe(viewLifecycleOwner, Observer {
                val myLibrary = this@MyLibraryFragment
                myLibrary.showSongMenu(it, entries@{ action ->
                    val activityContext = myLibrary.activity ?: return@entries
                    viewModel.songNavigator().showInActivity(activityContext, action, myLibrary.findNavController())
                })
            })
        }
    }

    /**
     * Inner class so it can read viewModel and binding; it maps every row to a layout id, which
     * also serves as its view type.
     */
    inner class LibraryAdapter(private val context: Context): PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(DiffCallback()) {
        /**
         * While true, the adapter reports exactly one row, the empty message, regardless of the
         * paged items.
         */
        private var emptyMode = false
        /**
         * Holds the most recent request, so a deferred update applies the latest value rather than
         * the one that was current when it was posted.
         */
        private var requestedEmptyMode = false
        override fun getItemCount(): Int {
            return if(!emptyMode) super.getItemCount() else 1
        }

        override fun getItemViewType(position: Int): Int {
            // Positions past the reported count, which can occur while the empty-mode count of 1
            // is in effect, get the no-view type.
            if(position >= itemCount) return R.layout.listitem_no_view
            if(!emptyMode) {
                val item = getItem(position)
                // Null placeholders and unknown items map to no-view, which onCreateViewHolder
                // turns into a TextItemViewHolder, just like footer rows.
                return when (item) {
                    is ListItem.ContentItem -> R.layout.listitem_song_vertical
                    is ListItem.FooterItem -> R.layout.listitem_footer_vertical
                    else -> R.layout.listitem_no_view
                }
            } else {
                return R.layout.listitem_empty_view_holder
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(position >= itemCount) return
            // In empty mode the method skips getItem, which in a paging adapter can also trigger
            // page loads.
            val item = if(!emptyMode)
                getItem(position) else null

            if(holder is SongViewHolder2) {
                // The venue state is read at bind time, and the click lambda keeps that snapshot.
                val connectedVenue = AppInitializer.instance().venueConnectionManager.connectionState().value
                val detail = item?.content()
                if(detail is SongHistoryEntry2) {
                    holder.bind(
                            context,
                            detail.record().song(),
                            detail.isFavorite(), false,
                            {
                                // Plays directly only when no venue is connected and either
                                // automatic variant selection is the default or a variant can be
                                // picked; for example, with a venue connected it always opens song
                                // selection.
                                if((Settings.INSTANCE.isAutomaticVariantSelectionDefault() || detail.record().song().pickVariant() != null) && connectedVenue == null) {
                                    viewModel.songNavigator().startSong(it)
                                } else {
                                    viewModel.songSelection().selectSong(it)
                                }
                            }
                        ) {
                                // The trailing lambda opens the options for the given song.
                                song ->
                        viewModel.songSelection().showSongOptions(song)
                    }

                }
            } else if(holder is TextItemViewHolder) {
                // Footer rows without a footer id are left unbound.
                val entry = item?.footerId() ?: return
                holder.bind(
                        context,
                        ListEntry(SingaApplication.instance().resources.getString(R.string.action_search_see_all), entry),
                        { seeAllEntry ->
                            viewModel.openEntry(seeAllEntry)
                        }
                )
            } else if(holder is MessageViewHolder) {
                holder.bind(context, false, null, SingaApplication.instance().resources.getString(R.string.prompt_profile_song_history_empty), null) {}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                // Any view type other than the empty holder and the song layout, including the
                // footer and no-view types, becomes a TextItemViewHolder.
                R.layout.listitem_empty_view_holder -> MessageViewHolder.create(parent)
                R.layout.listitem_song_vertical -> SongViewHolder2.create(parent)
                else -> return TextItemViewHolder.create(parent)
            }
        }

        /**
         * Records the request first, then returns early if the mode already matches.
         */
        fun setEmptyMode(value: Boolean) {
            requestedEmptyMode = value
            if(value == emptyMode) return
            // RecyclerView rejects adapter notifications while it is computing layout. When it is
            // busy, the change is posted and applied together with its notification afterwards.
            val recyclerView = binding?.recyclerView
            if(recyclerView != null && recyclerView.isComputingLayout) {
                recyclerView.post { setEmptyMode(requestedEmptyMode) }
                return
            }
            emptyMode = value
            // The whole data set changes because the row count switches between 1 and the paged
            // count.
            notifyDataSetChanged()
        }
    }
    companion object {
        /**
         * A ListEntry always opens song history, whatever it holds; a playlist opens with a flag
         * saying whether its owner is the current user; a Song2 opens with the "DEFAULT" argument;
         * anything else is ignored.
         */
        private fun MyLibraryFragment.navigateToDestination(next: Any?) {
            val nextDirections = if (next is ListEntry) {
                val actionTitle = SingaApplication.instance().resources.getString(R.string.title_fragment_song_history)

                MyLibraryFragmentDirections.toList("SONG_HISTORY", actionTitle)
            } else if (next is PlaylistEntity) {
                // With no current user, the id is -1, so ownership is true only for a playlist
                // whose user id is also -1.
                val currentUserId = AppInitializer.instance().currentItem?.id ?: -1
                MyLibraryFragmentDirections.toPlaylist(next.id, next.user.id == currentUserId)
            } else if (next is Song2) {
                MyLibraryFragmentDirections.toSong(next.id, "DEFAULT")
            } else return

            findNavController().navigate(nextDirections)
        }

        private fun MyLibraryFragment.loadCoverImage(coverView: ImageView?, imageUrl: String?, profileOptions: RequestOptions, currentUser: UserProfile?) {
            if (coverView == null) return
            // Binding the request to the fragment lets Glide pause and clear it together with the
            // fragment's lifecycle.
            Glide
                    .with(this)
                    .load(imageUrl)
                    .apply(profileOptions)
                    .into(coverView)
        }

        /**
         * Nothing happens without a profile. A subscriber plays the song, which may be null, and
         * an out-of-songs state shows the subscription ad.
         */
        private fun MyLibraryFragment.handlePlaybackState(it: Triple<AccessState, UserProfile?, Song2?>) {
            val currentStatus = it.first
            val currentProfile = it.second
            val currentSong = it.third
            if (currentProfile == null) return
            when (currentStatus) {
                AccessState.SUBSCRIBER -> this.playSong(currentSong)
                AccessState.SHOW_PREMIUM_AD -> {
                    val activity = activity as? MainActivity
                    val song = currentSong ?: return
                    // The premium prompt is shown only when the activity is a MainActivity, a song
                    // is present and a variant can be picked from it.
                    val brivaVio = song.pickVariant() ?: return
                    activity?.showFreemiumPrompt(true,
                        false,
                        song.id,
                        brivaVio.variantId())
                }
                AccessState.OUT_OF_SONGS -> {
                    val activity = activity as? MainActivity
                    activity?.showSubscriptionAd()
                }
                else -> return
            }
        }
    }
}
