/*
 * Runs the playback screen for one karaoke song. startPlayback builds an ExoPlayer from a song
 * file, seeks it to the chosen variant's start and registers this object as its listener. A
 * coroutine loop then polls the player every 10 ms and publishes position, pitch and progress
 * through LiveData. User actions (toggle, seek, pitch, restart, close) act on the player and send
 * analytics events, all tagged with one per-instance session id. A stopwatch and a 30-second song
 * timer measure sung time, and session reports go to the repository when the timer fires, on
 * finish and on pause. Audio loopback is started or stopped as headsets come and go, and onCleared
 * unregisters the device callback and frees the player.
 */
package com.jallevio.client.game

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.common.hash.Hashing
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.game.av.AudioLoopback
import io.sentry.Sentry
import kl.Stopwatch
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import app.common.AnalyticsProvider
import app.common.PlayerViewModel as BaseViewModel
import app.common.NavigateBackEvent
import app.common.OneTimeLiveData
import app.common.Settings
import app.common.SingleEventLiveData
import app.common.pickVariant
import app.sync.songListRepository
import kotlinx.coroutines.flow.collect
import app.sync.wrapHybridStore
import androidx.media3.exoplayer.ExoPlayer
import app.player.PitchDirection
import app.player.PlayState
import app.player.PlayerController
import app.player.SongFile
import zk.createPlayer
import zk.isHeadsetConnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Serves as the page's view model, its game and player controller, and the ExoPlayer listener, so
 * player callbacks land directly in the reporting and state logic below.
 */
