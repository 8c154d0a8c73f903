/*
 * Extension that builds a PlaylistRepository over the receiving DataRepository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.toQueueStore() = PlaylistRepository(this)
