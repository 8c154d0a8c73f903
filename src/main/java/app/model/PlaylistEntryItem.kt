/*
 * A playlist entry reduced to ids, position and dates, with its song and user attached as lateinit
 * objects. create copies the fields from the SDK PlaylistEntry, takes playlistId from its caller,
 * keeps the variant, song and user as ids, then builds Song2 and AppUser from the same entry. The
 * parcel carries only the nine constructor fields in a fixed order that CREATOR reads back, so
 * song, user and the inherited timestamp are not carried. idText is the numeric id as text.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.PlaylistEntry
import java.util.Date

class PlaylistEntryItem(
        val id: Int,
        val created: Date,
        val updated: Date,
        val position: Int,
        val entryVariantId: Int,
        val playlistId: Int,
        val resourceId: String,
        val songId: Int,
        val userId: Int
) : Timestamped(), Identifiable, Parcelable {
    companion object Factory {
        @JvmField val CREATOR = object : Parcelable.Creator<PlaylistEntryItem> {
            // Fields are read in exactly the order writeToParcel writes them; readString()!!
            // throws if a null string was written.
            override fun createFromParcel(source: Parcel) = PlaylistEntryItem(
                    id = source.readInt(),
                    created = source.readSerializable() as Date,
                    updated = source.readSerializable() as Date,
                    position = source.readInt(),
                    entryVariantId = source.readInt(),
                    playlistId = source.readInt(),
                    resourceId = source.readString()!!,
                    songId = source.readInt(),
                    userId = source.readInt()
            )

            override fun newArray(size: Int): Array<PlaylistEntryItem?> = arrayOfNulls(size)
        }

        /**
         * playlistId comes from the argument, not from item.
         */
        fun create(item: PlaylistEntry, playlistId: Int): PlaylistEntryItem {
            val result = PlaylistEntryItem(
                    id = item.id,
                    created = item.created,
                    updated = item.updated,
                    position = item.position,
                    entryVariantId = item.variant.id,
                    playlistId = playlistId,
                    resourceId = item.resourceId,
                    songId = item.song.id,
                    userId = item.user.id
            )

            // song and user are set after construction; songId and userId keep their ids so those
            // survive parcelling.
            result.song = Song2.create(item.song)
            result.user = AppUser.fromUser(item.user)
            return result
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // region equals, hashCode and toString
    @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse", "EqualsWhichDoesntCheckParameterClass")
    override fun equals(other: Any?): Boolean {
        return if (other !is PlaylistEntryItem) {
            // Any.equals is an identity check, so any non-PlaylistEntryItem gives false.
            super.equals(other)
        } else {
            // song and user are compared here only where initialised; an entry missing one matches
            // only another missing it. An unparcelled copy has neither set.
            id == other.id &&
            created == other.created &&
            updated == other.updated &&
            position == other.position &&
            entryVariantId == other.entryVariantId &&
            playlistId == other.playlistId &&
            songId == other.songId &&
            userId == other.userId &&
            this::song.isInitialized == other::song.isInitialized &&
            (!this::song.isInitialized || song == other.song) &&
            this::user.isInitialized == other::user.isInitialized &&
            (!this::user.isInitialized || user == other.user) &&
            resourceId == other.resourceId
        }
    }

    override fun hashCode(): Int {
        // song, user and timestamp are left out, so entries that are equal still hash alike.
        var result = id
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + position
        result = 31 * result + entryVariantId
        result = 31 * result + playlistId
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + songId
        result = 31 * result + userId
        return result
    }

    override fun toString(): String {
        return "PlaylistEntry(id=$id, created=$created, updated=$updated, position=$position, entryVariantId=$entryVariantId, playlistId=$playlistId, resourceId=$resourceId, songId=$songId, userId=$userId)"
    }
    // endregion

    override val idText get() = id.toString()

    /**
     * This order (id, created, updated, position, entryVariantId, playlistId, resourceId, songId,
     * userId) must match createFromParcel field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeSerializable(created)
        dest.writeSerializable(updated)
        dest.writeInt(position)
        dest.writeInt(entryVariantId)
        dest.writeInt(playlistId)
        dest.writeString(resourceId)
        dest.writeInt(songId)
        dest.writeInt(userId)
    }

    /**
     * Set by create; on an unparcelled copy reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var song: Song2

    /**
     * Same rule as song: assigned by create, absent after unparcelling.
     */
    lateinit var user: AppUser
}
