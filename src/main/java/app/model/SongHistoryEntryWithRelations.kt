/*
 * Lets Room load a play history entry together with the Song2 row whose id matches the entry's
 * song_id, read as a SongWithRelations. build then turns the pair into one PlayHistoryEntry.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Relation
import app.core2.Buildable

class SongHistoryEntryWithRelations(@Embedded val entry: PlayHistoryEntry,
                                    @Relation(parentColumn = "song_id", entityColumn = "id",
                                            entity = Song2::class)
                                    private val song: SongWithRelations) : Buildable<PlayHistoryEntry> {

    /**
     * Returns the embedded entry itself, not a copy, after setting its song to the built song.
     * Each call replaces that song again.
     */
    override fun build(): PlayHistoryEntry {
        val entry = entry
        entry.song = song.build()
        return entry
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongHistoryEntryWithRelations) return false

        if (entry != other.entry) return false
        if (song != other.song) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entry.hashCode()
        result = 31 * result + song.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongHistoryEntryWithRelations(entry=$entry, song=$song)"
    }
}
