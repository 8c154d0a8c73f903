/*
 * Shows the variants of one queued song, picked by the queue index from the navigation arguments,
 * with the song's cover art, artists, title and genres above a paged list. A fragment-scoped view
 * model drives the screen through LiveData: load status toggles loading, the song refills the
 * header, a back signal pops the queue navigation host and stops the activity-scoped shared
 * player, and paged variant data flows into the inner adapter. Taps and drags on list rows are
 * passed back to the view model's actions. Other components hear about this screen only through
 * local broadcasts: a stop broadcast in onStop and a hide broadcast from the close button.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import com.jallevio.client.util.UiUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bh.Image
import bh.ImageUtils
import bh.Song
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import eg.IntentActions
import eg.SharedViewModel
import fg.QueueVariantSelectionBinding
import pg.QueueItem
import pg.VariantItem
import pg.VariantViewHolder
import qg.QueueVariantSelectionArgs
import qg.QueueVariantSelectionViewModel
import com.bumptech.glide.request.RequestOptions
import ah.ResourceState
import ug.BaseFragment
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import vg.RoundedCornersTransformation
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside

class QueueVariantSelectionFragment : BaseFragment(),
    View.OnClickListener {

    // Binding
    private var binding: QueueVariantSelectionBinding? = null

    // View Model
    private lateinit var viewModel: QueueVariantSelectionViewModel
    /**
     * Scoped to the activity rather than this fragment, so it is the same instance other fragments
     * of that activity get.
     */
    private lateinit var sharedViewModel: SharedViewModel

    private val args: QueueVariantSelectionArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity ?: return;

        val viewModelFactory =
            QueueVariantSelectionViewModel.Factory(activity.application, args.queueIndex)

        // The factory passes the queue index from the navigation arguments, so the view model
        // knows which queue entry's variants to load.
        viewModel = ViewModelProvider(this,viewModelFactory)
            .get(QueueVariantSelectionViewModel::class.java)

        sharedViewModel = ViewModelProvider(activity).get(SharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QueueVariantSelectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // Sent on every onStop, including when the app goes to the background, so variant playback
        // stops whenever the screen is no longer visible.
        val intent = Intent(IntentActions.variantPlayerStop())
        intent.putExtra("variantPlayerStop", true)
        val localBroadcastManager = LocalBroadcastManager.getInstance(SingaApplication.appContext())
        localBroadcastManager.sendBroadcast(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val activity = activity ?: return;
        val context = context ?: return;

        // The layout manager and adapter are set before the variant observer runs, so submitted
        // pages have a list to land in.
        binding?.variantList?.layoutManager = SingaLinearLayoutManager(activity, false)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
        // not doubled if the view is recreated.
        viewModel.state.loadStatus.observe(viewLifecycleOwner, {
            handleLoadState(it)
        })

        viewModel.screen.navigateBack.observe(viewLifecycleOwner, {
            goBackFromQueue(activity);
        })

        viewModel.screen.song.observe(viewLifecycleOwner, {
            bindSong(context, it);
        })

        binding?.closeButton?.setOnClickListener(this);

        val adapter = VariantAdapter(context);

        binding?.variantList?.adapter = adapter;
        viewModel.screen.variants.observe(viewLifecycleOwner, {
            submitVariants(adapter, it)
        })

        // Refresh state from the paging adapter: while loading, the list is hidden behind the
        // indicator; on success and on error alike the list is shown again.
        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            val loadingIndicator = binding?.loadingIndicator
            val variantList = binding?.variantList;
            when (refresh) {
                is LoadState.Loading -> {
                    loadingIndicator?.visibility = View.VISIBLE
                    variantList?.visibility = View.GONE
                }
                is LoadState.NotLoading -> {
                    loadingIndicator?.visibility = View.GONE
                    variantList?.visibility = View.VISIBLE
                }
                is LoadState.Error -> {
                    loadingIndicator?.visibility = View.GONE
                    variantList?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun handleLoadState(state: ResourceState) {
        // Error and Success both end the loading state, so a failed load does not leave the screen
        // stuck on loading.
        when (state) {
            is ResourceState.Loading -> {
                setLoading(true)
            }
            is ResourceState.Error,
            is ResourceState.Success -> {
                setLoading(false)
            }
        }
    }

    private fun goBackFromQueue(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val hostQueueFragment =
            fragmentManager.findFragmentById(R.id.navHostFragmentQueue) as NavHostFragment
        // Pops the back stack of the queue's own navigation host, not the activity's main one,
        // then stops the shared player.
        NavHostFragment.findNavController(hostQueueFragment).popBackStack()


        sharedViewModel.player.stop()
    }

    private fun bindSong(context: Context, song: Song?) {
        // A null song leaves the header as it was.
        if (song == null) return;

        val imageCornerRadius = UiUtils.dpToPx(context, 4);
        val imageRequestOptions = RequestOptions().transforms(
            CenterCrop(),
            CenterInside(),
            RoundedCornersTransformation(context, imageCornerRadius, 2)
        ).placeholder(R.drawable.placeholder_playlist)

        val circleRequestOptions = RequestOptions()
            .transforms(CenterCrop(), CircleCrop())
            .placeholder(R.drawable.placeholder_playlist)

        // If the view is already destroyed, the method stops here and nothing further is bound.
        val coverMedium = binding?.coverMedium ?: return;
        val coverLarge = binding?.coverLarge ?: return;

        val mediumCoverImage = ImageUtils.findBySize(
            song.images,
            Image.Size.MEDIUM
        )?.url

        // Track Cover
        if (mediumCoverImage != null) {
            Glide
                .with(context)
                .load(ImageUtils.findBySize(song.images, Image.Size.MEDIUM)?.url)
                .apply(imageRequestOptions)
                .into(coverMedium)

            // This can be null when the song has a medium image but no extra-large one.
            val largeCoverImage = ImageUtils.findBySize(
                song.images,
                Image.Size.EXTRALARGE
            )?.url

            // Circular Image
            Glide
                .with(context)
                .load(largeCoverImage)
                .apply(circleRequestOptions)
                .into(coverLarge)

        } else {
            Glide
                .with(context)
                .load(R.drawable.placeholder_playlist)
                .apply(imageRequestOptions)
                .into(coverMedium)
        }

        // Artists are joined with commas, so artists "A" and "B" give "A, B". An empty artist list
        // gives an empty string.
        val artistNames = arrayListOf<String>()
        for (artist in song.artists) {
            artistNames.add(artist.name)
        }
        binding?.artistName?.text = artistNames.joinToString(", ") { artist -> artist }
        binding?.songTitle?.text = song.title

        // Each genre name is passed through UiUtils.formatName before joining, again with ", "
        // between names.
        val genreNames = song.genres.map { UiUtils.formatName(it.name) }
        binding?.genreNames?.text = genreNames.joinToString(", ") { it }
    }

    private fun submitVariants(
        adapter: VariantAdapter,
        data: PagingData<QueueItem<VariantItem>>
    ) {
        // submitData is a suspending call, so it runs in a coroutine tied to the fragment's
        // lifecycleScope. Each new emission from the variants LiveData launches a new submission.
        lifecycleScope.launch {
            adapter.submitData(data)
        }
    }

    inner class VariantAdapter(private val context: Context) :
        PagingDataAdapter<QueueItem<VariantItem>, VariantViewHolder>(VariantDiffCallback()) {
        override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
            // Guards against a position past the current item count, for example after the data
            // has shrunk.
            if (position >= itemCount) return

            // Only Variant items are bound. A null item or any other QueueItem type leaves the
            // holder as it was.
            when (val item = this.getItem(position)) {
                is QueueItem.Variant -> {
                    holder.bind(context,
                        item.value.id,
                        item.value.title,
                        onClick = {
                            viewModel.actions.playVariant(item.value.id)
                        },
                        onDragUpdate = {
                            viewModel.actions.reorderVariant(it, item.value.id)
                        })
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
            return VariantViewHolder.create(parent)
        }

        /**
         * Every row returns the same layout id as its view type, and onCreateViewHolder ignores
         * the type, so all rows use one holder kind.
         */
        override fun getItemViewType(position: Int): Int {
            return R.layout.listitem_variant_vertical;
        }
    }

    override fun onClick(v: View) {
        if (binding?.closeButton?.id == v.id) {
            // Close player screen
            val intent = Intent(IntentActions.variantPlayerHide())
            val localBroadcastManager = LocalBroadcastManager.getInstance(SingaApplication.appContext())
            localBroadcastManager.sendBroadcast(intent)

            activity?.onBackPressed();
        }
    }
}
