package app.sync

import app.core2.DataRepository

/**
 * Each call wraps the repository in a new ArtistStore.
 */
fun DataRepository.toArtistStore() = ArtistStore(this)
