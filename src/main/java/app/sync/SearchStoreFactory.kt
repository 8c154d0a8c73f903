/*
 * Extension that builds an ArtistRepository backed by the receiving repository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.createSearchStore(): ArtistRepository = ArtistRepository(this)
