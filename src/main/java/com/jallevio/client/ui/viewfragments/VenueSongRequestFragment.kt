/*
 * Shows a venue's song request queue as a bottom-anchored dialog: a paged list of approved and
 * pending requests, a header with the estimated wait, the venue title, and buttons to disconnect,
 * close or browse. onCreate builds the view model and onCreateView builds the binding.
 * onViewCreated then wires LiveData observers from the model's songActions and actionsListener,
 * plus the shared venue connection flow, all tied to the view lifecycle. PagingData from
 * pendingSongLiveData feeds SongRequestAdapter, whose load-state listener switches between the
 * list and the empty state. The binding exists only between onCreateView and onDestroyView, so
 * every view access goes through a null-safe call.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.EmptyViewStructureKeys
import app.ui.adapter.ListItem
import app.ui.adapter.SongRequestEmptyState
import app.ui.adapter.SongRequestStatus
import app.ui.adapter.VenueQueueViewHolder2
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SongRequestBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.QueueActions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import app.common.BaseDialogFragment
import app.common.ConfirmationAction
import app.common.DurationFormatter
import app.common.SongMenuResult
import kotlinx.coroutines.launch
import model.QueueRequest2
import app.model.SimpleVenueQueue2
import model.Venue2
import app.model.VenueQueueInfo
import app.brivavio.SongRequestDialog
import app.sync.FetchResult
import app.venuelist.EmptyStateViewHolder
import app.venuelist.HeaderViewHolder

class VenueSongRequestFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; observers and click handlers use ?. so
     * they do nothing while it is null.
     */
    private var binding: SongRequestBinding? = null
    /**
     * Stays null if onCreate found no activity; onViewCreated then returns before registering any
     * observer, and button callbacks skip navigation.
     */
    private var viewModel: VenueRequestsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = getActivity() ?: return

        // Runs once per fragment creation, not on each view recreation.
        AppInitializer.instance.trackerfy.trackScreen("VenueSongRequestView", null, null)

        val application = activity.application
        // Scoped to this fragment, so the same model instance is returned for later view
        // recreations of this fragment.
        val model = ViewModelProvider(
            this,
            VenueRequestsViewModel.ViewModelFactory(application)
        )[VenueRequestsViewModel::class.java]

        this.viewModel = model
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SongRequestBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the parent in both directions; onCreateDialog only
        // sets background and gravity.
        getDialog()?.window?.let { it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }

        val manager = AppInitializer.instance.venueConnectionManager
        // Runs on every start of the fragment; connectionFlow from the same manager is observed in
        // onViewCreated to close this view when the connection ends.
        manager.startCollectors()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val context = getContext() ?: return

        binding?.disconnectButton?.setOnClickListener(this)
        binding?.closeButton?.setOnClickListener(this)
        binding?.emptyState?.browseButton?.setOnClickListener(this)
        binding?.recyclerView?.layoutManager = SingaLinearLayoutManager(getActivity(), false)
        // Hidden until the adapter's first refresh finishes; the load-state listener decides
        // visibility afterwards.
        binding?.emptyState?.container?.setVisibility(View.GONE)

        // Held only as a local; the load-state listener, the item click callback and the
        // pendingSongLiveData observer all capture this instance.
        val adapter = SongRequestAdapter(context)
        binding?.recyclerView?.adapter = adapter

        val model = this.viewModel ?: return

        // Success or Failure hides the loading state and Loading shows it; any other FetchResult
        // leaves it unchanged.
        model.songActions.recentSongs.observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            if (it is FetchResult.Success || it is FetchResult.Failure)
                setLoadingState(false)
            else if (it is FetchResult.Loading)
                setLoadingState(true)
        })

        // Only the refresh state matters here. Once it is NotLoading or Error, exactly one of the
        // empty container and the list is visible. For example, a finished refresh with 0 items
        // shows the empty state and hides the list, while 4 items do the opposite.
        val adapterCallback = object : Function1<CombinedLoadStates, Unit> {
            override fun invoke(loadStates: CombinedLoadStates) {
                val status = loadStates.refresh
                val loaded = status is LoadState.NotLoading
                val failed = status is LoadState.Error

                if (loaded || failed) {
                    binding?.emptyState?.container?.setVisibility(if (adapter.getItemCount() > 0) View.GONE else View.VISIBLE)
                    binding?.recyclerView?.setVisibility(if (adapter.getItemCount() != 0) View.VISIBLE else View.GONE)
                } else {
                    val loading = status is LoadState.Loading
                }
            }
        }
        adapter.addLoadStateListener(adapterCallback)

        // Completed dismisses the active dialog, but only while state is not saved and the dialog
        // is showing. RequiresVariant opens variant selection and Dismissed pops the back stack.
        // RequiresConfirmation asks first and passes the confirmed result to the navigator.
        model.songActions.settings.observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            when (it) {
                is SongMenuResult.Completed -> {
                    if (!isStateSaved()) {
                        val dialog = activeDialog
                        if (dialog != null && dialog.isShowing)
                            activeDialog?.dismiss()
                    }
                }
                is SongMenuResult.RequiresVariant -> {
                    navigateToVariantSelection(it.song, it.variantSelectionActionType)
                }
                is SongMenuResult.Dismissed -> {
                    findNavController().popBackStack()
                }
                is SongMenuResult.RequiresConfirmation -> {
                    showActionDialog(it.action) {
                        val activity = getActivity()
                        if (activity != null)
                            model.navigator.showInActivity(activity, it, findNavController())
                    }
                }
            }
        })

        // Each emission builds a new dialog for the given list; if state is already saved, the
        // dialog is built but never shown.
        model.actionsListener.songRequestsLiveData.observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            val dialog = SongRequestDialog(context, it as List<QueueRequest2>)
            if (!isStateSaved())
                dialog.show()
        })

        // The emitted value is not used: the venue triple and queue entry are both re-read from
        // their LiveData values, so the text reflects whatever they hold at this moment.
        model.actionsListener.queueEntryLiveData.observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            val resource = model.actionsListener.venueInfoLiveData.value as Triple<Venue2, VenueQueueInfo, QueueRequest2?>?
            val request = resource?.third
            val queueEntry = model.actionsListener.queueEntryLiveData.value as SimpleVenueQueue2?
            val singersAhead = request?.singersAhead

            // The user's own request takes priority. With 0 singers ahead it shows the user's-turn
            // notice and clears the count. Otherwise it shows the wait only when minutesUntilStart
            // is known, e.g. 3 ahead and 12 minutes gives "<queue length> ~ <12 min>" and "3
            // <singers>". Without a request, the whole queue's duration and size are used.
            if (request != null) {
                if (singersAhead == null || singersAhead != 0) {
                    val minutesUntilStart = request.minutesUntilStart
                    if (minutesUntilStart != null) {
                        val durationText = DurationFormatter(context).formatDuration(minutesUntilStart, true, true)
                        binding?.queueLength?.text = resources.getString(R.string.notice_venue_request_queue_length) + " ~ " + durationText
                        binding?.queueCount?.text = "$singersAhead ${resources.getString(R.string.notice_venue_request_singers)}"
                    }
                } else {
                    binding?.queueLength?.text = resources.getString(R.string.notice_venue_songrequest_users_turn)
                    binding?.queueCount?.text = ""
                }
            }
            else if (queueEntry != null) {
                val durationText = DurationFormatter(context).formatDuration(queueEntry.duration, true, true)
                binding?.queueLength?.text = resources.getString(R.string.generic_queue) + " ~ " + durationText
                binding?.queueCount?.text = "${queueEntry.size} ${resources.getString(R.string.notice_venue_request_singers)}"
            }
        })

        model.actionsListener.venueInfoLiveData.observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            val (venue, queue, request) = it as Triple<Venue2, VenueQueueInfo, QueueRequest2?>
            // The queue name is added only for venues with several queues, e.g. two queues give
            // "<queue> @ <venue>" and one queue gives just the venue name.
            val title = if (venue.queues.size > 1) "${queue.name} @ ${venue.name}" else venue.name

            binding?.title?.text = title

            // Every venue info emission also refreshes the requests listener.
            model.requestsListener.refresh()
        })

        // The removal dialog's result goes to the navigator only if the fragment is still attached
        // to an activity.
        model.actionsListener.removeSongLiveData.observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            val request = it as QueueRequest2
            showRemoveSongDialog(request) {
                val activity = getActivity()
                if (activity != null)
                    model.navigator.showInActivity(activity, it, findNavController())
            }
        })

        model.actionsListener.confirmationLiveData.observe(getViewLifecycleOwner(), LifecycleObserverAdapter{
            val action = it as ConfirmationAction
            showActionDialog(action) {
                val activity = getActivity()
                if (activity != null)
                    model.navigator.showInActivity(activity, it, findNavController())
            }
        })

        val flow = AppInitializer.instance.venueConnectionManager.connectionFlow
        flow.asLiveData().observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            // Any non-null value keeps the view open; only null triggers the close path, which
            // matches the close button's broadcast-then-pop sequence.
            val connection = it as Triple<*, *, *>?

            // no active venue connection any more: close the queue view
            if (connection == null) {
                val intent = Intent(QueueActions.userClosesQueueAction)
                LocalBroadcastManager.getInstance(SingaApplication.instance).sendBroadcast(intent)
                findNavController().popBackStack()
            }
        })

        model.actionsListener.pendingSongLiveData.observe(getViewLifecycleOwner(), LifecycleObserverAdapter {
            val pagingData = it as PagingData<ListItem>
            // submitData suspends, so it must run inside a coroutine; each new PagingData emission
            // launches another submission.
            lifecycleScope.launch {
                adapter.submitData(pagingData)
            }
        })
    }

    /**
     * Dispatches by comparing the clicked view's id with the three bound buttons; ids that match
     * none do nothing.
     */
    override fun onClick(view: View) {
        val disconnectButton = binding?.disconnectButton
        if (disconnectButton != null && view.id == disconnectButton.id) {
            // The disconnect confirmation is built here from string resources; once confirmed, its
            // result is handed to the navigator like other confirmations.
            val action = ConfirmationAction(true, resources.getString(R.string.title_dialog_venue_disconnect), resources.getString(R.string.notice_venue_disconnect_ingress), resources.getString(R.string.action_venue_disconnect), null)
            showActionDialog(action) {
                val activity = getActivity()
                if (activity != null) {
                    this.viewModel?.navigator?.showInActivity(activity, it, findNavController())
                }
            }
        } else {
            val closeButton = binding?.closeButton
            if (closeButton != null && view.id == closeButton.id) {
                val intent = Intent(QueueActions.userClosesQueueAction)
                LocalBroadcastManager.getInstance(SingaApplication.instance).sendBroadcast(intent)
                findNavController().popBackStack()
            } else {
                val browseButton = binding?.emptyState?.browseButton
                if (browseButton != null && view.id == browseButton.id) {
                    // Navigates to browsing and then dismisses this dialog.
                    findNavController().navigate(VenueSongRequestDirections.DirectionsFactory.create())
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window

        // Window features must be requested before content is set, so this happens while the
        // dialog is being created and before it is returned.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent background lets the layout's own shape show through.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        return dialog
    }

    /**
     * An inner class so the item click callback can reach the fragment's viewModel.
     */
    inner class SongRequestAdapter(private val context: Context) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

        /**
         * Layout ids double as view types. Positions at or past the item count map to
         * listitem_no_view. Null placeholders and items other than content or header map to the
         * empty-request layout.
         */
        override fun getItemViewType(position: Int): Int {
            if (position >= getItemCount())
                return R.layout.listitem_no_view

            val item = getItem(position)

            if (item is ListItem.ContentItem)
                return R.layout.listitem_song_request_vertical
            else if (item is ListItem.HeaderItem)
                return R.layout.listitem_header
            else
                return R.layout.listitem_empty_request
        }

        /**
         * Every type other than header and song request, including listitem_no_view, gets an
         * EmptyStateViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == R.layout.listitem_header)
                return HeaderViewHolder.create(parent)
            else if (viewType == R.layout.listitem_song_request_vertical) {
                val viewHolder = VenueQueueViewHolder2.create(parent)
                return viewHolder
            } else return EmptyStateViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Guards against positions past the count, matching the listitem_no_view case in
            // getItemViewType.
            if (position >= getItemCount())
                return

            val item = getItem(position)

            if (holder is VenueQueueViewHolder2) {
                // Null items and items that are not requests leave the holder unbound.
                val request = item?.asItem() ?: return
                holder.bind(context, request, position) {
                    val model = this@VenueSongRequestFragment.viewModel
                    if (model != null)
                        // A click passes the tapped request to selectRequest on the model's
                        // requests listener.
                        model.requestsListener?.selectRequest(it)
                }
            } else if (holder is HeaderViewHolder) {
                val header = item?.asHeader()

                // Only the approved and pending statuses bind a header; any other status leaves
                // the holder as it was.
                if (header == SongRequestStatus.VENUE_REQUEST_APPROVED) {
                    val res = SingaApplication.instance.resources
                    holder.bind(context, res.getString(R.string.notice_request_approved), SongRequestStatus.VENUE_REQUEST_APPROVED)
                } else if (header == SongRequestStatus.VENUE_REQUEST_PENDING) {
                    val res = SingaApplication.instance.resources
                    holder.bind(context, res.getString(R.string.notice_request_pending), SongRequestStatus.VENUE_REQUEST_PENDING)
                }
            }
            else if (holder is EmptyStateViewHolder) {
                val empty = item?.asEmpty()

                // Only the venue-empty state is bound; it gets the approved and pending titles
                // with their empty texts.
                if (empty == SongRequestEmptyState.VENUE_REQUEST_EMPTY) {
                    val res = SingaApplication.instance.resources
                    // Keeps only the EmptyViewStructureKeys entries from the item's views; a null
                    // item or null views yields an empty list.
                    val venue = item?.asViews()?.filterIsInstance<EmptyViewStructureKeys>() ?: emptyList()
                    holder.bind(context, res.getString(R.string.notice_request_approved), res.getString(R.string.notice_request_approved_emptytext), res.getString(R.string.notice_request_pending), res.getString(R.string.notice_request_pending_emptytext), venue)
                }
            }
        }
    }
}
