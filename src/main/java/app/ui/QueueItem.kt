/*
 * Couples a Song2 with a BrivaVio as a value whose equality and hash cover both fields.
 */
package app.ui

import app.model.Song2
import app.model.BrivaVio

class QueueItem(val song: Song2, val variant: BrivaVio) {
    override fun toString() = "QueueItem(song=$song, variant=$variant)"

    override fun equals(other: Any?): Boolean {
        return this === other || (other is QueueItem && song == other.song && variant == other.variant)
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals.
        return song.hashCode() * 31 + variant.hashCode()
    }
}
