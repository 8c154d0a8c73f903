package com.jallevio.client

import app.model.Song2

/** The next step of the song queue: sing the song, count down to it, choose its version, or leave. */
sealed class QueueEvent {
    data class PlaySong(val song: Song2) : QueueEvent()
    data class Countdown(val song: Song2) : QueueEvent()
    data class Variant(val song: Song2) : QueueEvent()
    object Back : QueueEvent()
}
