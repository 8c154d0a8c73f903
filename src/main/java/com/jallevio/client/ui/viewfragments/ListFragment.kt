package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.OptionsMenuFragment
import app.ui.ListFragmentArgs
import app.ui.adapter.ListItem
import app.ui.adapter.SongHistoryEntryWithFavorite
import app.ui.adapter.SongViewHolder
import app.ui.adapter.SongWithFavorite
import app.ui.binding.ListFragmentBinding

/** A list of songs, artists or singlists ("see all", an artist's songs, favourites, history, more search results). */
class ListFragment : OptionsMenuFragment() {

    private val args: ListFragmentArgs by navArgs()
    private lateinit var viewModel: SongListViewFragment

    inner class ListAdapter : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = SongViewHolder.create(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)?.asItem()
            val (song, isFavorite) = when (item) {
                is SongWithFavorite -> item.item to item.isFavorite
                is SongHistoryEntryWithFavorite -> item.item.song to item.isFavorite
                else -> return
            }
            (holder as SongViewHolder).bind(requireContext(), song, isFavorite, {
                viewModel.onItemClick(it)
                findNavController().navigate(ListFragmentDirections.actionToSong(it.id, "DEFAULT"))
            }, { viewModel.selectSong(it) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, SongListViewFragment.Factory(requireActivity().application, null, args.listType, args.artistId, args.searchTerm))[SongListViewFragment::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListFragmentBinding.inflate(inflater, container, false)
        val adapter = ListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        requireActivity().title = args.title
        @Suppress("UNCHECKED_CAST")
        viewModel.contentLive.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it as PagingData<ListItem>) }
        return binding.root
    }
}
