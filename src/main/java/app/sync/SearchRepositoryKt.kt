/*
 * Builds a new SongListRepository over this DataRepository on each call.
 */
package app.sync

import app.core2.DataRepository

internal fun DataRepository.songListRepository(): SongListRepository = SongListRepository(this)