class PlayerViewModel(application: Application, private val songId: Int) :
    BaseViewModel(application), GameController, PlayerController, Player.Listener {

    /**
     * Turned on by stopGame(true). reportPlaybackClosed reads it to choose between the "Completed"
     * and "Interrupted" events.
     */
    private var popoutPlayer = false

    // Set once the player has been released; stops the position sync loop.
    private var released = false

    /**
     * Set by stopGame so that finish tracking and reporting run at most once. closePlayer also
     * reads it to tell a cancel from a finish.
     */
    private var finished = false
    /**
     * Set at the top of startPlayback. Until then postPositionUpdate and reportSongPlayback do
     * nothing, and onPause navigates back with an error instead of releasing.
     */
    private var ready = false
    private var player: ExoPlayer? = null
    private var songTimer: CountDownTimer? = null
    /**
     * Once the 30-second song timer has fired, this stays true and startSongTimer returns early,
     * so the reportable event is sent at most once per instance.
     */
    private var warningShown = false
    /**
     * Seek target set by seekTo, in the player's position units. The sync loop publishes it once
     * and then clears it to null.
     */
    private var pendingSeek: Int? = null
    /**
     * One-shot flag: onPause skips release and reporting while it is true, then always resets it
     * to false.
     */
    private var skipPause = false
    // Pitch adjustment in semitones. 0 = original key, + = higher, - = lower.
    private var pitchSteps = 0
    /**
     * Three-second timer that hides the controls; restartSeekTimer replaces it on every
     * interaction.
     */
    private var seekTimer: CountDownTimer? = null
    /**
     * True once the buffer timer has run a task; onPause only cancels the timer in that case.
     */
    private var progressTimerActive = false
    /**
     * Makes sure the buffer timer is scheduled only by the first onResume.
     */
    private var bufferTimerStarted = false

    /**
     * Expose this same instance under the narrower interface types.
     */
    val gameController: GameController = this
    val playerController: PlayerController = this

    // GameController's names for the player actions below.
    override fun attach(context: Context, songFile: SongFile) = startPlayback(context, songFile)
    override fun start() = reload()
    override fun reset() = showControls()
    override fun finish() = seekForward()
    override fun show() = reload()
    override fun hide() = seekBackward()
    override fun setMuted(muted: Boolean) = setSkipPause(muted)
    override fun setSpeed(speed: Int) = seekToPosition(speed)
    override fun setLevel(level: Int) = seekFromStart(level)
    override fun setCallback(cb: PitchDirection) = changePitch(cb)

    // page live data
    private val errorEvent = SingleEventLiveData<NavigateBackEvent>()
    /**
     * Holds the player position, the current loopback pitch (null while paused) and the pending
     * seek target, or null.
     */
    private val positionState = MutableLiveData<Triple<Int, Int?, Int?>>()
    private val bufferState = MutableLiveData<Int>()
    private val reportEvent = OneTimeLiveData<NavigateBackEvent>()
    private val elapsedState = MutableLiveData<Int>()
    /**
     * Holds the offset of the position from the variant start, and the variant's length (end minus
     * start).
     */
    private val progressState = MutableLiveData<Pair<Int, Int>>()
    /**
     * Set to true while the controls are showing and to false when the seek timer ends.
     */
    private val endedState2 = MutableLiveData<Boolean>()
    /**
     * Starts out true, so the sync loop treats the song as playing before the player exists and
     * reads zeros until it does.
     */
    private val playingState = MutableLiveData<Boolean>(true)
    private val songIdEvent = SingleEventLiveData<Int>()
    private val reloadEvent = SingleEventLiveData<NavigateBackEvent>()

    override val errorLive: LiveData<NavigateBackEvent> = errorEvent
    override val positionLive: LiveData<Triple<Int, Int?, Int?>> = positionState
    private val bufferLive: LiveData<Int> = bufferState
    override val reportLive: LiveData<NavigateBackEvent> = reportEvent
    private val elapsedLive: LiveData<Int> = elapsedState
    override val progressLive: LiveData<Pair<Int, Int>> = progressState
    override val endedLive: LiveData<Boolean> = endedState2
    override val playingLive: LiveData<Boolean> = playingState
    override val songIdLive: LiveData<Int> = songIdEvent
    override val reloadLive: LiveData<NavigateBackEvent> = reloadEvent

    /**
     * Read again in startPlayback, so a settings change made before playback starts is picked up.
     */
    private var audioEnabled = Settings.INSTANCE.isAudioLoopback()

    private val stopwatch = Stopwatch(application)

    /**
     * Hex SHA-256 of a random UUID, made once per view model. Every analytics event and session
     * report from this instance shares it.
     */
    override val sessionId: String =
        Hashing
            .sha256()
            .hashString(
                UUID.randomUUID().toString(),
                Charsets.UTF_8
            ).toString()

    // Data
    private val repository2 = repository.songListRepository().loadSingleSong(songId)
    /**
     * Pairs the loaded song with the variant that pickVariant selects. When the song is null, both
     * parts of the pair are null.
     */
    override val songState2 = repository2.resource.asLiveData().map { song ->
        Pair(song, song?.pickVariant())
    }

    private val headsetReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // Loopback reacts to headset plugs only when the setting allowed it at
                // construction or at the last startPlayback.
                if (audioEnabled) {
                    // If the headset is plugged in, start the audio loopback
                    if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                        // Restart audio loopback based on headset state
                        val audioLoopback = AudioLoopback.instance
                        // Loopback is stopped on every plug event. It is restarted only for state
                        // 1 and only while the player is set to play, so a missing extra (default
                        // -1) leaves it stopped.
                        audioLoopback.stop()
                        val autoPlay = player?.playWhenReady ?: false
                        if (intent.getIntExtra("state", -1) == 1) {
                            if (autoPlay) {
                                audioLoopback.start()
                            }
                        }
                    }
                }
            }
        }

    private val audioDeviceCallback =
        object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                devicesChanged()
            }

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                devicesChanged()
            }

            // Called on any device added or removed. It always stops loopback and restarts it only
            // if a headset is connected and the player is set to play, so the result does not
            // depend on which device changed.
            private fun devicesChanged() {
                if (audioEnabled) {
                    val audioLoopback = AudioLoopback.instance
                    audioLoopback.stop()
                    // Device state has changed; set the audio loopback based on those rules
                    val shouldPlay = player?.playWhenReady ?: false
                    if (isHeadsetConnected()) {
                        if (shouldPlay) {
                            audioLoopback.start()
                        }
                    }
                }
            }
        }

    /**
     * A single java.util.Timer shared by every onResume; its tasks run on the timer's own thread.
     */
    private val bufferTimer = Timer()

    /*
     * ExoPlayer handlers
     */
    private var playState = PlayState.LOADING

    /**
     * Registered here and unregistered in onCleared, so the callback lives exactly as long as the
     * view model.
     */
    init {
        val audioManager = SingaApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
    }

    fun isPopoutPlayerState(): Boolean {
        return popoutPlayer
    }

    override fun setPopOutPlayerState(it: Boolean) {
        popoutPlayer = it
    }

    /*
     * OnResume
     */
    override fun onResume() {
        // Once released, resuming only pushes a final position report and asks the page to show
        // the report event.
        if (!released) {
            // These flags are captured by the one task scheduled on the first resume, so each
            // buffer event is tracked at most once per instance.
            var hasStartedBuffering = false
            var hasCompletedBuffering = false
            if (!bufferTimerStarted) {
                bufferTimerStarted = true
                // Fires right away and then every 10 seconds. Each run hops to the main looper
                // because the player is read there.
                bufferTimer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        progressTimerActive = true
                        Handler(Looper.getMainLooper()).postDelayed({
                            // runs on UI thread
                            val bufferValue: Int = player?.bufferedPercentage ?: 0
                            val mapProperties = hashMapOf(
                                "popout_player" to false,
                                "position" to player?.currentPosition?.toInt(),
                                "session_id" to sessionId,
                            )

                            // Because this is an else-if, a first tick that already sees 100 only
                            // sends "Started"; "Completed" follows on the next tick that still
                            // reads 100.
                            if (bufferValue > 0 && !hasStartedBuffering) {
                                hasStartedBuffering = true
                                AppInitializer.instance.trackerfy.trackEvent(
                                    "Player Playback Buffer Started",
                                    mapProperties,
                                    setOf(
                                        AnalyticsProvider.SEGMENT,
                                    ),
                                )
                            } else if (bufferValue == 100 && !hasCompletedBuffering) {
                                hasCompletedBuffering = true
                                AppInitializer.instance.trackerfy.trackEvent(
                                    "Player Playback Buffer Completed",
                                    mapProperties,
                                    setOf(
                                        AnalyticsProvider.SEGMENT,
                                    ),
                                )
                            }
                        }, 0L)
                    }
                }, 0, 10_000)
            }
        } else {
            postPositionUpdate(reportPlayback = true)
        }
    }

    override fun onPause() {
        // The flag is false again after this, so a later pause skips the cancel.
        if (progressTimerActive) {
            bufferTimer.cancel()
            progressTimerActive = false
        }
        AudioLoopback.instance.stop()
        if (!skipPause) {
            // Releasing sets released, which ends the sync loop, and the report that follows reads
            // the player's last position.
            if (ready) {
                release()
                reportSongPlayback() // make sure we've reported
            } else {
                errorEvent.postValue(NavigateBackEvent())
            }
        }
        skipPause = false
    }

    // Returns the elapsed time from when we started
    private fun stopAndGetSeconds(): Int {
        stopwatch.stop()
        songTimer?.cancel()
        return (stopwatch.getCurrentTime() / 1000).toInt()
    }

    /**
     * Report latest player position
     */
    private fun reportSongPlayback() {
        // Nothing is sent before startPlayback or while the variant is unknown. The position is
        // converted from milliseconds to whole seconds.
        if (ready) {
            val songPair = songState2.value
            val song = songPair?.second
            if (song != null) {
                val positionSeconds = ((player?.currentPosition ?: 0L) / 1000).toInt()
                // Launched in GlobalScope, so it is not tied to viewModelScope and can run after
                // the view model is cleared. Any exception from the store call is dropped.
                GlobalScope.launch {
                    try {
                        repository.wrapHybridStore().startKaraokeSessionNow(song.variantId, sessionId, song.duration, positionSeconds, stopAndGetSeconds(), "Android", null)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /*
     * Track latest position, including seek and pending seek.
     * The player is only read on the context of a fresh scope built from Dispatchers.Main.
     */
    private fun startPositionSync(): Job {
        // Runs on Default and checks released once per 10 ms pass. Each player or pendingSeek read
        // hops to the main thread, and LiveData is updated with postValue.
        return viewModelScope.launch(Dispatchers.Default) {
            while (!released) {
                // Follows playingLive, not the player, so a pause made through togglePlayback
                // freezes the published position at once.
                var autoPlay = playingLive.value == true
                if (autoPlay) {
                    val ps = withContext(CoroutineScope(Dispatchers.Main).coroutineContext) { pendingSeek }
                    val currentPlayerSeconds = withContext(CoroutineScope(Dispatchers.Main).coroutineContext) { player?.currentPosition?.toInt() ?: 0 }
                    val currentVideoLengthSeconds = withContext(CoroutineScope(Dispatchers.Main).coroutineContext) { player?.duration?.toInt() ?: 0 }
                    positionState.postValue(Triple(currentPlayerSeconds, AudioLoopback.instance.getCurrentPitch(), ps))
                    // Clearing after publishing means each seek target shows up in exactly one
                    // update.
                    if (ps != null) {
                        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) { pendingSeek = null }
                    }
                    val start = songState2.value?.second?.start ?: 0
                    val end = songState2.value?.second?.end ?: 0
                    // Progress length reduces to end - start. For example, duration 180_000, start
                    // 20_000 and end 170_000 give 180_000 - (20_000 + 10_000) = 150_000.
                    val afterDurationValue = currentVideoLengthSeconds - end
                    progressState.postValue(Pair(currentPlayerSeconds - start, currentVideoLengthSeconds - (start + afterDurationValue)))
                } else {
                    // While paused, progress moves only after a seek, and the pending target
                    // stands in for the player position.
                    val ps = withContext(CoroutineScope(Dispatchers.Main).coroutineContext) { pendingSeek }
                    if (ps != null) {
                        val currentVideoLengthSeconds = withContext(CoroutineScope(Dispatchers.Main).coroutineContext) { player?.duration?.toInt() ?: 0 }
                        positionState.postValue(Triple(ps, null, ps))
                        val start = songState2.value?.second?.start ?: 0
                        val end = songState2.value?.second?.end ?: 0
                        val afterDurationValue = currentVideoLengthSeconds - end
                        // While paused, the second value still reduces to end - start, and the
                        // first is the pending seek target's offset from start.
                        progressState.postValue(Pair(ps - start, currentVideoLengthSeconds - (start + afterDurationValue)))
                    }
                }
                delay(10)
            }
        }
    }

    /**
     * The target is recorded before the player seeks, so the sync loop can publish it even while
     * paused. The call also keeps the controls visible for another three seconds.
     */
    private fun seekTo(position: Int) {
        pendingSeek = position
        restartSeekTimer()
        player?.seekTo(position.toLong())
    }

    /*
     * Actions
     */
    override fun closePlayer() {
        // A close before stopGame counts as a cancel and stops the timers. Both paths then send
        // the closing analytics.
        if (!finished) {
            // Not finished, cancelling instead.
            AppInitializer.instance.trackerfy.setProperty("Total songs cancelled", 1.0)
            stopAndGetSeconds() // cancel song timer
        }
        reportPlaybackClosed()
        AudioLoopback.instance.stop()
    }

    override fun stopGame(completed: Boolean) {
        if (completed) {
            // Marking completion here makes a later reportPlaybackClosed send "Completed" instead
            // of "Interrupted".
            setPopOutPlayerState(true)
        }
        if (!finished) {
            // finished
            AppInitializer.instance.trackerfy.setProperty("Total songs finished", 1.0)
            AudioLoopback.instance.stop()

            val preferences = SingaApplication.instance.getSharedPreferences("ratingValues", 0)
            preferences
                .edit()
                .apply()
            AppInitializer.instance.trackerfy.trackEvent(
                "User finished singing",
                hashMapOf("song_id" to songId),
                setOf(
                    AnalyticsProvider.MIXPANEL,
                    AnalyticsProvider.INTERCOM,
                ),
            )
            stopAndGetSeconds()
            // A null position makes pushPosition take elapsed seconds from the stopwatch and the
            // position from the player, and true posts the report event once the session call
            // completes.
            postPositionUpdate(null, true)
        }
        // Set even when completion was already handled, so repeated end or error callbacks stay
        // no-ops.
        finished = true
    }

    override fun reload() {
        reloadEvent.postValue(NavigateBackEvent())
    }

    override fun changePitch(pitchDirection: PitchDirection) {
        // Steps are clamped to -4..4 semitones, and the pitch factor is 2^(steps/12) at unchanged
        // speed. For example, steps 2 give about 1.1225 and steps -4 give about 0.7937.
        if (pitchDirection == PitchDirection.UP) {
            if (pitchSteps < 4) pitchSteps++
            val factor = Math.pow(2.0, pitchSteps.toDouble() / 12.0).toFloat()
            player?.setPlaybackParameters(PlaybackParameters(1f, factor))
        } else {
            if (pitchSteps > -4) pitchSteps--
            val factor = Math.pow(2.0, pitchSteps.toDouble() / 12.0).toFloat()
            player?.setPlaybackParameters(PlaybackParameters(1f, factor))
        }
    }

    override fun restartSong() {
        reportPlaybackClosed()
        // Posting the same id signals the page to reload the song data.
        songIdEvent.postValue(songId) // force Player View to reload song data
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_READY -> {
                AppInitializer.instance.trackerfy.trackEvent(
                    "Player Ready",
                    hashMapOf("popout_player" to false, "session_id" to sessionId),
                    setOf(AnalyticsProvider.SEGMENT),
                )
            }
            // A natural end counts as a completed song.
            Player.STATE_ENDED -> stopGame(true)
            else -> {}
        }
    }

    override fun onIsPlayingChanged(playWhenReady: Boolean) {
        super.onIsPlayingChanged(playWhenReady)
        // Only the first start out of LOADING is tracked. After a pause, togglePlayback has set
        // PAUSED, so resumes are not reported here.
        if (playWhenReady && playState == PlayState.LOADING) {
            playState = PlayState.PLAYING
            val mapProperties = hashMapOf("popout_player" to false, "session_id" to sessionId)
            AppInitializer.instance.trackerfy.trackEvent(
                "Player Playback Started",
                mapProperties,
                setOf(AnalyticsProvider.SEGMENT),
            )
            val preferences = SingaApplication.instance.getSharedPreferences("firstTimeTrackingEvents", 0)
            // Kept in shared preferences, so "First Started" is sent once per install data, not
            // once per song.
            val hasSentNoSongStartEvent = preferences.getBoolean("Player Playback First Started", false)
            if (!hasSentNoSongStartEvent) {
                AppInitializer.instance.trackerfy.trackEvent(
                    "Player Playback First Started",
                    mapProperties,
                    setOf(AnalyticsProvider.SEGMENT),
                )
                preferences
                    .edit()
                    .putBoolean(
                        "Player Playback First Started",
                        true,
                    ).apply()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        AppInitializer.instance.trackerfy.trackEvent(
            "Player Error",
            hashMapOf("description" to error.toString()),
            setOf(AnalyticsProvider.SEGMENT),
        )
        // An error finishes the game without setting the popout flag.
        stopGame(false)
    }

    override fun togglePlayback(pause: Boolean) {
        restartSeekTimer()
        // Only a resume is blocked by pause: when already playing, the call pauses whatever the
        // argument, and pause=true never resumes.
        var isPlaying = playingLive.value == true
        if (isPlaying) {
            stopwatch.stop()
            songTimer?.cancel()
            player?.setPlayWhenReady(false)
            playingState.postValue(false)
            playState = PlayState.PAUSED
            AppInitializer.instance.trackerfy.trackEvent(
                "Player Playback Paused",
                hashMapOf(
                    "popout_player" to false,
                    "position" to player?.currentPosition?.toInt(),
                    "session_id" to sessionId,
                    "song_length" to player?.duration?.toInt(),
                ),
                setOf(AnalyticsProvider.SEGMENT),
            )
        } else if (!pause) {
            stopwatch.start()
            // Resuming passes the elapsed stopwatch time, so the 30-second threshold counts only
            // played time. For example, 12_000 elapsed leaves an 18_000 countdown.
            startSongTimer(stopwatch.getCurrentTime())
            player?.setPlayWhenReady(true)
            playingState.postValue(true)
            playState = PlayState.PLAYING
            AppInitializer.instance.trackerfy.trackEvent(
                "Player Playback Resumed",
                hashMapOf(
                    "popout_player" to false,
                    "position" to player?.currentPosition?.toInt(),
                    "session_id" to sessionId,
                    "song_length" to player?.duration?.toInt(),
                ),
                setOf(AnalyticsProvider.SEGMENT),
            )
        }
    }

    override fun seekForward() {
        // Positions are in milliseconds, so 10000 is ten seconds. For example, position 175_000
        // with duration 180_000 gives 185_000, which is capped to 180_000.
        var seconds = (player?.duration ?: 0L).toInt()
        var _seconds = (player?.currentPosition ?: 0L).toInt()

        _seconds += 10000

        // Cap at the end of the song
        if (_seconds > seconds) {
            _seconds = seconds
        }

        AppInitializer.instance.trackerfy.trackEvent(
            "Player Playback Seek Completed",
            hashMapOf(
                "popout_player" to false,
                "position" to _seconds / 1000,
                "session_id" to sessionId,
                "song_length" to seconds / 1000,
            ),
            setOf(AnalyticsProvider.SEGMENT),
        )

        // After the cap, _seconds is never above the duration, so seconds always ends up equal to
        // _seconds.
        if (_seconds < seconds) seconds = _seconds
        seekTo(seconds)
    }

    override fun seekBackward() {
        // don't seek before start
        val song = songState2.value
        val start = song?.second?.start ?: 0
        // Falls back to the variant start when there is no player. For example, position 25_000
        // with start 20_000 steps back to 5_000, which is raised to 20_000.
        var seconds = player?.currentPosition?.toInt() ?: start

        // Step back 10 seconds
        seconds -= 10000

        if (seconds < start) {
            seconds = start
        }

        val videoDuration = player?.duration ?: 0L
        AppInitializer.instance.trackerfy.trackEvent(
            "Player Playback Seek Completed",
            hashMapOf(
                "popout_player" to false,
                "position" to seconds / 1000,
                "session_id" to sessionId,
                "song_length" to (videoDuration / 1000).toInt(),
            ),
            setOf(AnalyticsProvider.SEGMENT),
        )
        // The target is never below start.
        seekTo(if (seconds > start) seconds else start)
    }

    override fun seekFromStart(pct: Int) {
        val song = songState2.value
        val section = song?.second
        if (section != null) {
            val start = section.start
            val end = section.end
            // The offset pct is added to start and capped at end, and a negative pct lands on
            // start. With start 20 and end 200, pct 50 gives 70, 190 gives 200, and 10 gives 30.
            val time = if (pct >= 0) {
                minOf(pct + start, end)
            } else {
                start
            }
            seekTo(time)
        }
    }

    override fun seekToPosition(seconds: Int) {
        val song = songState2.value
        val start = song?.second?.start ?: 0
        // A negative argument lands on start. For example, start 20_000 with -5 gives 20_000, and
        // with 3_000 gives 23_000.
        val time: Int = start + maxOf(seconds, 0)
        seekTo(time)
    }

    override fun showControls() {
        // Shows the controls and starts the three-second countdown that hides them again.
        endedState2.postValue(true)
        restartSeekTimer()
    }

    /**
     * Sets up the player for the given song file and starts playback tracking.
     */
    override fun startPlayback(
        context: Context,
        songFile: SongFile,
    ) {
        // Set first so that the position update below and any later pause reporting are allowed.
        ready = true
        audioEnabled = Settings.INSTANCE.isAudioLoopback()
        // Seeds the semitone count that changePitch steps from.
        pitchSteps = songFile.pitch ?: 0
        try {
            // The loop starts before the player exists and reads zeros until the player is
            // assigned below.
            startPositionSync()

            if (audioEnabled && isHeadsetConnected()) {
                AudioLoopback.instance.start()
            }
            startStopwatch()

            // Get the currently selected variant and its start time
            val song = songState2.value
            val currentVariant = song?.second
            val startTime = currentVariant?.start ?: 0

            // Initialize the player and seek to the start time of the chosen variant
            player = createPlayer(context, songFile)
            // The player seeks straight to the variant start rather than through seekTo, so no
            // pending seek is published and the controls timer is not started.
            player?.seekTo(startTime.toLong())
            player?.addListener(this)

            // A full 30-second countdown from zero. The position update that follows sends 0 as
            // both position and elapsed time.
            startSongTimer(0)
            postPositionUpdate(0, false)

            // For track rating
            if (AppInitializer.instance.currentItem?.subscription?.isActive ?: false) {
                val preferences = context.getSharedPreferences("ratingValues", 0)
                val editor = preferences.edit()
                editor.putInt("songCount", preferences.getInt("songCount", 0) + 1).apply()
                editor.putInt("totalSongCount", preferences.getInt("totalSongCount", 0) + 1).apply()
            }

            val automaticVariantSelectionValuesPreferences = context.getSharedPreferences("automaticVariantSelectionValues", 0)
            val automaticVariantSelectionValuesEditor = automaticVariantSelectionValuesPreferences.edit()
            automaticVariantSelectionValuesEditor.putInt("totalSongCount", automaticVariantSelectionValuesPreferences.getInt("totalSongCount", 0) + 1).apply()
        } catch (e: Exception) {
            Sentry.captureException(e)
            AppInitializer.instance.trackerfy.trackEvent(
                "Player Error",
                hashMapOf(
                    "description" to e.toString(),
                    "popout_player" to false,
                    "session_id" to sessionId,
                ),
                setOf(AnalyticsProvider.SEGMENT),
            )
            errorEvent.postValue(NavigateBackEvent())
            errorMessages.postValue(
                Pair(
                    SingaApplication.instance.resources.getString(R.string.toast_error_unknown),
                    0,
                ),
            )
        }
    }

    private fun reportPlaybackClosed() {
        // Positions and lengths are sent in whole seconds by integer division, so 95_500 becomes
        // 95.
        val positionValue = (player?.currentPosition ?: 0L).toInt()
        val lengthValue = (player?.duration ?: 0L).toInt()
        val profile = AppInitializer.instance.store.currentUser.value
        // Completed versus Interrupted depends only on whether stopGame(true) ran, and "Player
        // Closed" is sent in both cases.
        if (isPopoutPlayerState()) {
            AppInitializer.instance.trackerfy.trackEvent(
                "Player Playback Completed",
                hashMapOf(
                    "popout_player" to false,
                    "position" to positionValue / 1000,
                    "session_id" to sessionId,
                    "song_length" to lengthValue / 1000,
                ),
                setOf(AnalyticsProvider.SEGMENT),
            )
        } else {
            AppInitializer.instance.trackerfy.trackEvent(
                "Player Playback Interrupted",
                hashMapOf(
                    "popout_player" to false,
                    "position" to positionValue / 1000,
                    "session_id" to sessionId,
                    "song_length" to lengthValue / 1000,
                ),
                setOf(AnalyticsProvider.SEGMENT),
            )
        }
        AppInitializer.instance.trackerfy.trackEvent(
            "Player Closed",
            hashMapOf(
                "popout_player" to false,
                "position" to positionValue / 1000,
                "session_id" to sessionId,
                "song_length" to lengthValue / 1000,
            ),
            setOf(AnalyticsProvider.SEGMENT),
        )
    }

    private fun restartSeekTimer() {
        seekTimer?.cancel()
        // A single 3-second countdown with no ticks. Only onFinish matters, and it hides the
        // controls.
        seekTimer =
            object : CountDownTimer(3_000, 3_000) {
                override fun onTick(timeRemaining: Long) {}

                override fun onFinish() {
                    endedState2.postValue(false)
                }
            }
            seekTimer?.start()
    }

    private fun startSongTimer(progress: Long) {
        if (warningShown) return

        songTimer?.cancel()
        songTimer =
            object : CountDownTimer(
                30_000 - progress,
                1000,
            ) {
                override fun onTick(timeRemaining: Long) {}

                override fun onFinish() {
                    warningShown = true
                    val profile = AppInitializer.instance.currentItem
                    val isSubscribed = profile?.subscription?.isActive ?: false
                    if (isSubscribed) {
                        // The event is sent only when this play uses the last free performance,
                        // that is, when the remaining count is 1.
                        if (AppInitializer.instance.currentItem?.limits?.remainingFreePerformanceCount?.minus(1) == 0) {
                            AppInitializer.instance.trackerfy.trackEvent(
                                "User ran out of songs to sing",
                                hashMapOf("song_id" to songId),
                                setOf(
                                    AnalyticsProvider.MIXPANEL,
                                    AnalyticsProvider.INTERCOM,
                                ),
                            )
                        }
                    }
                    val position = player?.currentPosition ?: 0L
                    val length = player?.duration ?: 0L
                    AppInitializer.instance.trackerfy.trackEvent(
                        "Player Songplay Reportable",
                        hashMapOf(
                            "popout_player" to false,
                            "position" to (position / 1000).toInt(),
                            "session_id" to sessionId,
                            "song_length" to (length / 1000).toInt(),
                            "song_id" to songState2.value?.first?.hash,
                            "osong_id" to songState2.value?.first?.id,
                            "variant_id" to songState2.value?.second?.hash,
                            "ovariant_id" to songState2.value?.second?.variantId,
                        ),
                        setOf(AnalyticsProvider.SEGMENT),
                    )
                    // 30 is passed as both the elapsed and the position value.
                    postPositionUpdate(30, false)
                }
            }
            songTimer?.start()
    }

    private fun postPositionUpdate(
        position: Int? = null,
        reportPlayback: Boolean,
    ) {
        // Does nothing before startPlayback. The work is posted to the main looper because
        // pushPosition reads the player there.
        if (!ready) return

        Handler(Looper.getMainLooper()).post {
            pushPosition(position, reportPlayback)
        }
    }

    private fun pushPosition(
        position: Int? = null,
        reportPlayback: Boolean,
    ) {
        val songPair = songState2.value
        val song = songPair?.second
        if (song != null) {
            // A given position is used for both the elapsed and the position arguments. A null
            // position stops the stopwatch and song timer and takes the player position in whole
            // seconds.
            val elapsedSeconds = position ?: this.stopAndGetSeconds()
            val positionMs = player?.currentPosition ?: 0L
            val positionValue = position ?: (positionMs / 1000).toInt()
            viewModelScope.launch {
                repository.wrapHybridStore().startKaraokeSession(
                    song.variantId,
                    sessionId,
                    song.duration,
                    positionValue,
                    elapsedSeconds,
                    "Android",
                    null
                ).collect()
                if (reportPlayback) reportEvent.postValue(NavigateBackEvent())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Deregister the audio device callback when no longer needed
        val audioManager = SingaApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Matches the registration in init.
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
        songTimer?.cancel()

        // Stop audio loopback, to make sure we're releasing resources
        AudioLoopback.instance.stop()
        // The player is released here whether or not release() stopped it earlier.
        if (player != null) {
            player?.release()
        }
        seekTimer?.cancel()
    }

    /**
     * Builds a PlayerViewModel for the given song id, whatever model class is requested.
     */
    class PlayerViewModelFactory(
        private val application: Application,
        private val songId: Int,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayerViewModel(application, songId) as T
        }
    }

    override fun setSkipPause(skip: Boolean) {
        this.skipPause = skip
    }

    private fun startStopwatch() {
        stopwatch.start()
    }

    override fun release() {
        // Setting released ends the sync loop and makes onResume only report.
        released = true
        // The player is stopped and detached only while it is set to play; a paused player keeps
        // its listener until onCleared releases it.
        if (player?.playWhenReady ?: false) {
            player?.removeListener(this)
            player?.stop()
        }
    }
}
