/*
 * Shows one song's detail screen: a paged list of its variants, a settings panel for vocals, audio
 * loopback and pitch, and an action button whose job depends on whether a venue is connected.
 * onCreate builds a fragment-scoped VariantSelectionViewModel from the navigation arguments, plus
 * MainViewModel and QueueViewModel scoped to the activity. onViewCreated routes click, switch and
 * seek-bar events to this fragment and subscribes to the view model's LiveData. User input goes
 * into viewModel.settingsState, and results come back through observers that rebind the song, move
 * the pitch highlight, show progress, or lead to the game, the queue or a subscription prompt.
 * Every view access goes through the nullable binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.jallevio.client.ui.viewfragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.AppInitializer
import com.jallevio.client.QueueActions as BroadcastActions
import com.jallevio.client.MainActivity
import com.jallevio.client.MainViewModel
import com.jallevio.client.QueueActivity
import com.jallevio.client.QueueViewModel
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.game.GameActivity
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import com.jallevio.sdk.networking.models.VariantPreferences
import app.common.AnalyticsProvider
import app.common.Settings.INSTANCE as AppSettingsFlags
import app.common.AppUtils
import app.common.OptionsMenuFragment
import app.common.NavigationTarget as Requests
import app.common.SongMenuResult
import app.common.filterByCountry as filterPlayable
import app.common.pickVariant
import app.ui.binding.SongBinding
import app.ui.adapter.VariantViewHolder as AutoVersionViewHolder
import app.ui.adapter.ListItem
import app.ui.adapter.AutoVersionViewHolder as ToggleCallbackAdapter
import app.ui.adapter.VariantItem
import app.model.Image2
import app.model.Song2 as Song
import app.model.UserProfile
import app.model.ListFilters.filterBySize
import app.ui.SongFragmentArgs
import app.ui.SubscriptionPrompt as SongStateType
import app.sync.FetchResult as RequestState
import app.core2.Identifiable
import app.image.RoundedCornersTransform
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.jallevio.client.ui.viewfragments.VariantSelectionViewModel.Factory as VariantSelectionViewModelFactory

/** The song screen's list rows: the variant list items. */
private typealias ListModel<T> = ListItem

