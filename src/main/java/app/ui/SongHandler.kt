/*
 * Implementations supply only pushItem and requestSong; the two default methods forward to them,
 * so overriding those two covers both names.
 */
package app.ui

import app.model.Song2

/** A list's taps on a song: open it ([selectSong]) or its menu ([showSongOptions]). */
interface SongHandler {
    fun pushItem(item: Any)
    fun requestSong(song: Song2)

    fun selectSong(song: Song2) = pushItem(song)
    fun showSongOptions(song: Song2) = requestSong(song)
}
