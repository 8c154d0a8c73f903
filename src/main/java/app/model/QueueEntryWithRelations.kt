/*
 * Joins a queue entry with its song relations. build builds the song, stores it on the entry and
 * returns that same entry, so each call replaces entry.song.
 */
package app.model

import app.core2.Buildable

class QueueEntryWithRelations(private var entry: QueueEntry,
                              private val song: SongWithRelations) : Buildable<QueueEntry> {
    override fun build(): QueueEntry {
        entry.song = song.build()
        return entry
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QueueEntryWithRelations) return false
        return entry == other.entry && song == other.song
    }

    override fun hashCode(): Int {
        // Combines both hashes, e.g. 4*31+1 = 125.
        return entry.hashCode() * 31 + song.hashCode()
    }

    override fun toString(): String {
        return "QueueEntryWithRelations(entry=$entry, song=$song)"
    }
}
