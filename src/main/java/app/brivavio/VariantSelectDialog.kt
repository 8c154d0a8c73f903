/*
 * Shows a full-screen dialog where the user adjusts song settings (vocals, live-mic loopback,
 * pitch) or picks a song variant from a paged list. It drives two view models: one scoped to this
 * dialog for the song's variant and preference state, and one scoped to the activity and shared
 * with the player, used to restart or reload the song. Each view change is passed to the dialog's
 * view model, and its LiveData pushes state back into the widgets. Two tabs switch between a
 * settings panel and a variants panel. The variant list lays out vertically in portrait and
 * horizontally in landscape.
 */
package app.brivavio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.common.BaseDialogFragment
import app.common.Settings
import app.common.filterByCountry
import app.common.pickVariant
import app.ui.adapter.AutoVersionViewHolder
import app.ui.adapter.ListItem
import app.ui.adapter.VariantItem
import app.ui.adapter.VariantViewHolder
import app.ui.binding.SongSettingsDialogBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.game.PlayerViewModel
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import com.jallevio.sdk.networking.models.VariantPreferences
import kotlinx.coroutines.launch

class VariantSelectDialog : BaseDialogFragment(), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var viewModel: VariantSettingsViewModel
    private lateinit var sharedViewModel: PlayerViewModel

    private var binding: SongSettingsDialogBinding? = null

    /**
     * Builds a fresh dialog and stores the ids under the same "songId" and "variantId" keys that
     * onCreate reads back. The dialog must be created this way, because onCreate only sets the
     * lateinit view models when arguments exist.
     */
    fun newInstance(songId: Int, variantId: Int): VariantSelectDialog {
        val dialogFragment = VariantSelectDialog()
        val bundle = Bundle().apply {
            putInt("songId", songId)
            putInt("variantId", variantId)
        }
        dialogFragment.arguments = bundle
        return dialogFragment
    }

    // ==========================================================================================================
    // Lifecycle
    // ==========================================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        // The null-checked call does nothing when no dialog window exists yet.
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // Without an activity both view models stay uninitialized, and any later access to them
        // throws.
        val context = activity ?: return
        arguments?.apply {
            // getInt returns 0 for a missing key, so a missing id becomes 0 rather than failing.
            val songId = getInt("songId")
            val variantId = getInt("variantId")
            val playerViewModelFactory =
                VariantSettingsViewModel.Factory(context.application, songId, variantId)
            // Scoped to this fragment, so this state lives only as long as the dialog.
            viewModel =
                ViewModelProvider(this@VariantSelectDialog, playerViewModelFactory).get(
                    VariantSettingsViewModel::class.java
                )
            val playerViewModelFactory2 =
                PlayerViewModel.PlayerViewModelFactory(context.application, songId)
            // Scoped to the activity rather than the fragment, so this is the same PlayerViewModel
            // the player screen uses for this song, and calls like restartSong reach it.
            sharedViewModel =
                ViewModelProvider(context, playerViewModelFactory2).get(PlayerViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Immersive flags hide the status and navigation bars while the dialog is open.
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        // The transparent window background lets the inflated layout's own background and the
        // empty root area show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = SongSettingsDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context ?: return
        // The dialog always opens on the settings tab.
        showVersions(false)
        binding?.songSettingsContainer?.apply {
            songSettings.let {
                it.startSingingOrRequestButton.setOnClickListener(this@VariantSelectDialog)
                it.vocalsSwitch.setOnCheckedChangeListener(this@VariantSelectDialog)
                it.audioloopSwitch.setOnCheckedChangeListener(this@VariantSelectDialog)
                it.seekbarInclude.seekBar.setOnSeekBarChangeListener(this@VariantSelectDialog)
            }
            // A tap on the root area outside the panel dismisses the dialog, as handled in
            // onClick.
            binding?.rootView_?.setOnClickListener(this@VariantSelectDialog)
            versionsButton.setOnClickListener(this@VariantSelectDialog)
            settingsButton.setOnClickListener(this@VariantSelectDialog)
            baseLayout.setOnClickListener(this@VariantSelectDialog)
            variants.versionToggle?.automaticVariantSwitch?.setOnCheckedChangeListener(this@VariantSelectDialog)

            // Landscape is the only case treated as a tablet here. The same flag is passed to
            // setFavorite and later read back through getFavorite when rows are bound.
            var isTablet = false
            val variantAdapter = VariantAdapter(context)
            var orientation = LinearLayoutManager.VERTICAL
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = LinearLayoutManager.HORIZONTAL
                isTablet = true
            }
            viewModel.variantSettingsActions.setFavorite(isTablet)
            variants.recyclerView?.apply {
                layoutManager = SingaLinearLayoutManager(context, orientation, false)

                adapter = variantAdapter
            }
            // The paging list arrives as LiveData. submitData suspends, so each emission is
            // submitted inside a coroutine.
            viewModel.variantSettingsActions.variantItems.observe(getViewLifecycleOwner()) { items ->
                lifecycleScope.launch {
                    variantAdapter.submitData(items as PagingData<ListItem>)
                }
            }

            viewModel.preferencesLiveData.observe(viewLifecycleOwner) { prefs ->
                songSettings.apply {
                    // The switch is checked when the saved track is VOCAL. With no preferences at
                    // all, it falls back to the global practice-mode setting. Setting isChecked
                    // here also calls onCheckedChanged whenever the value changes.
                    vocalsSwitch.isChecked = prefs?.let { it.track == VariantPreferences.TrackVersion.VOCAL }
                        ?: Settings.INSTANCE.isPracticeMode
                    audioloopSwitch.isChecked = Settings.INSTANCE.isAudioLoopback
                }
                variants.versionToggle?.automaticVariantSwitch?.isChecked = Settings.INSTANCE.isAutomaticVariantSelectionDefault
                // Pitch runs from -4 to 4 while seekbar progress starts at 0, so it is offset by
                // 4. For example, a saved pitch of -2 becomes progress 2, and no saved pitch
                // becomes progress 4.
                val pitch = prefs?.pitch ?: 0
                songSettings.seekbarInclude.seekBar.progress = pitch + 4
                highlightPitch(pitch)
            }

            // The !! throws if the pitch LiveData ever emits null.
            viewModel.variantSettingsActions.pitchLiveData.observe(getViewLifecycleOwner()) { pitch -> highlightPitch(pitch!!) }

            viewModel.songActions.favorites.observe(viewLifecycleOwner) { isLoading -> setLoadingState(isLoading as Boolean) }


            // The vocals row is shown only when the variant chosen by pickVariant reports
            // hasVocals. A null song hides it.
            viewModel.variantSettingsActions.variantsLiveData.observe(viewLifecycleOwner) { song -> songSettings.vocalsLayout.isVisible = song?.pickVariant()?.hasVocals == true }
            // Any emission restarts playback in the shared player; the value itself is ignored.
            viewModel.variantSettingsActions.eventsLiveData.observe(viewLifecycleOwner) { sharedViewModel.restartSong() }
            viewModel.variantSettingsActions.retryLiveData.observe(viewLifecycleOwner) {
                // On retry, the variant settings are applied only once the mic permission is
                // already granted. Otherwise the permission request is started and this emission
                // is dropped.
                if (!requestMicPermission()) return@observe
                viewModel.variantActions.applyVariantSettings(true)
            }
            // Reload requests from the player re-apply the variant settings without a mic
            // permission check.
            sharedViewModel.reloadLive.observe(viewLifecycleOwner) { viewModel.variantActions.applyVariantSettings(true) }
        }
    }

    /**
     * This runs only when the activity handles the orientation change itself instead of being
     * recreated. It repeats the orientation rule from onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var isTablet = false
        var orientation: Int = LinearLayoutManager.VERTICAL
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = LinearLayoutManager.HORIZONTAL
            isTablet = true
        }
        viewModel.variantSettingsActions.setFavorite(isTablet)
        // A new layout manager is installed because the orientation is fixed when a
        // SingaLinearLayoutManager is built.
        binding?.songSettingsContainer?.variants?.recyclerView?.layoutManager =
            SingaLinearLayoutManager(context, orientation, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes?.windowAnimations = R.style.SlideUpDownAnimation
            // The size is set in onStart because the dialog window exists and is shown by then.
            // This makes the dialog fill the screen instead of wrapping its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    // ==========================================================================================================
    // OnClick / Listeners
    // ==========================================================================================================

    override fun onCheckedChanged(compoundButton: CompoundButton, enabled: Boolean) {
        // The sender is told apart by view id, and each switch maps to one view model action.
        binding?.let {
            it.songSettingsContainer.apply {
                when (compoundButton.id) {
                    songSettings.vocalsSwitch.id -> {
                        viewModel.variantActions.setVocal(enabled)
                    }

                    songSettings.audioloopSwitch.id -> {
                        viewModel.variantActions.setLiveMic(enabled)
                    }

                    // The id is nullable because the toggle may be absent from the layout. When it
                    // is absent, this branch cannot match a real button's id.
                    variants.versionToggle?.automaticVariantSwitch?.id -> {
                        val viewName = "version selection modal"
                        val props = hashMapOf(
                            "automatic_variant_selection_setting" to enabled,
                            "view_name" to viewName
                        )
                        AppInitializer.instance.trackerfy.trackEvent(
                            "User changed automatic version selection setting",
                            props,
                            listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                        )
                        // Records that the user has made a manual choice about automatic
                        // selection, then passes the new state on through setCountIn.
                        Settings.INSTANCE.setUserHasChangedAutomaticVariantSelection(true)
                        viewModel.variantActions.setCountIn(enabled)
                    }
                }
            }
        }
    }

    /**
     * Clicks are routed by comparing the view's id with each bound control's id, checked in order.
     */
    override fun onClick(view: View?) = binding.let { binding ->
            when (view?.id) {
                binding?.songSettingsContainer?.songSettings?.startSingingOrRequestButton?.id -> {
                    // false is passed here, while the retry and reload paths pass true.
                    viewModel.variantActions.applyVariantSettings(false)
                }

                binding?.songSettingsContainer?.versionsButton?.id -> {
                    showVersions(true)
                }

                binding?.songSettingsContainer?.settingsButton?.id -> {
                    showVersions(false)
                }

                // The empty branch is kept on purpose: with a click listener, the panel consumes
                // taps so they don't fall through to rootView_, which would dismiss the dialog.
                binding?.songSettingsContainer?.baseLayout?.id -> {

                }

                binding?.rootView_?.id -> {
                    dismiss()
                }

                else -> {}
            }
    }

    /**
     * Switches between the variants panel and the settings panel. It marks the active tab with its
     * underline and grey70 text, and the other tab with grey60 text. The inactive underline is set
     * to INVISIBLE rather than GONE, so it keeps its space and the tab row does not shift.
     */
    private fun showVersions(show: Boolean) {
        val context = context ?: return
        binding?.songSettingsContainer?.apply {
            if (show) {
                variants.contentView?.visibility = View.VISIBLE
                songSettings.baseView?.visibility = View.GONE

                versionsUnderline.visibility = View.VISIBLE
                chooseVersionText.setTextColor(ContextCompat.getColor(context, R.color.grey70))

                settingsUnderline.visibility = View.INVISIBLE
                settingsText.setTextColor(ContextCompat.getColor(context, R.color.grey60))

            } else {
                variants.contentView?.visibility = View.GONE
                songSettings.baseView?.visibility = View.VISIBLE

                versionsUnderline.visibility = View.INVISIBLE
                chooseVersionText.setTextColor(ContextCompat.getColor(context, R.color.grey60))

                settingsUnderline.visibility = View.VISIBLE
                settingsText.setTextColor(ContextCompat.getColor(context, R.color.grey70))
            }
        }

    }

    /**
     * Returns true when RECORD_AUDIO is already granted, or when there is no activity or context
     * to ask with. Otherwise it starts the system request and returns false, so the caller must
     * wait for a later retry.
     */
    private fun requestMicPermission(): Boolean {
        val activity = activity ?: return true
        val context = context ?: return true
        //ask for mic permission
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The explanatory toast is shown only when the system says a rationale is due,
            // typically after an earlier denial.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.RECORD_AUDIO
                )
            ) AppUtils.postToast(
                context,
                resources.getString(R.string.error_permission_microphone),
                Toast.LENGTH_LONG
            )
            // The shared player is told to skip pausing before the permission dialog appears over
            // it.
            sharedViewModel.setSkipPause(true)
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                13
            )
            return false
        }
        return true
    }

    /**
     * Maps seekbar progress back to pitch by subtracting 4, so progress 7 becomes pitch 3.
     * fromUser is not checked, so the progress set by the preferences observer also reaches
     * setPitch.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
        viewModel.variantActions.setPitch(
            progress - 4
        )

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    // ==========================================================================================================
    // Helpers
    // ==========================================================================================================

    private fun highlightPitch(pitch: Int) {
        // Returns early if the fragment is detached or the view binding has been released.
        val context = context ?: return
        val binding = binding ?: return

        val bold = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val normal = ResourcesCompat.getFont(context, R.font.roboto_regular)

        // reset styling
        binding.songSettingsContainer.songSettings.seekbarInclude.apply {
            // All nine labels are dimmed and set to the regular font first, so only the label
            // chosen below stands out.
            pitchMinus4Text.alpha = .2f; pitchMinus4Text.typeface = normal
            pitchMinus3Text.alpha = .2f; pitchMinus3Text.typeface = normal
            pitchMinus2Text.alpha = .2f; pitchMinus2Text.typeface = normal
            pitchMinus1Text.alpha = .2f; pitchMinus1Text.typeface = normal
            pitch0Text.alpha = .2f; pitch0Text.typeface = normal
            pitchPlus1Text.alpha = .2f; pitchPlus1Text.typeface = normal
            pitchPlus2Text.alpha = .2f; pitchPlus2Text.typeface = normal
            pitchPlus3Text.alpha = .2f; pitchPlus3Text.typeface = normal
            pitchPlus4Text.alpha = .2f; pitchPlus4Text.typeface = normal
            // apply styling
            when (pitch) {
                -4 -> {
                    pitchMinus4Text.alpha = 1f; pitchMinus4Text.typeface = bold
                }

                -3 -> {
                    pitchMinus3Text.alpha = 1f; pitchMinus3Text.typeface = bold
                }

                -2 -> {
                    pitchMinus2Text.alpha = 1f; pitchMinus2Text.typeface = bold
                }

                -1 -> {
                    pitchMinus1Text.alpha = 1f; pitchMinus1Text.typeface = bold
                }

                // A pitch outside -4..4 matches no branch, so every label stays dimmed.
                0 -> {
                    pitch0Text.alpha = 1f; pitch0Text.typeface = bold
                }

                1 -> {
                    pitchPlus1Text.alpha = 1f; pitchPlus1Text.typeface = bold
                }

                2 -> {
                    pitchPlus2Text.alpha = 1f; pitchPlus2Text.typeface = bold
                }

                3 -> {
                    pitchPlus3Text.alpha = 1f; pitchPlus3Text.typeface = bold
                }

                4 -> {
                    pitchPlus4Text.alpha = 1f; pitchPlus4Text.typeface = bold
                }
            }
        }
    }

    /**
     * Declared as an inner class so rows can reach the dialog's view model and binding directly.
     */
    inner class VariantAdapter(private val context: Context) :
        PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(VariantDiffCallback()) {
        /**
         * Layout resource ids double as view-type ids, which keeps each type distinct without
         * separate constants.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is ListItem.HeaderItem -> R.layout.listitem_header_variant_vertical
                is ListItem.ContentItem -> R.layout.listitem_variant_vertical
                else -> R.layout.listitem_no_view
            }
        }

        /**
         * Only the content layout gets a VariantViewHolder. Header items and the fallback no-view
         * type are both given an AutoVersionViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == R.layout.listitem_variant_vertical) VariantViewHolder.from(parent) else AutoVersionViewHolder.from(
                parent
            )


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Skips positions at or beyond the current item count.
            if (position >= itemCount) return
            when (holder) {
                is VariantViewHolder -> {
                    // This local name shadows the dialog's viewModel, so the callbacks below use
                    // the qualified this@VariantSelectDialog form to reach the full view model.
                    val viewModel = this@VariantSelectDialog.viewModel.variantSettingsActions
                    val item = getItem(position)?.asItem()
                    val favorite = viewModel.getFavorite() == true
                    if (item is VariantItem) {
                        val automaticVariantSelectionDefault =
                            Settings.INSTANCE.isAutomaticVariantSelectionDefault
                        // A row is always selected when country filtering leaves exactly one
                        // variant. Otherwise, with automatic selection on, the row matching the
                        // view model's variantId is selected; with it off, the item's own
                        // isSelected decides. For example, if there are three variants and
                        // automatic selection is on, only the one whose variantId equals
                        // viewModel.variantId is highlighted.
                        val selected = if (viewModel.variantsLiveData.value?.variants?.filterByCountry()?.size == 1) true else if (automaticVariantSelectionDefault) item.variant.variantId == viewModel.variantId else item.isSelected()
                        // Once a variant row binds, the list has data, so the loading spinner is
                        // hidden.
                        binding?.songSettingsContainer?.variants?.progressBar?.visibility =
                            View.GONE
                        holder.bind(context,
                            item.variant,
                            selected,
                            favorite,
                            {
                                // Tapping a row switches to that variant, and the rating callback
                                // forwards the chosen rating for the same variant.
                                this@VariantSelectDialog.viewModel.variantActions.changeVariant(
                                    item.variant
                                )
                            },
                            { rating ->
                                this@VariantSelectDialog.viewModel.variantActions.rateVariant(
                                    item.variant,
                                    rating
                                )
                            })
                    }
                }

                is AutoVersionViewHolder -> {
                    // The automatic-version row only needs the favorite flag. Its click callback
                    // is empty, so tapping it does nothing here.
                    val favorite =
                        this@VariantSelectDialog.viewModel.variantSettingsActions.getFavorite() == true
                    holder.bind(favorite) { }
                }
            }
        }
    }
}
