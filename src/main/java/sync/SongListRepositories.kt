/*
 * Thin extensions that forward straight to app.sync's song list repository functions.
 */
package sync

import app.core2.DataRepository
import app.sync.SongListRepository
import app.sync.songListRepository

/** The song list repository under the names the countdown reads a song by. */
fun DataRepository.toSongListRepository(): SongListRepository = songListRepository()

/**
 * Same as calling loadSingleSong directly, with nothing added around it.
 */
fun SongListRepository.create(songId: Int) = loadSingleSong(songId)
