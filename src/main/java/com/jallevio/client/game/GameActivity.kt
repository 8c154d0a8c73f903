/*
 * Runs the karaoke game screen for the song id passed in the launching intent, and closes at once
 * when that id is missing. A PlayerViewModel is the single source of state: its song/variant pair
 * opens a ProgressDialogFragment and a PlayerControlsDialog, and its position, playing, progress
 * and ended streams redraw the game view and update the overlay. When the fragment hands back a
 * loaded SongFile through onResult, a GameConfiguration is built, the image slideshow starts and
 * the view model begins playback. Exits by back, by the overlay's cancel button or by
 * onDismiss(true) send a queue-stopped broadcast before finishing.
 */
package com.jallevio.client.game

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.animation.ImageSlideshow
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.common.VenueActivity
import app.common.findPreferences
import app.model.Song2
import app.model.BrivaVio
import app.player.GameConfiguration
import app.player.PlayerControlsDialog
import app.player.SongFile
import app.brivavio.VariantSelectDialog
import app.ui.binding.GameBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastHelper
import com.jallevio.client.AppInitializer
import com.jallevio.client.QueueActions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlin.jvm.internal.Ref
import lyrics.SingerLayout
import java.lang.ref.WeakReference

class GameActivity : VenueActivity(), View.OnSystemUiVisibilityChangeListener,
    ProgressDialogFragment.ResultListener {

    private lateinit var binding: GameBinding
    /**
     * Stays null when the intent has no usable song id, so every later call goes through ?. and
     * does nothing on that path.
     */
    private var viewModel: PlayerViewModel? = null
    /**
     * Doubles as the guard in openPlayer: once set, later song/variant emissions create no second
     * player or overlay.
     */
    private var playerFragment: ProgressDialogFragment? = null
    private var overlay: PlayerControlsDialog? = null
    private var visualizer: ImageSlideshow? = null
    private var settingsDialog: VariantSelectDialog? = null
    /**
     * Starts as null so the first layout pass always counts as an orientation change.
     */
    private var lastPortrait: Boolean? = null
    /**
     * Set in onResult and reused by onLayoutChanged to rebuild the game view after a rotation.
     */
    private var songRequest: GameConfiguration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // show game view
        binding = GameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // Together with onSystemUiVisibilityChange, this puts the bars away again whenever the
        // system brings them back.
        window.decorView.setOnSystemUiVisibilityChangeListener(this)
        hideSystemUi()

        AppInitializer.instance.segment.trackScreen("KaraokeView", null, null)

        // ensure we have data
        val songId = intent?.getIntExtra("songId", -1) ?: -1
        // -1 is both the default for a missing extra and the rejected value; any id of 0 or more
        // is accepted.
        if (songId > -1) {
            val handler = PlayerViewModel.PlayerViewModelFactory(application, songId)
            viewModel = ViewModelProvider(this, handler)[PlayerViewModel::class.java]
        } else {
            // finish() does not end onCreate; the next line returns because viewModel is still
            // null.
            finish()
        }

        val sessionId = viewModel?.sessionId ?: return

        // navigation requests
        viewModel?.errorLive?.observe(this) { finish() }
        viewModel?.reportLive?.observe(this) {
            onDismiss(false)
        }

        // open player overlay
        val once = Ref.BooleanRef()
        viewModel?.songState2?.observe(this) {
            openPlayer(once, sessionId, songId, it)
        }

        viewModel?.positionLive?.observe(this) {
            val min = it.first
            val max = it.second
            // The optional third value resets the renderer before the first..second window is
            // drawn.
            it.third?.let { target -> binding.gameView.resetRenderer(target) }
            binding.gameView.drawFrame(min, max)
        }

        viewModel?.playingLive?.observe(this) {
            overlay?.setPlaying(it)
        }
        viewModel?.progressLive?.observe(this) { progress ->
            overlay?.updateProgress(progress)
        }
        viewModel?.endedLive?.observe(this) {
            if (it) overlay?.show() else overlay?.dismiss()
        }
        // Any emission here tears down and recreates the activity through resetLayout.
        viewModel?.songIdLive?.observe(this) { resetLayout(it) }

        binding.gameView.setOnClickListener { onBackClicked(it) }

        // set callback for screen resize updates
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged() }
    }

    private fun openPlayer(
        once: Ref.BooleanRef, sessionId: String, songId: Int,
        data: Pair<Song2?, BrivaVio?>?
    ) {
        // brivaVio can emit repeatedly; once a player fragment exists, later emissions are
        // ignored so no second player or overlay is created.
        if (playerFragment != null) return

        val song: Song2? = data?.first
        val variant: BrivaVio? = data?.second
        // If either half of the pair is missing, the screen closes instead of opening a player.
        if (song != null && variant != null) {
            if (!once.element) {
                once.element = true

                AppInitializer.instance.segment.trackEvent(
                    "Player Opened", hashMapOf(
                        "popout_player" to false,
                        "session_id" to sessionId,
                        "song_id" to song.hash,
                        "osong_id" to song.id,
                        "variant_id" to variant.hash,
                        "ovariant_id" to variant.variantId
                    ),
                    listOf(AnalyticsProvider.SEGMENT)
                )
            }

            settingsDialog = VariantSelectDialog().newInstance(song.id, variant.variantId)

            // create player
            val ft = supportFragmentManager.beginTransaction()
            // Any fragment already tagged "dialog" is removed in the same transaction that shows
            // the new one, so only one player dialog exists.
            val prev = supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) ft.remove(prev)
            ft.addToBackStack(null)

            val f = ProgressDialogFragment.newInstance(song.id)
            playerFragment = f

            f?.listenerRef = WeakReference(this)
            if (f?.isAdded == true) f.dismiss()
            f?.show(ft, "dialog")

            // show player overlay
            val musicPreferences = variant.findPreferences()

            // Arguments in order: starting pitch (0 when the variant has no preferences),
            // seek-from-start, seek-to, back, play/pause, stop, cancel, settings and pitch-change
            // callbacks.
            overlay = PlayerControlsDialog(
                this@GameActivity,
                sessionId,
                musicPreferences?.pitch ?: 0,
                { viewModel?.seekFromStart(it) },
                { viewModel?.seekToPosition(it) },
                { viewModel?.seekBackward() },
                { viewModel?.togglePlayback(false) },
                { viewModel?.seekForward() },
                { viewModel?.stopGame(true) },
                {
                    overlay?.dismiss()
                    AppInitializer.instance.segment.trackEvent(
                        "User cancelled singing", hashMapOf(
                            "song_id" to songId
                        ),
                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                    )

                    // Cancelling from the overlay leaves the queue the same way onDismiss(true)
                    // does.
                    val intent = Intent(QueueActions.queueStoppedAction)
                    BroadcastHelper.getInstance(SingaApplication.instance).sendBroadcast(intent)

                    finish()
                },
                {
                    viewModel?.togglePlayback(true)
                    settingsDialog?.apply {
                        // Showing a fragment that is already added throws, so the dialog is shown
                        // only when it is neither visible, added, showing nor being removed.
                        if (!isVisible && !isAdded && dialog?.isShowing != true && !isRemoving) {
                            settingsDialog?.show(supportFragmentManager, "songSettingsDialogFragment")

                            AppInitializer.instance.segment.trackEvent(
                                "User opened song settings", hashMapOf(),
                                listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                            )
                        }
                    }
                },
                { viewModel?.changePitch(it) })
        } else {
            finish()
        }
    }

    private fun resetLayout(integer: Int?) {
        // apply returns the dialog itself, so the elvis returns only when settingsDialog is null;
        // until openPlayer has run, no recreation happens.
        settingsDialog?.apply {
            if (isVisible || isAdded || dialog?.isShowing == true || isRemoving) {
                dismiss()
            }
        } ?: return

        binding.rootLayout.removeView(binding.gameView)

        // With the store cleared, recreate() builds a fresh PlayerViewModel from the intent's
        // songId extra; the emitted value is not used.
        viewModelStore.clear()
        recreate()
    }

    private fun onBackClicked(view: View) {
        viewModel?.showControls()
    }

    private fun onLayoutChanged() {
        // Example: turning to landscape gives portrait = false against lastPortrait = true, so the
        // game view is rebuilt once; later layout passes in landscape match and are skipped.
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (portrait != lastPortrait) {
            lastPortrait = portrait

            // Before onResult has run there is no request, and only lastPortrait is updated.
            songRequest?.let { request ->
                visualizer?.advanceSlide()

                binding.gameView.setGameConfiguration(request, portrait) {
                    viewModel?.setPopOutPlayerState(true)
                }

                // Redraws the last known position so the rebuilt view shows the current frame
                // before the next update arrives.
                viewModel?.positionLive?.value?.let {
                    binding.gameView.drawFrame(it.first, it.second)
                }
            }
        }
    }

    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // A cleared fullscreen bit means the bars came back, so they are hidden again.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) hideSystemUi()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) hideSystemUi()
    }

    override fun onResult(songFile: SongFile) {
        val lyrics = songFile.lyrics
        // A null list becomes an empty one, so the slideshow always gets a list.
        val imageUrls = ArrayList(songFile.imageUrls ?: emptyList())
        // Returns when the song/variant pair has not been emitted yet.
        val (song, variant) = viewModel?.songState2?.value
            ?: return
        if (song == null || variant == null || lyrics?.singers == null) return

        val sessionId = this@GameActivity.viewModel?.sessionId ?: return
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // One SingerLayout per singer, kept in the lyrics' singer order.
        val layouts = ArrayList<SingerLayout>(lyrics.singers!!.size)
        for (singer in lyrics.singers!!) {
            val layout = SingerLayout(singer)
            layouts.add(layout)
        }
        // Example: a variant duration of 180 becomes 180000 in the configuration.
        val duration = variant.duration * 1000
        val premium = variant.isPremium
        val pitch = songFile.pitch ?: 0
        // Inside apply, this and id refer to the song, not the activity.
        song.apply {
            val request = GameConfiguration(
                this, duration, layouts, premium,
                pitch, false, sessionId
            )

            // load game
            binding.gameView.setGameConfiguration(request, portrait) {
                viewModel?.setPopOutPlayerState(true)
            }

            // show game information
            songRequest = request
            visualizer =
                ImageSlideshow(
                    binding.slideShowUpperImage,
                    binding.slideShowBelowImage,
                    imageUrls,
                    baseContext
                )
            visualizer?.start()

            // attach view
            viewModel?.startPlayback(this@GameActivity, songFile)

            // track started singing event
            val favorite = AppInitializer.instance.store.favorites.value.contains(id)
            AppInitializer.instance.segment.trackEvent(
                "User started singing", hashMapOf(
                    "song_id" to id,
                    "is_user_favorite" to favorite
                ),
                listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
            )
        }
    }

    override fun onDismiss(leaveQueue: Boolean) {
        // Only exits that leave the queue announce it; reportLive calls this with false and just
        // finishes.
        if (leaveQueue) {
            val intent = Intent(QueueActions.queueStoppedAction)
            BroadcastHelper.getInstance(SingaApplication.instance).sendBroadcast(intent)
        }

        finish()
    }

    override fun onBackPressed() {
        // The id is null when no song has been emitted yet, and the event is sent with it anyway.
        val id = viewModel?.songState2?.value?.first?.id
        AppInitializer.instance.segment.trackEvent(
            "User cancelled singing", hashMapOf(
                "song_id" to id
            ),
            listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
        )

        // onDismiss(true) then broadcasts the queue stop and finishes.
        viewModel?.closePlayer()
        onDismiss(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        settingsDialog?.apply {
            // Any of these states counts as showing; the dialog is dismissed before the new
            // configuration is applied.
            val showing = isVisible || isAdded || dialog?.isShowing == true || isRemoving
            if (dialog != null && showing) {
                settingsDialog?.dismiss()
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()

        viewModel?.onPause()

        // stop slideshow animations
        visualizer?.stop()
        // With the slideshow cleared, advanceSlide in onLayoutChanged is a no-op until onResult
        // creates a new one.
        visualizer = null

        // apply runs on the nullable field, hence this?.isAdded; the player dialog is dismissed
        // whenever the activity pauses.
        playerFragment.apply { if (this?.isAdded == true) dismiss() }
    }

    override fun onResume() {
        super.onResume()

        viewModel?.onResume()
    }

    override fun onDestroy() {
        // On a configuration change the overlay and view model are left in place; they are
        // released only when the activity really ends.
        if (!isChangingConfigurations) {
            overlay?.dismiss()

            viewModel?.release()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 13 is handled; a granted first result makes the view model reload.
            13 -> {
                if (grantResults.isNotEmpty()) {
                    val permissionResult = grantResults.firstOrNull()
                    if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                        viewModel?.reload()
                    } else {
                        // After a denial, a false rationale result means the system will not show
                        // the prompt again, so the toast is shown only then.
                        val showRetry = shouldShowRequestPermissionRationale(permissions[0])
                        if (!showRetry) {
                            AppUtils.postToast(
                                this, resources.getString(R.string.toast_permission_asking_denied)
                                        + " " + resources.getString(R.string.error_permission_microphone),
                                Toast.LENGTH_LONG
                            )
                        }
                    }
                } else {
                    // An empty result array, which happens when the request is interrupted, gets
                    // the same denial toast.
                    AppUtils.postToast(
                        this, resources.getString(R.string.toast_permission_asking_denied) + " "
                                + resources.getString(R.string.error_permission_microphone),
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }
}