class SongFragment : OptionsMenuFragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Navigation arguments: songId is used for analytics, the view-model factory and the favorite
     * check, and variantSelectionActionType chooses the button label and what happens after a
     * save.
     */
    private val songArgs: SongFragmentArgs by navArgs()
    /**
     * Assigned in onCreate, so any callback that reads it must not run before onCreate.
     */
    private lateinit var viewModel: VariantSelectionViewModel
    /**
     * Scoped to the host activity, so its gameState events come from whatever else in that
     * activity shares it.
     */
    private lateinit var sharedViewModel: MainViewModel
    /**
     * Activity-scoped as well; it is used only to refresh the queue after a subscriber finishes in
     * QueueActivity.
     */
    private lateinit var queueSharedViewModel: QueueViewModel
    /**
     * Opened in onCreate on the private "FirstTimeHighlights" preferences file.
     */
    private lateinit var firstTimerSharedPreferences: SharedPreferences
    private lateinit var preferencesEditor: SharedPreferences.Editor
    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView, which
     * is why every access is null-safe.
     */
    private var binding: SongBinding? = null

    /**
     * Inner class so it can read the fragment's viewModel when binding rows; each bind reads the
     * current song state rather than state held in the row.
     */
    inner class SongAdapter(private val context: Context) :
        PagingDataAdapter<ListModel<Identifiable>, RecyclerView.ViewHolder>(SongDiffCallback()) {

        /**
         * The layout id doubles as the view type, so onCreateViewHolder can test it against
         * R.layout.listitem_variant_vertical directly.
         */
        override fun getItemViewType(position: Int): Int {
            val item: ListModel<Identifiable>? = getItem(position)
            return when (item) {
                is ListItem.ContentItem -> R.layout.listitem_variant_vertical
                is ListItem.HeaderItem -> R.layout.listitem_header_variant_vertical
                else -> R.layout.listitem_no_view
            }
        }

        /**
         * Binds each row from the song state as it is now; the fragment calls notifyDataSetChanged
         * after a variant-count update so that selection marks are redrawn.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Skips positions past the end of the current paged data, so getItem is never asked
            // for an index it does not hold.
            if (position >= itemCount) return
            val item: ListModel<Identifiable>? = getItem(position)
            // A null favorite state counts as not in favorites.
            val isInFavorites = viewModel.songState.isFavorite() ?: false

            // The variant holder only binds when the row wraps a VariantItem; any other content
            // leaves the row as it was inflated.
            if (holder is AutoVersionViewHolder) {
                val contentItem = item?.asItem()
                if (contentItem is VariantItem) {
                    // Counts variants that survive filterPlayable; a missing song or variant list
                    // counts as 0.
                    val variantCount: Int = viewModel.songState.song.value
                        ?.let { s -> s.variants?.filterPlayable()?.size }
                        ?: 0
                    // A row is marked selected when it is the only playable variant, or when its
                    // id matches the song's picked variant. With 1 playable variant, every variant
                    // row is drawn selected whatever pickVariant returns.
                    val isSelected = variantCount == 1 ||
                            (viewModel.songState.song.value
                                ?.pickVariant()
                                ?.variantId == contentItem.variant.variantId)
                    // Tapping the row sends its variant to selectVariant; the second callback is
                    // an empty lambda.
                    holder.bind(
                        context,
                        contentItem.variant,
                        isSelected,
                        isInFavorites,
                        { viewModel.settingsState.selectVariant(contentItem.variant) },
                        {},
                    )
                }
            } else if (holder is ToggleCallbackAdapter) {
                // Rows that are not variant rows get the favorite flag and a callback that clears
                // the variant selection.
                holder.bind(isInFavorites) { viewModel.resetVariantSelection() }
            }
        }

        /**
         * Only the variant layout gets a VariantViewHolder; header rows and the no-view type are
         * both built as ToggleCallbackAdapter holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == R.layout.listitem_variant_vertical) AutoVersionViewHolder.create(parent)
            else ToggleCallbackAdapter.create(parent)
    }

    /** DiffUtil comparator used by SongAdapter; compares list models by equality. */
    private class SongDiffCallback : DiffUtil.ItemCallback<ListModel<Identifiable>>() {
        override fun areItemsTheSame(oldItem: ListModel<Identifiable>, newItem: ListModel<Identifiable>): Boolean =
            oldItem == newItem
        override fun areContentsTheSame(oldItem: ListModel<Identifiable>, newItem: ListModel<Identifiable>): Boolean =
            oldItem == newItem
    }

    /**
     * Switch changes are matched by view id against the settings panel; other switches are
     * ignored, and nothing happens once the view is gone.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val binding = binding ?: return
        when (buttonView.id) {
            binding.content.settings.vocalsSwitch.id -> {
                viewModel.settingsState.setVocals(isChecked)
            }
            binding.content.settings.loopbackSwitch.id -> {
                viewModel.settingsState.setAudioLoopback(isChecked)
            }
        }
    }

    /**
     * All clicks are ignored until a song has loaded, including the close and menu buttons,
     * because of the early returns on context, song and binding.
     */
    override fun onClick(view: View) {
        val context = context ?: return
        val song = viewModel.songState.song.value ?: return
        val binding = binding ?: return
        val id = view.id

        when (id) {
            // The action button has four outcomes. Venue connected with a variant: validate the
            // name, then requestSong. Venue connected without one: toast and open the request
            // dialog. No venue with a variant: confirmSelection. No venue and no variant: toast
            // and open the dialog.
            binding.content.settings.actionButton.id -> {
                val variant = viewModel.songState.song.value?.pickVariant()
                if (AppInitializer.getInstance().venueConnectionManager.venue.value != null) {
                    if (variant != null) {
                        // A null text on the name input drops the click without any error shown.
                        val name = binding.content.settings.nameInput.text?.toString() ?: return
                        if (name.isEmpty()) {
                            showNameError(
                                SingaApplication.instance.getString(R.string.error_requestdialog_insert_name)
                            )
                            return
                        }
                        // Names of 1 to 32 characters pass; a 33-character name is rejected with
                        // the too-long error and nothing is requested.
                        if (name.length > 32) {
                            showNameError(
                                SingaApplication.instance.getString(R.string.error_requestdialog_name_too_long)
                            )
                            return
                        }
                        viewModel.settingsState.requestSong(name)
                        return
                    }
                    AppUtils.postToast(
                        context,
                        resources.getString(R.string.toast_variant_before_settings),
                        Toast.LENGTH_LONG,
                    )
                    openRequestDialog(song, Requests.REQUEST)
                } else if (variant != null)
                    viewModel.settingsState.confirmSelection()
                else {
                    AppUtils.postToast(
                        context,
                        resources.getString(R.string.toast_variant_before_settings),
                        Toast.LENGTH_LONG,
                    )
                    openRequestDialog(song, Requests.REQUEST)
                }
            }
            // The variants tab shows the variant list; setRequestInputVisible(true) is the
            // variant-list side of the toggle.
            binding.content.variantsTab.id -> setRequestInputVisible(true)
            binding.content.settingsTab.id -> {
                // The settings tab opens only once a variant is picked; before that the user gets
                // a toast and the tab stays closed.
                if (viewModel.songState.song.value?.pickVariant() == null) {
                    AppUtils.postToast(
                        context,
                        resources.getString(R.string.toast_variant_before_settings),
                        Toast.LENGTH_LONG,
                    )
                } else setRequestInputVisible(false)
            }
            binding.closeButton.id -> {
                // Tells local listeners that the song screen closed before handing the back press
                // to the activity.
                LocalBroadcastManager.getInstance(SingaApplication.instance)
                    .sendBroadcast(Intent(BroadcastActions.songClosed))
                activity?.onBackPressed()
            }
            binding.menuButton.id -> {
                val currentSong = viewModel.songState.song.value
                if (currentSong != null) {
                    // The menu callback reaches the activity only if the fragment is still
                    // attached when the user chooses an action.
                    showSongMenu(currentSong) { action ->
                        val activity = activity
                        if (activity != null) {
                            viewModel.menuHandler.showInActivity(activity, action, findNavController())
                        }
                    }
                }
            }
            binding.settingsButton.id -> viewModel.settingsState.showSettings()
        }
    }

    /**
     * Rotating swaps in a new layout manager so that the variant list scrolls horizontally in
     * landscape and vertically in portrait, and passes the orientation to the view model.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        viewModel.songState.setLandscape(isLandscape)
        binding?.let {
            it.content.variants.recycler.layoutManager = SingaLinearLayoutManager(
                context, if (isLandscape) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false
            )
        }
    }

    /**
     * Nothing is set up if the fragment has no activity or context yet, which would leave the
     * lateinit view models unset for later callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        val context = context ?: return

        // Records a page view and an open event tagged with the song id and sent to two analytics
        // providers.
        AppInitializer.getInstance().trackerfy.pageView("SongView", null, null)
        AppInitializer.getInstance().trackerfy.trackEvent(
            "User opened song view",
            hashMapOf("song_id" to songArgs.songId),
            listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM),
        )

        val application = activity.application
        val songId = songArgs.songId
        val actionType = songArgs.variantSelectionActionType
        // The factory carries the application, song id and action type, so the fragment-scoped
        // view model loads this song and knows which flow it serves.
        val viewModelFactory = VariantSelectionViewModelFactory(
            application, songId, actionType
        )
        viewModel = ViewModelProvider(this, viewModelFactory)[VariantSelectionViewModel::class.java]
        firstTimerSharedPreferences = context.getSharedPreferences(
            "FirstTimeHighlights", Context.MODE_PRIVATE
        )
        preferencesEditor = firstTimerSharedPreferences.edit()
        // Passing the activity as the owner shares these two view models with other fragments of
        // the same activity.
        sharedViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        queueSharedViewModel = ViewModelProvider(activity)[QueueViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = SongBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the binding here keeps the fragment from holding views after they are destroyed;
     * later calls see null and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Seek-bar progress is offset by 4 to get a pitch: progress 0 gives -4, 4 gives 0 and 8 gives
     * +4. The preferences observer applies the inverse offset.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        viewModel.settingsState.setPitch(progress - 4)
    }

    /**
     * On every resume, a user whose subscription is active has startCheckout called with the
     * current context; no user or no subscription does nothing.
     */
    override fun onResume() {
        super.onResume()
        val context = context ?: return
        val currentUser = AppInitializer.getInstance().currentItem
        val isSubscribed = currentUser?.subscription?.isActive ?: false
        if (isSubscribed) viewModel.settingsState.startCheckout(context)
    }

    /**
     * Sets up the screen in a fixed order: toolbar or close button, button labels from the venue
     * state, listeners, the variant list and adapter, then every LiveData observer, all bound to
     * viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        val context = context ?: return
        val navController = findNavController()
        val graph = navController.graph
        // The up-navigation configuration has no drawer and a fallback listener that returns
        // false, so up at the root of the graph is not handled here.
        val appBarConfiguration = AppBarConfiguration.Builder(graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // Inside QueueActivity the toolbar menu is hidden and a close button takes its place;
        // elsewhere the toolbar is tied to the nav controller and the title is cleared.
        val isQueueMode = activity is QueueActivity
        if (!isQueueMode) {
            binding?.let { NavigationUI.setupWithNavController(it.toolbar, navController, appBarConfiguration) }
            binding?.toolbar?.title = ""
            binding?.menuButton?.setOnClickListener(this)
        } else {
            binding?.menuButton?.visibility = View.GONE
            binding?.closeButton?.visibility = View.VISIBLE
            binding?.closeButton?.setOnClickListener(this)
        }

        val venueConnectionState = AppInitializer.getInstance().venueConnectionManager.venue.value
        // With a venue connected the action button requests the song, so the name field is shown,
        // the local-play options are hidden and the name field is filled in from the signed-in
        // user's display name.
        if (venueConnectionState != null) {
            binding?.content?.settings?.actionButton?.text =
                context.resources.getString(R.string.action_songrequest_request)
            binding?.content?.settings?.nameContainer?.visibility = View.VISIBLE
            binding?.content?.settings?.localOptions?.visibility = View.GONE
            if (AppInitializer.getInstance().store.user.value != null) {
                // A user without a display name gets an empty field rather than null text.
                var displayName: String = ""
                val userProfile: UserProfile? = AppInitializer.getInstance().store.user.value
                if (userProfile != null) {
                    val name = userProfile.displayName
                    if (name != null) {
                        displayName = name
                    }
                }
                binding?.content?.settings?.nameInput?.setText(displayName)
                val length = binding?.content?.settings?.nameInput?.length() ?: 0
                // Puts the cursor after the prefilled name so that typing appends to it.
                binding?.content?.settings?.nameInput?.setSelection(length)
            }
        } else {
            // Without a venue, "QUEUE" flows label the button as save and every other action type
            // labels it as start game.
            binding?.content?.settings?.actionButton?.text = if (songArgs.variantSelectionActionType != "QUEUE")
                context.resources.getString(R.string.action_game_start)
            else
                context.resources.getString(R.string.action_generic_save)
            binding?.content?.settings?.nameContainer?.visibility = View.GONE
            binding?.content?.settings?.localOptions?.visibility = View.VISIBLE
        }

        binding?.content?.settings?.actionButton?.setOnClickListener(this)
        binding?.artistText?.setOnClickListener(this)
        binding?.settingsButton?.setOnClickListener(this)
        binding?.content?.variantsTab?.setOnClickListener(this)
        binding?.content?.settingsTab?.setOnClickListener(this)
        binding?.content?.settings?.vocalsSwitch?.setOnCheckedChangeListener(this)
        binding?.content?.settings?.loopbackSwitch?.setOnCheckedChangeListener(this)
        binding?.content?.settings?.pitch?.seekBar?.setOnSeekBarChangeListener(this)

        // Redraws the heart whenever the favorite id list changes.
        viewModel.uiState.favoriteIds.observe(viewLifecycleOwner) { favoriteIds -> updateHeartIcon(favoriteIds) }

        // Orientation is read once here; later rotations are handled in onConfigurationChanged.
        val isLandscape = resources.configuration.orientation ==
            android.content.res.Configuration.ORIENTATION_LANDSCAPE
        viewModel.songState.setLandscape(isLandscape)

        val songAdapter = SongAdapter(context)
        binding?.content?.variants?.recycler?.layoutManager = SingaLinearLayoutManager(
            context, if (isLandscape) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false,
        )
        binding?.content?.variants?.recycler?.adapter = songAdapter

        // Song-menu results lead to four outcomes: close the completion dialog, ask for a variant,
        // leave the screen, or ask for confirmation before running the action.
        viewModel.uiState.getResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is SongMenuResult.Completed -> {
                    // The dialog is dismissed only while state is not saved, so nothing is done
                    // after onSaveInstanceState.
                    if (!isStateSaved) {
                        if (dialogForCompletion()?.isShowing == true) dialogForCompletion()?.dismiss()
                    }
                }
                is SongMenuResult.RequiresVariant -> {
                    openRequestDialog(result.song, result.variantSelectionActionType)
                }
                is SongMenuResult.Dismissed -> {
                    findNavController().popBackStack()
                }
                is SongMenuResult.RequiresConfirmation -> {
                    showConfirmation(result.action) { action ->
                        viewModel.menuHandler.showInActivity(activity, action, findNavController())
                    }
                }
            }
        }

        viewModel.songState.songDetails.observe(viewLifecycleOwner) { }

        // The view model emits a triple of prompt state, current user and song, which
        // handleSongState unpacks.
        viewModel.uiState.songStates.observe(viewLifecycleOwner) { states ->
            handleSongState(activity, states.first, states.second, states.third)
        }

        // The paging source is observed once; later count updates only refresh the list
        var variantsObserved = false
        viewModel.songState.variantCount.observe(viewLifecycleOwner) { count ->
            if (count != null) {
                // The first non-null count reveals the settings tab and splits the tab row in
                // half; after that the tab is already visible and this block does nothing.
                if (binding?.content?.settingsTab?.visibility == View.GONE) {
                    binding?.content?.settingsTab?.visibility = View.VISIBLE
                    binding?.content?.tabGuideline?.setGuidelinePercent(0.5f)
                }
            }
            if (!variantsObserved) {
                variantsObserved = true
                viewModel.songState.variants.observe(viewLifecycleOwner) { pagingData ->
                    lifecycleScope.launch {
                        // submitData suspends, so it runs in the fragment's lifecycle scope; each
                        // new PagingData replaces what the adapter showed before.
                        songAdapter.submitData(pagingData as PagingData<ListModel<Identifiable>>)
                    }
                }
            } else {
                // Rebinding every row lets selection marks follow the picked variant, since
                // onBindViewHolder reads it from the view model.
                songAdapter.notifyDataSetChanged()
            }
        }

        // RecyclerView
        songAdapter.addLoadStateListener { loadStates ->
            when (loadStates.refresh) {
                is LoadState.NotLoading, is LoadState.Error ->
                    binding?.content?.variants?.progressBar?.visibility = View.GONE
                is LoadState.Loading ->
                    binding?.content?.variants?.progressBar?.visibility = View.VISIBLE
            }
        }

        // Refresh events rebind from currentSong as it is when the event arrives; an event that
        // comes before a song exists is ignored.
        viewModel.currentSong.let { currentSong ->
            viewModel.songState.refreshEvents.observe(viewLifecycleOwner) {
                val song = currentSong.value ?: return@observe
                bindSong(song)
            }
        }

        // Song data
        viewModel.songState.song.observe(viewLifecycleOwner) { song -> updateSongUi(song) }

        // Preferences
        viewModel.songState.variantPreferences.observe(viewLifecycleOwner) { preferences: VariantPreferences? ->
            val vocalsEnabled = if (preferences != null)
                // Stored preferences decide vocals by track version; without preferences the
                // app-wide default applies. Loopback always follows the global flag.
                preferences.trackVersion == VariantPreferences.TrackVersion.VOCAL
            else
                AppSettingsFlags.vocalsByDefault
            binding?.content?.settings?.vocalsSwitch?.isChecked = vocalsEnabled
            binding?.content?.settings?.loopbackSwitch?.isChecked = AppSettingsFlags.isAudioLoopback
            val pitch = preferences?.pitch ?: 0
            // Example: stored pitch -2 sets progress 2, and the highlight moves to the -2 label. A
            // missing preference means pitch 0 and progress 4.
            binding?.content?.settings?.pitch?.seekBar?.progress = pitch + 4
            highlightPitch(pitch)
        }

        // The view model can close the screen; the close is sent through the activity's back
        // handling.
        viewModel.songState.closeEvents.observe(viewLifecycleOwner) { activity.onBackPressed() }

        // Pitch
        viewModel.songState.preview.observe(viewLifecycleOwner) { pitch -> highlightPitch(pitch!!) }

        // The spinner shows only while the request is loading; success or error both hide it.
        viewModel.uiState.requestStatus.observe(viewLifecycleOwner) { state ->
            if (state is RequestState.Loading) {
                showProgress(true)
            } else {
                showProgress(false)
            }
        }
        viewModel.uiState.loading.observe(viewLifecycleOwner) { isLoading -> showProgress(isLoading!!) }
        viewModel.uiState.toasts.observe(viewLifecycleOwner) { toast ->
            AppUtils.postToast(context, toast.first, toast.second)
        }

        // Start events from the shared view model start playback straight away, with no microphone
        // check.
        sharedViewModel.gameState.startEvents.observe(viewLifecycleOwner) {
            viewModel.settingsState.start(true)
        }
        // Start requests from this screen's view model go through the permission check first; when
        // permission is missing the getter requests it and the start is dropped, not queued.
        viewModel.songState.startRequests.observe(viewLifecycleOwner) {
            if (!isRecordPermissionGranted) return@observe
            viewModel.settingsState.start(true)
        }

        // After a save, the action type decides where to go next.
        viewModel.songState.savedEvents.observe(viewLifecycleOwner) { song ->
            handleBackNavigation(activity, song)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * A filled heart means this screen's songId is in the favorite list; Glide loads the drawable
     * into the icon.
     */
    private fun updateHeartIcon(favoriteIds: List<Int>) {
        val res = if (favoriteIds.contains(songArgs.songId)) R.drawable.ic_heart_green else R.drawable.ic_heart_clear
        val imageView = binding?.favoriteIcon ?: return
        Glide.with(this).load(res).into(imageView)
    }

    /**
     * Acts only when a user is signed in. Subscribers either leave the queue screen and refresh
     * the queue, or start the game. A premium ad needs a picked variant. Running out of songs
     * shows the subscription ad, and the last two apply only when the host is MainActivity.
     */
    private fun handleSongState(
        activity: FragmentActivity,
        songState: SongStateType,
        currentUser: UserProfile?,
        song: Song,
    ) {
        if (currentUser == null) return
        when (songState) {
            SongStateType.SUBSCRIBER -> {
                if (activity is QueueActivity) {
                    // In QueueActivity the back stack popped is that of the queue's own nav host,
                    // not this fragment's controller.
                    val hostFragment = activity.supportFragmentManager.findFragmentById(
                        R.id.navHostFragmentQueue
                    ) as NavHostFragment
                    NavHostFragment.findNavController(hostFragment).popBackStack()
                    queueSharedViewModel.queueState.refresh()
                } else openGameDelayed()
            }
            SongStateType.SHOW_PREMIUM_AD -> {
                val variantId = song.pickVariant()?.variantId ?: return
                (activity as? MainActivity)?.showFreemiumPrompt(true, false, song.id, variantId)
            }
            SongStateType.OUT_OF_SONGS -> {
                (activity as? MainActivity)?.showSubscriptionAd()
            }
            else -> {}
        }
    }

    /**
     * "PLAYLIST" navigates on with a single-element array holding the picked variant id, "QUEUE"
     * goes back, and any other action type does nothing.
     */
    private fun handleBackNavigation(activity: FragmentActivity, song: Song?) {
        val actionType = songArgs.variantSelectionActionType
        when (actionType) {
            "PLAYLIST" -> {
                val id = song!!.pickVariant()?.variantId ?: return
                findNavController().navigate(SongFragmentDirections.actionIds(intArrayOf(id)))
            }
            "QUEUE" -> activity.onBackPressed()
        }
    }

    /**
     * Posting to the main looper runs startGame on a later pass of the message loop, after the
     * current callback has returned.
     */
    private fun openGameDelayed() {
        Handler(Looper.getMainLooper()).post { startGame() }
    }

    /**
     * Does nothing when loopback is on and the microphone is not granted; reading the permission
     * getter here also issues the permission request.
     */
    private fun startGame() {
        val context = context ?: return
        if (AppSettingsFlags.isAudioLoopback && !isRecordPermissionGranted) return
        val song = viewModel.songState.song.value
        val variant = song?.pickVariant()
        if (song != null && variant != null) {
            // Starts the game with only the song id as an extra and request code 0; it needs both
            // a loaded song and a picked variant.
            startActivityForResult(
                Intent(context, GameActivity::class.java).apply {
                    putExtra("songId", song.id)
                },
                0,
            )
        }
    }

    /**
     * Shows the error on the name field and focuses it so the keyboard goes to the field.
     */
    private fun showNameError(error: String) {
        val note = binding?.content?.settings?.nameInput ?: return
        note.setError(error)
        note.requestFocus()
    }

    /**
     * Every one of the nine labels is first dimmed to 20% with the regular font, then the one
     * matching the pitch is made fully opaque and bold. A pitch outside -4 to 4 leaves all nine
     * dimmed.
     */
    private fun highlightPitch(pitch: Int) {
        val context = context ?: return
        val binding = binding ?: return
        val boldFont = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val regularFont = ResourcesCompat.getFont(context, R.font.roboto_regular)
        binding.content.settings.pitch.apply {
            minus4Label.alpha = 0.2f; minus4Label.typeface = regularFont
            minus3Label.alpha = 0.2f; minus3Label.typeface = regularFont
            minus2Label.alpha = 0.2f; minus2Label.typeface = regularFont
            minus1Label.alpha = 0.2f; minus1Label.typeface = regularFont
            zeroLabel.alpha = 0.2f; zeroLabel.typeface = regularFont
            plus1Label.alpha = 0.2f; plus1Label.typeface = regularFont
            plus2Label.alpha = 0.2f; plus2Label.typeface = regularFont
            plus3Label.alpha = 0.2f; plus3Label.typeface = regularFont
            plus4Label.alpha = 0.2f; plus4Label.typeface = regularFont
            when (pitch) {
                -4 -> { minus4Label.alpha = 1.0f; minus4Label.typeface = boldFont }
                -3 -> { minus3Label.alpha = 1.0f; minus3Label.typeface = boldFont }
                -2 -> { minus2Label.alpha = 1.0f; minus2Label.typeface = boldFont }
                -1 -> { minus1Label.alpha = 1.0f; minus1Label.typeface = boldFont }
                 0 -> { zeroLabel.alpha = 1.0f; zeroLabel.typeface = boldFont }
                 1 -> { plus1Label.alpha = 1.0f; plus1Label.typeface = boldFont }
                 2 -> { plus2Label.alpha = 1.0f; plus2Label.typeface = boldFont }
                 3 -> { plus3Label.alpha = 1.0f; plus3Label.typeface = boldFont }
                 4 -> { plus4Label.alpha = 1.0f; plus4Label.typeface = boldFont }
            }
        }
    }

    /**
     * true shows the variant list and marks its tab as active; false shows the settings panel and
     * marks the settings tab. The indicators use INVISIBLE so the tab row keeps its layout.
     */
    private fun setRequestInputVisible(visible: Boolean) {
        val context = context ?: return
        val binding = binding ?: return
        if (visible) {
            binding.content?.variants?.container?.visibility = View.VISIBLE
            binding.content?.settings?.container?.visibility = View.GONE
            binding.content?.variantsIndicator?.visibility = View.VISIBLE
            binding.content?.variantsTabLabel?.setTextColor(ContextCompat.getColor(context, R.color.grey70))
            binding.content?.settingsIndicator?.visibility = View.INVISIBLE
            binding.content?.settingsTabLabel?.setTextColor(ContextCompat.getColor(context, R.color.grey60))
        } else {
            binding.content?.variants?.container?.visibility = View.GONE
            binding.content?.settings?.container?.visibility = View.VISIBLE
            binding.content?.variantsIndicator?.visibility = View.INVISIBLE
            binding.content?.variantsTabLabel?.setTextColor(ContextCompat.getColor(context, R.color.grey60))
            binding.content?.settingsIndicator?.visibility = View.VISIBLE
            binding.content?.settingsTabLabel?.setTextColor(ContextCompat.getColor(context, R.color.grey70))
        }
    }

    private fun updateSongUi(song: Song?) {
        if (song == null) return
        bindSong(song)
    }

    /**
     * Binds artwork, text and panel layout from the song; it is called from song updates and from
     * refresh events.
     */
    private fun bindSong(song: Song) {
        val context = context ?: return
        val variant = song.pickVariant()
        val iconSize = AppUtils.dpToPx(context, 4)
        val b = binding ?: return
        val thumbImage = b.thumbnailImage
        val albumArt = b.albumArt
        val zoomedAlbumArt = song.images.let {
            filterBySize(
                it,
                Image2.ImageSize.MEDIUM
            )
        }
        // Artwork is loaded only when a medium image with a URL exists; the thumbnail then uses
        // the small image and the album art the medium one, both with 4 dp rounded corners and a
        // placeholder.
        if (zoomedAlbumArt?.url() != null) {
            thumbImage.let {
                Glide.with(this).load(filterBySize(song.images, Image2.ImageSize.SMALL)?.url())
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            CenterInside(),
                            RoundedCornersTransform(context, iconSize, 2),
                        ).placeholder(R.drawable.placeholder_albumart_small_radius)
                    )
                    .into(it)
            }

            albumArt.let {
                Glide.with(this).load(filterBySize(song.images, Image2.ImageSize.MEDIUM)?.url())
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            CenterInside(),
                            RoundedCornersTransform(context, iconSize, 2),
                        ).placeholder(R.drawable.placeholder_albumart_small_radius)
                    )
                    .into(it)
            }
        }

        val artistView = b.artistText
        if (artistView != null) {
            val artistNames = song.artists.map { it.name }
            artistView.text = artistNames.joinToString(", ")
        }
        b.titleText?.text = song.name

        albumArt.setOnClickListener(this)

        // With a picked variant the settings panel opens and the tabs split at 0.5; without one
        // only the variant list shows and the guideline at 1.0 gives its tab the full width.
        if (variant != null) {
            setRequestInputVisible(false)
            b.content?.settingsTab?.visibility = View.VISIBLE
            b.content?.tabGuideline?.setGuidelinePercent(0.5f)
        } else {
            setRequestInputVisible(true)
            b.content?.settingsTab?.visibility = View.GONE
            b.content?.tabGuideline?.setGuidelinePercent(1.0f)
        }

        val isInVenue = AppInitializer.getInstance().venueConnectionManager
            .venue.value != null
        val hasVocals = variant?.hasVocals() ?: false
        // The vocals switch row appears only for a variant that has vocals, and never while a
        // venue is connected.
        b.content?.settings?.vocalsRow?.visibility = if (hasVocals && !isInVenue) View.VISIBLE else View.GONE

        // In a venue both panels get a fixed height of 304 dp minus the 54 dp header, so 250 dp
        // each when converted to pixels.
        if (isInVenue) {
            val headerHeight = AppUtils.dpToPx(context, 54)
            val panelHeight = AppUtils.dpToPx(context, 304) - headerHeight
            b.content?.settings?.container?.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, panelHeight)
            b.content?.variants?.container?.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, panelHeight)
        }
    }

    /**
     * Returns true when the fragment is detached. Otherwise, if RECORD_AUDIO is not granted, it
     * may toast the rationale, requests the permission with request code 13 and returns false, so
     * every read can prompt the user.
     */
    private val isRecordPermissionGranted: Boolean
        get() {
            val activity = activity ?: return true
            val context = context ?: return true
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.RECORD_AUDIO,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.RECORD_AUDIO,
                    )
                ) {
                    AppUtils.postToast(
                        context,
                        resources.getString(R.string.error_permission_microphone),
                        Toast.LENGTH_LONG,
                    )
                }
                ActivityCompat.requestPermissions(
                    activity, arrayOf(Manifest.permission.RECORD_AUDIO), 13
                )
                return false
            }
            return true
        }

}
