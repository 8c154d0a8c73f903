/*
 * Shows a transparent, immersive full-screen dialog of playback controls that turns taps and seek
 * bar drags into calls to the callbacks its owner supplies. The owner pushes state in through
 * setPlaying and updateProgress, which may run before onCreate has built the binding, so both
 * store the value and skip the view update until the views exist. Seek bar drags and the rewind
 * and forwards buttons also log analytics events tagged with the session id. Pitch buttons move a
 * local pitch in single steps within limits fixed at construction. The settings hint appears only
 * the first time the dialog is shown, and taps on the other registered views dismiss it.
 */
package app.player

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.AnalyticsProvider
import app.ui.binding.ControlsDialogBinding
import kotlin.math.ceil
import kotlin.math.floor

class PlayerControlsDialog(
    context: Context,
    val sessionId: String,
    private var pitch: Int,
    val onSeekForward: (timeInMs: Int) -> Unit,
    val onSeekBackward: (timeInMs: Int) -> Unit,
    private val onRewind: () -> Unit,
    private val onTogglePlayback: () -> Unit,
    private val onForwards: () -> Unit,
    private val onSongIsFinished: () -> Unit,
    private val onClose: () -> Unit,
    private val onSettings: () -> Unit,
    private val onPitchChange: (direction: PitchDirection) -> Unit
) : Dialog(context, R.style.ControlsDialogStyle), View.OnClickListener {

    private lateinit var binding: ControlsDialogBinding
    /**
     * Last pushed (position, duration) pair in milliseconds, still (0, 0) until the first
     * updateProgress call.
     */
    private var progress: Pair<Int, Int> = Pair(0, 0)
    private var isPlaying = true
    /**
     * Pitch may move at most two steps either side of the starting value, clamped to -4..4: a
     * start of 3 gives a range of 1..4, and a start of 0 gives -2..2.
     */
    private val maxPitch = if (this.pitch + 2 > 4) 4 else this.pitch + 2
    private val minPitch = if (this.pitch - 2 < -4) -4 else this.pitch - 2

    /**
     * Returns the pair most recently passed to updateProgress, so the owner can read back the
     * position the dialog last displayed.
     */
    fun getProgress() = progress

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window background and system UI flags are set before super.onCreate, so the dialog draws
        // full screen over a clear background with the navigation bar hidden.
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getWindow()?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        super.onCreate(savedInstanceState)
        binding = ControlsDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Back presses and outside touches do not close the dialog; it closes through the stop
        // callback or through a tap on one of the extra views registered below.
        setCancelable(false)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress changes made in code by updateProgress also fire this listener, so only
                // user drags become seek callbacks.
                if (fromUser) {
                    when {
                        // The direction is judged against the last pushed position, and a drag
                        // back to exactly that position counts as backward; the callback receives
                        // the seek bar value, which is in milliseconds because updateProgress sets
                        // the bar's max to the duration.
                        progress > this@PlayerControlsDialog.progress.first -> onSeekForward(progress)
                        else -> onSeekBackward(progress)
                    }
                }
            }

            // Start and stop of a drag each log an event with the bar's position and max at that
            // moment.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                AppInitializer.getInstance().trackerfy.track(
                    eventName = "Player Playback Seek Started",
                    properties = hashMapOf(
                        "popout_player" to false,
                        "position" to seekBar.progress,
                        "session_id" to sessionId,
                        "song_length" to seekBar.max
                    ),
                    sendTo = setOf(AnalyticsProvider.SEGMENT)
                )
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                AppInitializer.getInstance().trackerfy.track(
                    eventName = "Player Playback Seek Completed",
                    properties = hashMapOf(
                        "popout_player" to false,
                        "position" to seekBar.progress,
                        "session_id" to sessionId,
                        "song_length" to seekBar.max
                    ),
                    sendTo = setOf(AnalyticsProvider.SEGMENT)
                )
            }
        })
        // The label starts at the constructor pitch and is rewritten on each accepted pitch step
        // in onClick.
        binding.currentPitchText.text = pitch.toString()
        binding.rewindButton.setOnClickListener(this)
        binding.playPauseButton.setOnClickListener(this)
        binding.forwardsButton.setOnClickListener(this)
        binding.stopButton.setOnClickListener(this)
        binding.settingsButton.setOnClickListener(this)
        binding.pitchPlusButton.setOnClickListener(this)
        binding.pitchMinusButton.setOnClickListener(this)
        // These frames and rows have no case of their own in onClick, so tapping them falls
        // through to dismiss.
        binding.frameLayout.setOnClickListener(this)
        binding.frameLayoutForwards.setOnClickListener(this)
        binding.frameLayoutPause.setOnClickListener(this)
        binding.frameLayoutRewind.setOnClickListener(this)
        binding.firstRow.setOnClickListener(this)
        binding.secondRow.setOnClickListener(this)
        binding.thirdRow.setOnClickListener(this)
    }

    /**
     * super.show runs first so that onCreate has inflated the layout and findViewById can find the
     * settings icon.
     */
    override fun show() {
        super.show()

        val prefs =
            context.getSharedPreferences("FirstTimeControlsDialog", Context.MODE_PRIVATE)
        val prefsEditor = prefs?.edit()

        // The settings hint is shown only the first time the dialog opens
        if (prefs.getBoolean("FirstTimeControlsDialog", true)) {
            // With cancelable(false) the hint ignores taps outside it, and the nested listener
            // dismisses it when its target is tapped.
            TapTargetView.showFor(
                this,
                TapTarget.forView(
                    findViewById(R.id.icSettings),
                    SingaApplication.getInstance().resources.getString(R.string.prompt_onboarding_hint_player_settings)
                )
                    .outerCircleColor(R.color.black)
                    .titleTextSize(Gravity.CENTER)
                    .dimColor(R.color.black)
                    .textTypeface(Typeface.create(SingaApplication.getInstance().resources.getString(R.string.font_bold), Typeface.BOLD))
                    .cancelable(false)
                    .drawShadow(true)
                    .tintTarget(true)
                    .targetCircleColor(R.color.singa_semantic_positive),
                TapTargetDismissListener()
            )

            // The flag is cleared as soon as the hint is shown rather than when it is dismissed,
            // so closing the dialog early still stops the hint from appearing again.
            prefsEditor?.putBoolean("FirstTimeControlsDialog", false)?.apply()
        }
    }

    private fun formatTime(timeInMs: Int): String {
        // Milliseconds are rounded up to whole seconds before the split: 61001 ms becomes 62 s and
        // shows as "1:02", while 59500 ms becomes 60 s and shows as "1:00".
        val totalSeconds = ceil(timeInMs.toDouble() / 1000).toInt()
        val minutes = floor(totalSeconds.toDouble() / 60).toInt()
        val seconds = totalSeconds % 60
        return minutes.toString() + (if (seconds < 10) ":0" else ":") + seconds
    }

    fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        // The state is kept even while the views do not exist yet, but only the play/pause icon
        // depends on it here.
        if (!this::binding.isInitialized) {
            return
        }
        val imageButtonResource = when (isPlaying) {
            true -> R.drawable.ic_pause
            else -> R.drawable.ic_play
        }
        binding.playPauseButton.setImageResource(imageButtonResource)
    }

    fun updateProgress(progress: Pair<Int, Int>) {
        this.progress = progress
        // After the assignment both sides come from the new pair, so this fires whenever the
        // position reaches the duration, for example (180000, 180000), and it also fires for (0,
        // 0); it runs before the binding check, so it can fire before the dialog is created.
        if (progress.first >= this.progress.second) {
            onSongIsFinished()
        }
        if (!this::binding.isInitialized) {
            return
        }
        binding.seekBar.progress = progress.first
        binding.seekBar.max = this.progress.second
        binding.currentTimeText.text = formatTime(progress.first)
        binding.durationText.text = formatTime(this.progress.second)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A null view has a null id, matches no case and reaches the final dismiss branch.
            binding.rewindButton.id -> {
                AppInitializer.getInstance().trackerfy.track(
                    eventName = "Player Playback Seek Started",
                    properties = hashMapOf(
                        "popout_player" to false,
                        "position" to binding.seekBar.progress,
                        "session_id" to sessionId,
                        "song_length" to binding.seekBar.max
                    ),
                    sendTo = setOf(AnalyticsProvider.SEGMENT)
                )
                // The event is logged with the position from before the rewind, and the callback
                // then performs the actual seek.
                onRewind()
            }
            binding.playPauseButton.id -> onTogglePlayback()
            binding.forwardsButton.id -> {
                AppInitializer.getInstance().trackerfy.track(
                    eventName = "Player Playback Seek Started",
                    properties = hashMapOf(
                        "popout_player" to false,
                        "position" to binding.seekBar.progress,
                        "session_id" to sessionId,
                        "song_length" to binding.seekBar.max
                    ),
                    sendTo = setOf(AnalyticsProvider.SEGMENT)
                )
                onForwards()
            }
            binding.stopButton.id -> onClose()
            binding.settingsButton.id -> onSettings()
            binding.pitchPlusButton.id -> {
                // At the limit the tap does nothing, with no callback and no label change.
                if (pitch >= maxPitch) {
                    return
                }
                pitch += 1
                // The owner hears only the direction of each step, while the dialog keeps the
                // absolute value for its own label and limits.
                onPitchChange(PitchDirection.UP)
                binding.currentPitchText.text = pitch.toString()
            }
            binding.pitchMinusButton.id -> {
                if (pitch <= minPitch) {
                    return
                }
                pitch -= 1
                onPitchChange(PitchDirection.DOWN)
                binding.currentPitchText.text = pitch.toString()
            }

            else -> {
                // Any registered view without its own case, such as the background frames and
                // rows, closes the dialog without calling onClose.
                dismiss()
            }
        }
    }

    class TapTargetDismissListener: TapTargetView.Listener() {
        override fun onTargetClick(view: TapTargetView?) {
            super.onTargetClick(view)
            view?.dismiss(true)
        }
    }
}
