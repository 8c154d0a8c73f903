/*
 * Shows a paged list of playlists so that the song ids from the navigation arguments can be added
 * to one of them. onCreate builds a view model from those ids; onViewCreated then sets up the
 * toolbar, a divider, the adapter with a retry footer and observers on the view model's LiveData.
 * Tapping a playlist row calls addSongToPlaylist, a success emission pops the back stack, and
 * status emissions show a toast. The create button and the empty-state action both open playlist
 * creation with the current song ids. The binding exists only between onCreateView and
 * onDestroyView, so every use of it goes through safe calls.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.common.RetryLoadStateAdapter as ArtistIdRef
import app.common.OptionsMenuFragment
import app.ui.AddToPlaylistFragmentArgs
import app.ui.adapter.ListItem
import app.ui.adapter.AllPlaylistViewHolder
import app.ui.binding.AddToPlaylistFragmentBinding
import app.venuelist.ImageViewHolder
import app.model.PlaylistEntity
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import ui.divider.DividerItemDecoration
import kotlinx.coroutines.launch
import ui.getPlaylists
import ui.getSongIds
import ui.getSongs
import ui.getSuccess
import ui.isLoading

class AddToPlaylistFragment : OptionsMenuFragment(), View.OnClickListener {

    /**
     * Navigation arguments; their songIds array seeds the view model.
     */
    private val args : AddToPlaylistFragmentArgs by navArgs()

    private var binding: AddToPlaylistFragmentBinding? = null
    /**
     * Assigned in onCreate, before onViewCreated or any click reads it.
     */
    private lateinit var viewModel: AddToPlaylistViewModel

    /**
     * Returns the navigation arguments unchanged; onCreate reads songIds from them.
     */
    private fun getSharedViewModel(): AddToPlaylistFragmentArgs {
        return args
    }

    /**
     * Reacts only to the create button. The current song id list becomes an IntArray, for example
     * [3, 7] gives intArrayOf(3, 7), or null when the LiveData holds no value yet.
     */
    override fun onClick(v: View) {
        if (v.id == binding?.createPlaylistButton?.id) {
            val songIds = viewModel.getPlaylistActions().getSongIds().value
            val songIdsArray =  if(songIds != null) songIds.toIntArray() else null
            val action = PlaylistDirections.actionToPlaylistCreation(songIdsArray);
            findNavController().navigate(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity ?: return
        val ait = AppInitializer.getInstance()
        // Records one screen event for each fragment creation, not for each view recreation.
        ait.getTrackerfy().trackEvent("AddToPlaylistListView", null, null)

        val application = activity.application

        // Copies the argument array into an ArrayList for the factory.
        val songIds = getSharedViewModel().songIds.toCollection(ArrayList())
        // The provider is scoped to this fragment, so an existing view model is reused after
        // recreation and the factory runs only when none exists.
        viewModel = ViewModelProvider(this, AddToPlaylistViewModel.Factory(application, songIds))[AddToPlaylistViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = AddToPlaylistFragmentBinding.inflate(inflater, container, false)
        binding = b

        return b.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context ?: return

        val navController = findNavController()

        // When navigate-up cannot be handled, the false fallback means nothing further is done.
        val appBarConfiguration = AppBarConfiguration(
            navController.graph,
            drawerLayout = null,
            fallbackOnNavigateUpListener = { false }
        )

        val b = binding ?: return
        // Without a toolbar, everything below is skipped, including the adapter and all observers.
        val toolbar = b.toolbar ?: return

        b.collapsingToolbar?.let {
            it.setupWithNavController(
                toolbar,
                navController,
                appBarConfiguration
            )
        }

        b.createPlaylistButton?.setOnClickListener(this)

        // If the divider drawable cannot be loaded, setup stops here, before the adapter is
        // attached.
        val divider = ContextCompat.getDrawable(context, R.drawable.div_default) ?: return
        val itemDecoration = DividerItemDecoration(divider, context, withFirstItemDivider = false, withBottomDivider = false)

        b.recyclerView?.layoutManager = SingaLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        b.recyclerView?.addItemDecoration(itemDecoration)

        val adapter = PlaylistAdapter(context)
        // The load-state footer's retry action asks the adapter to retry the failed page load.
        val refresher = ArtistIdRef {
            adapter.retry()
        }

        b.recyclerView?.adapter = adapter.withLoadStateFooter(refresher)

        // submitData suspends until the paging stream is replaced, so each emission is handed over
        // inside a coroutine.
        viewModel.getPlaylistActions().getSongs().observe(viewLifecycleOwner) { pendingSongAction ->
            lifecycleScope.launch { adapter.submitData(pendingSongAction) }
        }

        // Each boolean switches the adapter between the playlist rows and the single empty-state
        // row.
        viewModel.getPlaylistActions().getPlaylists().observe(viewLifecycleOwner) { showEmptyView ->
            adapter.setShowEmptyView(showEmptyView)
        }

        // The pair's first and second values are passed straight to postToast.
        viewModel.getSongActions().getStatus().observe(viewLifecycleOwner) { statusMessage ->
            AppUtils.postToast(context, statusMessage.first, statusMessage.second)
        }

        // Any emission closes this screen, whatever its value.
        viewModel.getPlaylistActions().getSuccess().observe(viewLifecycleOwner) { success ->
            findNavController().popBackStack()
        }

        viewModel.getPlaylistActions().isLoading().observe(viewLifecycleOwner) { loading ->
            setLoading(loading)
        }

        viewModel.getPlaylistActions().getSongIds().observe(viewLifecycleOwner) { pendingSongAction ->

        }
    }

    inner class PlaylistAdapter(private val context: Context) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(
        ItemDiffCallback()
    ) {

        /**
         * The state the adapter currently draws; it changes only together with
         * notifyDataSetChanged.
         */
        private var showEmptyView: Boolean = false
        /**
         * The latest requested state, read by a deferred retry so that only the newest request is
         * applied.
         */
        private var requestedShowEmptyView: Boolean = false

        /**
         * The empty state always occupies exactly one row.
         */
        override fun getItemCount(): Int {
            if (showEmptyView) {
                return 1
            }
            return super.getItemCount()
        }

        /**
         * Positions past itemCount map to the placeholder layout; otherwise the flag picks between
         * a playlist row and the empty row.
         */
        override fun getItemViewType(position: Int) = when {
            position >= itemCount -> R.layout.listitem_no_view
            !showEmptyView -> R.layout.listitem_playlist_vertical
            else -> R.layout.listitem_empty_view_holder_no_title
        }

        /**
         * Example: true arrives while the list is laying out, so a retry is posted. If false then
         * arrives, it matches the shown state and returns early. When the posted retry runs it
         * reads false, finds no change and does nothing.
         */
        fun setShowEmptyView(value: Boolean) {
            requestedShowEmptyView = value
            if(value == showEmptyView) {
                return
            }

            // The flag is stored together with the refresh, never without it; while the list is
            // laying out, the change is posted.
            val recyclerView = binding?.recyclerView
            if (recyclerView != null && recyclerView.isComputingLayout) {
                recyclerView.post { setShowEmptyView(requestedShowEmptyView) }
                return
            }
            showEmptyView = value
            notifyDataSetChanged()
        }

        /**
         * Every type other than the playlist row, the empty and placeholder types included, gets
         * an ImageViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            when (viewType) {
                R.layout.listitem_playlist_vertical ->
                    AllPlaylistViewHolder.create(parent)
                else ->
                    ImageViewHolder.create(parent)
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position >= itemCount) {
                return
            }

            // In the empty state no paged item is read, so a playlist holder would bind nothing.
            val item = if(!showEmptyView) getItem(position) else null

            // Items that do not cast to PlaylistEntity leave the row unbound. The callback
            // receives the tapped playlist's id.
            when (holder) {
                is AllPlaylistViewHolder -> (item?.asItem() as? PlaylistEntity)?.let { playlist ->
                    holder.bind(
                        context,
                        playlist,
                        true,
                        "AddToPlaylistListView"
                    ) { playlistId ->
                        viewModel.getSongActions2().addSongToPlaylist(playlistId)
                    }
                }
                is ImageViewHolder -> {
                    // The empty-state row shows the heart icon, the prompt and the create label;
                    // its action repeats the create button's navigation.
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_heart_green)
                    holder.bind(
                        context,
                        true,
                        drawable,
                        SingaApplication.getInstance().resources.getString(R.string.prompt_emptyview_singlists_ingress),
                        SingaApplication.getInstance().resources.getString(R.string.action_singlist_create)
                    ) {
                        val songIds = viewModel.getPlaylistActions().getSongIds().value
                        val songIdsArray =  if(songIds != null) songIds.toIntArray() else null
                        val action = PlaylistDirections.actionToPlaylistCreation(songIdsArray);
                        findNavController().navigate(action)
                    }
                }
            }
        }
    }
}
