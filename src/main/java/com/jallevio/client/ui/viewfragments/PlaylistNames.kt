/*
 * Gives the singlist screen names for its row contents, singlist fields, the user's plan features,
 * the favourites store, the venue session, the premium prompts on MainActivity and an image-row
 * bind with renamed parameters. Most members are getters that forward to one member. UserFeatures
 * is the only new type, and a fresh one is built on each read of features.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.common.OptionsMenuFragment
import app.common.VenueConnectionManager
import app.core2.DataRepository
import app.model.BrivaVio
import app.model.PlaylistEntity
import app.model.PlaylistEntryItem
import app.model.UserProfile
import app.ui.adapter.ListItem
import app.ui.adapter.PlaylistEntryWithFavorite
import app.ui.binding.PlaylistBinding
import app.venuelist.ImageViewHolder
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.R

// The names the singlist screen reads the models, the store, the venue session and its views by.

/** A singlist row's entry with whether its song is a favourite. */
val ListItem.item get() = asItem() as? PlaylistEntryWithFavorite

val PlaylistEntryWithFavorite.relation get() = item

val PlaylistEntryItem.singlistId get() = playlistId

val PlaylistEntity.songCount get() = entryCount

val PlaylistEntity.owner get() = user

val PlaylistEntity.ownerId get() = userId

/** What the user's plan lets it do: the personal queue is for subscribers. */
class UserFeatures(val canAddToQueue: Boolean)

/**
 * Both a missing subscription and an inactive one give false. For example, a null subscription
 * yields canAddToQueue false.
 */
val UserProfile.features get() = UserFeatures(subscription?.isActive == true)

/**
 * Returns the initializer's store, which is where the screen reads favourites from.
 */
val AppInitializer.favorites get() = store

val DataRepository.favoriteSinglistIds get() = favoritePlaylistIds

val AppInitializer.sessionManager get() = venueConnectionManager

/** The venue the user is checked in to, if any. */
val VenueConnectionManager.activeSession get() = connectionState

val BrivaVio.id get() = variantId

/**
 * Forwards all four arguments unchanged, and songId and variantId may be null.
 */
fun MainActivity.showPremiumPrompt(isUserSinging: Boolean, isQueue: Boolean, songId: Int?, variantId: Int?) =
    showFreemiumPrompt(isUserSinging, isQueue, songId, variantId)

/**
 * Running out of songs opens the subscription ad.
 */
fun MainActivity.showOutOfSongs() = showSubscriptionAd()

/** The list rows' diff, by the name the singlist screen's adapter asks for. */
fun OptionsMenuFragment.Callback() = ItemDiffCallback()

/** [ImageViewHolder.bind] by the argument names the singlist screen's empty row passes. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun ImageViewHolder.bind(context: Context, hidePadding: Boolean, icon: Drawable?, mainText: String?, actionText: String?, onClick: () -> Unit) =
    bind(context, centeredVertical = hidePadding, icon = icon, ingressText = mainText, buttonText = actionText, onClick = onClick)

/** The title row shown in the collapsed toolbar. */
val PlaylistBinding.collapsedHeader: View get() = root.findViewById(R.id.collapsedHeader)
