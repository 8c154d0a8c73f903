/*
 * Shows a venue's queues in a borderless dialog and lets the user pick one. onCreate builds
 * VenueQueueViewModel from the venueId and privateVenueCode navigation arguments, and
 * onViewCreated needs that view model to be set before it subscribes to its loading, toast,
 * dismissal and queue-list LiveData. Queue lists become static paging data for the inner adapter.
 * Item taps in the adapter go back to the view model's queue sink, either as a message or as a
 * request to add the venue to the queue.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import app.common.AppUtils
import app.common.BaseDialogFragment
import app.model.Venue2
import app.model.VenueQueueInfo
import app.sync.FetchResult
import app.ui.VenueQueueFragmentArgs
import app.ui.adapter.ListItem
import app.ui.adapter.VenueQueueViewHolder
import app.ui.binding.VenueQueueFragmentBinding
import kotlinx.coroutines.launch

class VenueQueueFragment : BaseDialogFragment() {
    /**
     * Reads the arguments lazily on the first use of navArgs, which happens in onCreate; a
     * fragment opened without arguments throws IllegalStateException at that point.
     */
    private val navArgsLazy = NavArgsLazy(
        VenueQueueFragmentArgs::class,
        argumentProducer = { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
    )

    val navArgs: VenueQueueFragmentArgs
        get() = navArgsLazy.value

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call.
     */
    private var binding: VenueQueueFragmentBinding? = null
    private lateinit var viewModel: VenueQueueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity this returns before the view model is assigned.
        val activityContext = activity ?: return

        val trackerfy = AppInitializer.getInstance().trackerfy
        trackerfy.logScreenView("VenueQueueView", null, null)

        val app = activityContext.application
        val factory = VenueQueueViewModel.VenueQueueViewModelFactory(
            app,
            navArgs.venueId,
            navArgs.privateVenueCode
        )
        viewModel = ViewModelProvider(this, factory).get(VenueQueueViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VenueQueueFragmentBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
            ?: return

        val dialogWindowAttrs = dialog?.window?.attributes
        dialogWindowAttrs?.windowAnimations = R.style.RightInOutAnimation

        // Only Loading turns the loading state on; Success, Failure and Idle all turn it off.
        viewModel.songActions.recentSongs.observe(viewLifecycleOwner) { status ->
            when (status) {
                is FetchResult.Success,
                is FetchResult.Failure -> setLoadingState(false)
                is FetchResult.Loading -> setLoadingState(true)
                is FetchResult.Idle -> setLoadingState(false)
            }
        }

        viewModel.songActions.status.observe(viewLifecycleOwner) {
            // Passes the first and second values of the emitted pair to postToast as they stand.
            AppUtils.postToast(context, it.first, it.second)
        }

        // Any emission closes the dialog, whatever its value.
        viewModel.selfAsMessageSink.queueLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }

        val adapter = VenueQueueAdapter(context)
        binding?.recyclerView?.layoutManager = SingaLinearLayoutManager(activity, false)
        binding?.recyclerView?.adapter = adapter

        // Each emission replaces the whole list shown by the adapter.
        viewModel.selfAsMessageSink.queueItems.observe(viewLifecycleOwner) {
            submitQueueItems(adapter, it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, so it is done
        // here while the dialog is being built.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun submitQueueItems(adapter: VenueQueueAdapter, venue: Venue2?) {
        // A null venue or a null queue list submits nothing, so the adapter keeps whatever it
        // showed before.
        val queues = venue?.queues
            ?: return

        // submitData suspends, hence the coroutine; for example, a venue with three queues becomes
        // three ContentItem entries in one static page.
        lifecycleScope.launch {
            val contentItems = queues.map(ListItem::ContentItem)
            val pagingData = PagingData.from<ListItem>(contentItems)
            adapter.submitData(pagingData)
        }
    }

    inner class VenueQueueAdapter(private val context: Context) :
        PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position >= itemCount) return
            // getItem can yield null for a slot that is not loaded, and then the holder is left
            // unbound.
            val item = getItem(position)
                ?: return

            if (holder is VenueQueueViewHolder) {
                // Items that are not VenueQueueInfo are skipped.
                val info = item.asItem() as? VenueQueueInfo
                    ?: return

                // A closed queue or the already connected venue only shows a message
                holder.bind(context, info) {
                    if (it.isAcceptingRequests) {
                        // The connected venue is the second value of the current session pair.
                        // With no session it is null, and the request goes ahead. For example, if
                        // the connected id is 5, tapping a queue with id 5 shows the
                        // already-connected toast, while a queue with id 7 calls addVenueToQueue.
                        val connectedVenue = AppInitializer.getInstance()
                            .venueConnectionManager
                            .venueSession.value?.second

                        if (connectedVenue != null && it.id == connectedVenue.id) {
                            viewModel.selfAsQueueSink.showMessage(
                                context.resources.getString(R.string.toast_venue_already_connected),
                                Toast.LENGTH_SHORT
                            )
                        } else {
                            viewModel.selfAsQueueSink.addVenueToQueue(it)
                        }
                    } else {
                        viewModel.selfAsQueueSink.showMessage(
                            context.resources.getString(R.string.toast_queue_not_open),
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VenueQueueViewHolder.create(parent)
        }

        /**
         * Every position reports the same view type, and onCreateViewHolder ignores it, building
         * every row with VenueQueueViewHolder.create.
         */
        override fun getItemViewType(position: Int): Int {
            return R.layout.listitem_venue_queue
        }
    }
}
