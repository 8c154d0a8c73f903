/*
 * Gives the library tab one-line names for members of the data repository, the user profile, image
 * filtering, the venue connection manager, list rows, history rows and song variants. Each one
 * forwards to a single member or call and adds no logic. The list rows' diff callback is also
 * reachable here from any OptionsMenuFragment.
 */
package com.jallevio.client.ui.viewfragments

import app.common.OptionsMenuFragment
import app.common.VenueConnectionManager
import app.core2.DataRepository
import app.model.BrivaVio
import app.model.Image2
import app.model.ListFilters
import app.model.PlayHistoryEntry
import app.model.UserProfile
import app.ui.adapter.ListItem
import app.ui.adapter.SongHistoryEntry2

// The names the library tab reads the models, the store and the venue connection by.

/** The ids of the user's favourite songs: a history row shows whether its song is one. */
fun DataRepository.pendingActions() = favoriteSongIds

fun UserProfile.images() = image

fun ListFilters.pickImage(images: List<Image2>, size: Image2.ImageSize) = filterBySize(images, size)

fun Image2.url() = url

fun VenueConnectionManager.connectionState() = connectionState

fun ListItem.content() = asItem()

/** The list a "see all" footer opens. */
fun ListItem.footerId() = asFooter() as? Enum<*>

fun SongHistoryEntry2.record() = item

fun SongHistoryEntry2.isFavorite() = isFavorite

fun PlayHistoryEntry.song() = song

fun BrivaVio.variantId() = variantId

/** The list rows' diff, by the name the library tab's adapter asks for. */
fun OptionsMenuFragment.DiffCallback() = ItemDiffCallback()
