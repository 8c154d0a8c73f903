/*
 * Represents one song's place in a queue, with the song object, position and add time held outside
 * the constructor. fromSong gives each entry a fresh random UUID as its id and attaches the song,
 * while the parcel carries only id and songId.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import java.util.Date
import java.util.UUID

/**
 * QueueEntry
 *
 * An entry of a song in a queue. Entries created from a song get a random identifier.
 */
data class QueueEntry(val id: String,
                      val songId: Int) : Timestamped(), Identifiable, Parcelable {
    lateinit var song: Song2

    /**
     * Stays at -1 until a position is assigned.
     */
    var position: Int = -1

    /**
     * [addedAt] records when the entry was created.
     */
    var addedAt: Date = Date()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return if (other is QueueEntry) {
            other.id == id &&
            other.songId == songId &&
            (if (other::song.isInitialized) other.song else null) == (if (::song.isInitialized) song else null)
        }
        else super.equals(other)
    }

    /**
     * song, position and addedAt are not written, so an unparceled entry has no song, a position
     * of -1 and an addedAt set when it was rebuilt.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(songId)
    }

    override val idText: String
        get() = id


    class QueueEntryParcelCreator : Parcelable.Creator<QueueEntry> {
        override fun createFromParcel(input: Parcel) = QueueEntry(
                input.readString(),
                input.readInt())

        override fun newArray(size: Int): Array<QueueEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueueEntry> = QueueEntry.QueueEntryParcelCreator()
        fun fromSong(song: Song2): QueueEntry {
            return QueueEntry(UUID.randomUUID().toString(), song.id)
                    .apply { this.song = song }
        }
    }

}
