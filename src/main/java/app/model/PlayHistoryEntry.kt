/*
 * Holds one play-history record, made of its id, its creation and update dates and the played
 * song's id, plus the song object itself once that is attached. fromSdkEntry fills in song by
 * converting the SDK entry's song. Entries rebuilt from a Parcel carry only the four scalar
 * fields, so song stays uninitialized there and reading it throws.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.SongHistoryEntry
import java.util.Date

class PlayHistoryEntry(
    val id: Int,
    val created: Date,
    val updated: Date,
    val songId: Int
) : Timestamped(), Identifiable, Parcelable {

    lateinit var song: Song2

    override val idText get() = id.toString()

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlayHistoryEntry> = Creator()

        fun fromSdkEntry(item: SongHistoryEntry): PlayHistoryEntry {
            val song = PlayHistoryEntry(
                id = item.id,
                created = item.created,
                updated = item.updated,
                songId = item.song.id

            )
            song.song = Song2.create(item.song)
            return song
        }
    }

    /**
     * An uninitialized song counts as null on either side, so two entries that both lack a song
     * can still be equal, while one with a song and one without never are.
     */
    override fun equals(other: Any?) =
        if (other is PlayHistoryEntry) id == other.id
                && created == other.created
                && updated == other.updated
                && songId == other.songId
                && (if (::song.isInitialized) song else null) == (if (other::song.isInitialized) other.song else null)
        else super.equals(other)

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + songId
        return result
    }

    override fun toString() =
        "SongHistoryEntry(id=$id, created=$created, updated=$updated, songId=$songId)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeSerializable(created)
        dest.writeSerializable(updated)
        dest.writeInt(songId)
    }

    class Creator : Parcelable.Creator<PlayHistoryEntry> {
        /**
         * Reads in the same order writeToParcel writes (id, created, updated, songId); changing
         * one order without the other misreads the fields.
         */
        override fun createFromParcel(parcel: Parcel) = PlayHistoryEntry(
            id = parcel.readInt(),
            created = parcel.readSerializable() as Date,
            updated = parcel.readSerializable() as Date,
            songId = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<PlayHistoryEntry?>(size)
    }
}
