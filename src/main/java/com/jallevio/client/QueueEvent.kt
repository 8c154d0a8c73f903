/*
 * Idle is a singleton and the other three states each carry their Song2; because the class is
 * sealed, a when can cover every case.
 */
package com.jallevio.client

import app.model.Song2

/** The queue player's next step: none (leave the queue), count down to a song, play it, or pick its variant first. */
sealed class QueueEvent {
    object Idle : QueueEvent()
    data class StartSong(val song: Song2) : QueueEvent()
    data class PlaybackRequested(val song: Song2) : QueueEvent()
    data class VariantRequired(val song: Song2) : QueueEvent()
}
