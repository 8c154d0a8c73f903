/*
 * Shows a paged list of artists, singlists or songs, built by a SongListViewFragment view model
 * from the navigation args (list type, artist id and search term). The view model is made in
 * onCreate, so it exists before onCreateView wires up the adapter, toolbar and observers. A row
 * click is reported through the view model and then navigates with ListFragmentDirections. Song
 * menus and version choices come back as LiveData events that open a menu or the version screen.
 * An empty-state view, and for the user's own singlists a create button, complete the screen.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.OptionsMenuFragment
import app.common.SongMenuResult
import app.model.Artist2
import app.model.PlaylistEntity
import app.sync.FetchResult
import app.ui.ListFragmentArgs
import app.ui.adapter.AllPlaylistViewHolder
import app.ui.adapter.ArtistViewHolder
import app.ui.adapter.ListItem
import app.ui.adapter.SongHistoryEntryWithFavorite
import app.ui.adapter.SongViewHolder
import app.ui.adapter.SongWithFavorite
import app.ui.binding.ListFragmentBinding
import app.ui.binding.ToolbarCollapsingBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.R

/** A list of songs, artists or singlists ("see all", an artist's songs, favourites, history, more search results). */
class ListFragment : OptionsMenuFragment() {

    /**
     * Comes from the navigation arguments. listType also goes to the singlist binding and decides
     * whether the create button shows.
     */
    private val args: ListFragmentArgs by navArgs()
    private lateinit var viewModel: SongListViewFragment

    /**
     * The adapter is an inner class, so its bind callbacks can reach the fragment's view model,
     * context and nav controller.
     */
    inner class ListAdapter : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {
        /**
         * The layout id doubles as the view type, so onCreateViewHolder maps it straight back to a
         * holder. Null placeholder rows and any other item count as songs.
         */
        override fun getItemViewType(position: Int): Int = when (getItem(position)?.asItem()) {
            is Artist2 -> R.layout.listitem_artist_vertical
            is PlaylistEntity -> R.layout.listitem_playlist_vertical
            else -> R.layout.listitem_song_vertical
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            R.layout.listitem_artist_vertical -> ArtistViewHolder.create(parent)
            R.layout.listitem_playlist_vertical -> AllPlaylistViewHolder.create(parent)
            else -> SongViewHolder.create(parent)
        }

        /**
         * Checks the item's type again and then casts the holder to the matching kind. The casts
         * hold because getItemViewType picked the holder from the same item.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)?.asItem()
            if (item is Artist2) {
                (holder as ArtistViewHolder).bind(requireContext(), item) {
                    viewModel.onItemClick(it)
                    // Opens this same fragment as the artist's list, with list type ARTIST, the
                    // artist's name as the title and the artist's id.
                    findNavController().navigate(ListFragmentDirections.actionToSelf("ARTIST", it.name, it.id))
                }
                return
            }
            if (item is PlaylistEntity) {
                (holder as AllPlaylistViewHolder).bind(requireContext(), item, false, args.listType) {
                    // The Boolean passed on tells the singlist screen whether the signed-in user's
                    // id equals the singlist owner's id.
                    val userId = AppInitializer.instance.currentItem?.id ?: -1
                    findNavController().navigate(ListFragmentDirections.actionToPlaylist(it.id, it.user.id == userId))
                }
                return
            }
            // Favourite rows and history rows are unpacked into the song and its flag. Any other
            // item, including a null placeholder, leaves the holder unbound.
            val (song, isFavorite) = when (item) {
                is SongWithFavorite -> item.item to item.isFavorite
                is SongHistoryEntryWithFavorite -> item.item.song to item.isFavorite
                else -> return
            }
            (holder as SongViewHolder).bind(requireContext(), song, isFavorite, {
                // The tap is reported to the view model first, and then the song screen opens.
                viewModel.onItemClick(it)
                findNavController().navigate(ListFragmentDirections.actionToSong(it.id, "DEFAULT"))
            }, { viewModel.selectSong(it) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment with a factory, so the args reach the view model and each list
        // screen keeps its own view model across configuration changes.
        viewModel = ViewModelProvider(this, SongListViewFragment.Factory(requireActivity().application, null, args.listType, args.artistId, args.searchTerm))[SongListViewFragment::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListFragmentBinding.inflate(inflater, container, false)
        val adapter = ListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // contentLive is cast to PagingData of ListItem without a check. submitData is bound to
        // the view's lifecycle, so paging stops with the view.
        @Suppress("UNCHECKED_CAST")
        viewModel.contentLive.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it as PagingData<ListItem>) }

        // AppBarConfiguration built from the graph treats only the graph's start destination as
        // top level, so every other destination shows an up arrow.
        val toolbar = ToolbarCollapsingBinding.bind(binding.toolbarContainer.inflate())
        toolbar.toolbar.setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))
        toolbar.txtToolbarTitle.text = args.title
        // on an artist's list, the artist's own menu
        viewModel.detailLiveData.observe(viewLifecycleOwner) { artist ->
            if (artist !is Artist2 || toolbar.toolbar.menu.size() > 0) return@observe
            // The menu-size check keeps later emissions of the artist from inflating a second copy
            // of the menu.
            toolbar.toolbar.inflateMenu(R.menu.list_artist)
            toolbar.toolbar.setOnMenuItemClickListener {
                // Reads the artist again at click time, so the menu uses the latest emission.
                showArtistMenu(viewModel.detailLiveData.value as Artist2) { viewModel.showInActivity(requireActivity(), it, findNavController()) }
                true
            }
        }

        viewModel.songSelectedLive.observe(viewLifecycleOwner) { song ->
            showSongMenu(song) { viewModel.showInActivity(requireActivity(), it, findNavController()) }
        }
        // Only results that need a version choice are handled here, and every other song menu
        // result is ignored.
        viewModel.getSettings().observe(viewLifecycleOwner) { event ->
            if (event is SongMenuResult.RequiresVariant) navigateToVariantSelection(event.song, event.variantSelectionActionType)
        }
        // The loading indicator shows only while the fetch is in the Loading state.
        viewModel.getRecentSongs().observe(viewLifecycleOwner) { setLoading(it is FetchResult.Loading) }
        // The first element of each status pair is the toast's text.
        viewModel.getStatus().observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it.first, Toast.LENGTH_SHORT).show() }

        // A null value counts as not empty, so the empty view stays hidden until the view model
        // emits true.
        viewModel.pagedLiveData.observe(viewLifecycleOwner) { empty ->
            binding.emptyView.emptyContainer.visibility = if (empty == true) View.VISIBLE else View.GONE
        }
        binding.emptyView.btEmptyBrowse.setOnClickListener { findNavController().navigate(R.id.discoveryFragment) }
        // Only the USER_PLAYLISTS list offers the button that opens singlist creation.
        if (args.listType == "USER_PLAYLISTS") {
            binding.createButton.visibility = View.VISIBLE
            binding.createButton.setOnClickListener { findNavController().navigate(ListFragmentDirections.actionToPlaylistCreation(null)) }
        }
        return binding.root
    }
}
