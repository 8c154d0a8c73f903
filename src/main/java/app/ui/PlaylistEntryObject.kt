/*
 * Groups a playlist entry, its playlist and a position into one Parcelable so that they can be
 * written to and restored from a Parcel as a unit. writeToParcel and CREATOR must read and write
 * the same fields in the same order, or restored values shift into the wrong properties.
 */
package app.ui

import android.os.Parcel
import android.os.Parcelable
import app.model.PlaylistEntity
import app.model.PlaylistEntryItem

/**
 * The Parcel writing and reading cover all three constructor properties.
 */
data class PlaylistEntryObject(
        val playlistEntry: PlaylistEntryItem,
        val playlist: PlaylistEntity,
        val position: Int
) : Parcelable {
    /**
     * Written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(playlistEntry, flags)
        parcel.writeParcelable(playlist, flags)
        parcel.writeInt(position)
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistEntryObject> {
            // Each readParcelable result is asserted non-null, so createFromParcel throws if
            // either object was written as null.
            override fun createFromParcel(parcel: Parcel) = PlaylistEntryObject(
                parcel.readParcelable(PlaylistEntryItem::class.java.classLoader)!!,
                parcel.readParcelable(PlaylistEntity::class.java.classLoader)!!,
                parcel.readInt()
            )

            // Used by the framework for typed arrays; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<PlaylistEntryObject>(size)
        }
    }
}
