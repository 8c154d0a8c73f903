package app.ui

import android.os.Parcelable
import app.model.PlaylistEntity
import app.model.PlaylistEntryItem
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for all three constructor properties.
 */
@Parcelize
data class PlaylistEntryObject(
        val playlistEntry: PlaylistEntryItem,
        val playlist: PlaylistEntity,
        val position: Int
) : Parcelable
