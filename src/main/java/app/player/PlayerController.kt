/*
 * Declares the player's observable state as LiveData streams and its control actions; an
 * implementation supplies both, and the screen observes the streams while calling the actions.
 * errorLive, reportLive and reloadLive carry NavigateBackEvent values, while the rest carry plain
 * data.
 */
package app.player

import android.content.Context
import androidx.lifecycle.LiveData
import app.common.NavigateBackEvent
import app.model.BrivaVio
import app.model.Song2

/** The game's player: its state to observe and the actions of its controls. */
interface PlayerController {
    val errorLive: LiveData<NavigateBackEvent>
    val positionLive: LiveData<Triple<Int, Int?, Int?>>
    val reportLive: LiveData<NavigateBackEvent>
    val progressLive: LiveData<Pair<Int, Int>>
    val endedLive: LiveData<Boolean>
    val playingLive: LiveData<Boolean>
    val songIdLive: LiveData<Int>
    val reloadLive: LiveData<NavigateBackEvent>
    val sessionId: String
    /**
     * The same Song2 and optional BrivaVio pair that SongController.track gives, but never null
     * here.
     */
    val songState2: LiveData<Pair<Song2, BrivaVio?>>

    fun setPopOutPlayerState(it: Boolean)
    fun closePlayer()
    fun reload()
    fun changePitch(pitchDirection: PitchDirection)
    fun restartSong()
    fun seekForward()
    fun seekBackward()
    fun seekFromStart(pct: Int)
    fun seekToPosition(seconds: Int)
    fun showControls()
    /**
     * Takes the SongFile type that SongController.songFile emits; a null from that stream can't be
     * passed here.
     */
    fun startPlayback(context: Context, songFile: SongFile)
    fun setSkipPause(skip: Boolean)
}
