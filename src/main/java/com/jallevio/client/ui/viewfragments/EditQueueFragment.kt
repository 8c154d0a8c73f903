/*
 * Shows the song queue as an editable paged list: rows can be dragged to reorder, swiped to
 * delete, or all removed through a confirmed clear button in the toolbar. The fragment owns a
 * SongQueueViewModel. It observes that model's LiveData streams to drive loading state, toasts,
 * menus and navigation, and it forwards each user edit back to the model's queueActions.
 * Reordering is two-phased: the adapter records a PendingMove when the drag is reported, and
 * replays it after the reordered PagingData arrives. A local broadcast receiver closes the screen,
 * and every pause or destroy broadcasts a request to stop song previews.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.ListItem
import app.ui.adapter.SongQueueViewHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditQueueFragmentBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.QueueActions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import app.common.AppUtils
import app.common.ConfirmationAction
import app.common.OptionsMenuFragment
import app.common.SongMenuResult
import ui.divider.DividerItemDecoration
import divider.ItemTouchCallback
import kotlinx.coroutines.launch
import app.model.QueueEntry
import app.sync.FetchResult
import ui.PendingMove

class EditQueueFragment : OptionsMenuFragment(), View.OnClickListener {

    /**
     * Created in onCreate, scoped to this fragment, and read by the observers and adapter
     * callbacks below.
     */
    private lateinit var viewModel: SongQueueViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through a
     * safe call.
     */
    private var binding: EditQueueFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val currentActivity = activity ?: return

        AppInitializer.getInstance().trackerfy.trackScreen("EditQueueView", null, null)
        // The factory receives the Application, not the Activity, so the model does not hold a
        // reference to a screen that can be recreated.
        val factory = SongQueueViewModel.Factory(currentActivity.application)
        viewModel = ViewModelProvider(this, factory)[SongQueueViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditQueueFragmentBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration at the end of onViewCreated, so the receiver is registered
        // at most once for each view.
        LocalBroadcastManager.getInstance(SingaApplication.getInstance()).unregisterReceiver(closeReceiver)
        binding = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentActivity = activity ?: return
        val currentContext = context ?: return
        val navController = findNavController()

        // Toolbar title and up navigation follow the navigation graph
        val config = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding?.toolbar?.toolbar?.let {
            NavigationUI.setupWithNavController(it, navController, config)
        }
        binding?.toolbar?.clearButton?.setImageResource(R.drawable.ic_trash)
        binding?.toolbar?.clearButton?.setOnClickListener(this)

        // If the divider drawable cannot be loaded, onViewCreated returns here, so none of the
        // observers, adapter, touch helper or receiver set up below are attached.
        val dividerDecoration = DividerItemDecoration(
            ContextCompat.getDrawable(currentActivity, R.drawable.div_default) ?: return,
            currentActivity,
            false,
            false
        )
        binding?.recyclerView?.layoutManager = SingaLinearLayoutManager(currentActivity, false)
        binding?.recyclerView?.addItemDecoration(dividerDecoration)

        // Observe results
        viewModel.songActions.recentSongs.observe(viewLifecycleOwner) { result ->
            when (result) {
                is FetchResult.Loading -> setLoading(true)

                is FetchResult.Success,
                is FetchResult.Failure -> setLoading(false)
                else -> {}
            }
        }
        // Each deletion signal pops this screen, using the activity's nav host controller rather
        // than this fragment's.
        viewModel.songActions.observeDeletedFlag().observe(viewLifecycleOwner) {
            val navHostFragment = currentActivity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val currentNavController = NavHostFragment.findNavController(navHostFragment)
            currentNavController.navigateUp()
        }
        viewModel.songActions.status.observe(viewLifecycleOwner) { data ->
            AppUtils.postToast(currentActivity, data.first, data.second)
        }
        // Any new search result stores a "refresh" key in the saved state of the previous back
        // stack entry, which is the channel for signalling that screen; nothing happens when there
        // is no previous entry.
        viewModel.songActions.searchResults.observe(viewLifecycleOwner) {
            navController.previousBackStackEntry?.savedStateHandle?.apply {
                set("refresh", "refresh")
            }
        }
        viewModel.songActions.settings.observe(viewLifecycleOwner) { data ->
            when (data) {
                is SongMenuResult.Completed -> {
                    // The dialog is dismissed only while it is showing and the fragment state has
                    // not been saved yet; otherwise the Completed result is ignored.
                    if (!isStateSaved && menuDialog?.isShowing == true) {
                        menuDialog?.dismiss()
                    }
                }

                is SongMenuResult.Dismissed -> {
                    findNavController().navigateUp()
                }

                is SongMenuResult.RequiresConfirmation -> {
                    // The user's choice in the confirmation menu is passed to the navigator, which
                    // acts on it in the current activity. The song and confirmation observers
                    // below follow the same pattern.
                    showActionMenu(action = data.action) { action ->
                        viewModel.navigator.showInActivity(
                            activity = currentActivity,
                            action = action,
                            navController = findNavController()
                        )
                    }
                }

                is SongMenuResult.RequiresVariant -> {
                    navigateToVariantSelection(
                        song = data.song,
                        variantSelectionActionType = data.variantSelectionActionType
                    )
                }
            }
        }
        viewModel.songActions.observeSongEvents().observe(viewLifecycleOwner) { entry ->
            showTrackMenu(entry = entry) { action ->
                viewModel.navigator.showInActivity(
                    activity = currentActivity,
                    action = action,
                    navController = findNavController()
                )
            }
        }
        viewModel.songActions.observeConfirmations().observe(viewLifecycleOwner) { data ->
            showActionMenu(action = data) { action ->
                viewModel.navigator.showInActivity(
                    activity = currentActivity,
                    action = action,
                    navController = findNavController()
                )
            }
        }

        // The callback receives true when the queue has entries, so the clear button is disabled
        // while the list is empty.
        val adapter = QueueAdapter(
            context = currentContext,
            onItemCountChanged = {
                binding?.toolbar?.clearButton?.isEnabled = it
            }
        )
        binding?.recyclerView?.adapter = adapter
        val callback = ItemTouchCallback(currentContext, adapter)
        val touchHelper = ItemTouchHelper(callback)
        // Drag and swipe gestures on the list reach the adapter through its
        // ItemTouchCallback.Listener methods.
        touchHelper.attachToRecyclerView(binding?.recyclerView)

        viewModel.songActions.observeQueueItems().observe(viewLifecycleOwner) { pendingAction ->
            // submitData is tied to the view lifecycle and returns at once, so
            // applyPendingMove runs right after this PagingData is submitted.
            adapter.submitData(viewLifecycleOwner.lifecycle, pendingAction)
            // Replays the move recorded by onItemMove. If no drag is pending, this only resets
            // pendingMove to null.
            adapter.applyPendingMove()
        }

        LocalBroadcastManager.getInstance(SingaApplication.getInstance()).registerReceiver(
            closeReceiver,
            IntentFilter().apply {
                addAction(QueueActions.getCloseEditQueueFragmentAction())
            }
        )
    }

    /**
     * Created with the fragment but active only between onViewCreated and onDestroyView, while it
     * is registered. It reacts to the close-edit-queue action alone and pops the activity's nav
     * host back stack.
     */
    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                QueueActions.getCloseEditQueueFragmentAction() -> {
                    // A broadcast that arrives after the fragment is detached is dropped.
                    val currentActivity = activity ?: return
                    val navHostFragment = currentActivity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
                    val currentNavController = NavHostFragment.findNavController(navHostFragment)
                    currentNavController.navigateUp()
                }
            }
        }
    }

    inner class QueueAdapter(private val context: Context, private val onItemCountChanged: ((Boolean) -> Unit)?) :
        PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()), ItemTouchCallback.Listener {

        /**
         * Holds the last drag reported by onItemMove until applyPendingMove consumes it.
         */
        private var pendingMove: PendingMove? = null

        /**
         * Every row uses the same layout, so there is a single view type and onCreateViewHolder
         * ignores viewType.
         */
        override fun getItemViewType(position: Int): Int = R.layout.listitem_song_vertical
        /**
         * Only animates the row. The queue itself is changed through onItemMove.
         */
        override fun onItemMoved(fromPosition: Int, toPosition: Int) : Boolean {
            notifyItemMoved(fromPosition, toPosition)
            return true
        }
        // Also reports whether the queue has any entries
        override fun getItemCount(): Int {
            // Called on every count query, so the toolbar state follows each data change,
            // including the change to empty.
            onItemCountChanged?.invoke(super.getItemCount() > 0)
            return super.getItemCount()
        }
        /**
         * For a drag from position 2 to position 5, this calls notifyItemMoved(5, 2), scrolls to
         * position 5, and clears the record so it is applied once.
         */
        fun applyPendingMove() {
            pendingMove?.apply {
                notifyItemMoved(to, from)
                binding?.recyclerView?.scrollToPosition(to)
            }
            pendingMove = null
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Guards against binding a position beyond the current count.
            if (position >= itemCount) {
                return
            }
            val item = getItem(position)
            // Null items, such as paging placeholders, and items that are not a QueueEntry leave
            // the holder unbound.
            if (holder is SongQueueViewHolder && item != null) {
                val itemEntry = item.asItem() as? QueueEntry
                if (itemEntry != null) {
                    // The favourite and visual buttons report their entry to the view model; the
                    // song image is hidden and has no click handler.
                    holder.bind(
                        context = context,
                        entry = itemEntry,
                        isImageVisible = false,
                        onSongImageClicked = null,
                        onFavoriteButtonClicked = {
                            viewModel.queueActions.toggleFavorite(it)
                        },
                        onVisualButtonClicked = {
                            viewModel.queueActions.emitSong(it)
                        }
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SongQueueViewHolder.getFactory().create(parent)
        }

        /**
         * Records the move and asks the view model to move the entry by its id. Rows whose item is
         * not a QueueEntry are not recorded, but the method still returns true.
         */
        override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            val itemEntry = getItem(fromPosition)?.asItem() as? QueueEntry
            if (itemEntry != null) {
                pendingMove = PendingMove(from = fromPosition, to = toPosition)
                viewModel.queueActions.moveQueueEntry(itemEntry.id, newPosition = toPosition)
            }
            return true
        }

        /**
         * The swipe direction in movement is not used; every swipe on a QueueEntry deletes that
         * entry by its id.
         */
        override fun onItemSwipe(position: Int, movement: Any?) {
            (getItem(position)?.asItem() as? QueueEntry)?.let {
                viewModel.queueActions.deleteQueueEntry(it.id)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Broadcast whenever the screen leaves the foreground, so any running preview can stop.
        LocalBroadcastManager.getInstance(SingaApplication.getInstance()).sendBroadcast(Intent(QueueActions.getStopPreviewAction()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters again if a context is still attached; a receiver that is already removed is
        // not affected.
        context?.let {
            // Unregistered again here when a context is still attached; a second call has no effect.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(closeReceiver)
        }
        // Repeated at destroy so a stop request is also sent when the fragment goes away.
        LocalBroadcastManager.getInstance(SingaApplication.getInstance()).sendBroadcast(Intent(QueueActions.getStopPreviewAction()))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // With no binding, this branch compares against null and never matches a view id.
            binding?.toolbar?.clearButton?.id -> {
                // Builds the confirmation for clearing the whole queue. The confirmed action goes
                // to the navigator like the other menus, and nothing happens if the fragment no
                // longer has an activity.
                val clearAction = ConfirmationAction(
                    userPrimary = false,
                    title = resources.getString(R.string.prompt_queue_erase_queue_title),
                    subtitle = resources.getString(R.string.prompt_queue_erase_queue_ingress),
                    confirm = resources.getString(R.string.action_generic_remove_all),
                    cancel = resources.getString(R.string.action_venue_back)
                )
                showActionMenu(action = clearAction) { action ->
                    activity?.let { currentActivity ->
                        viewModel.navigator.showInActivity(
                            activity = currentActivity,
                            action = action,
                            navController = findNavController()
                        )
                    }
                }
            }
        }
    }
}
