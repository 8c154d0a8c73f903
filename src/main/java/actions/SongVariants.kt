/*
 * Thin delegates to the pickVariant and findPreferences extensions, so the song screen can reach
 * both through one object.
 */
package actions

import app.common.findPreferences
import app.common.pickVariant
import app.model.BrivaVio
import app.model.Song2

/** A song's picked version and that version's stored preferences, as the song screen finds them. */
object SongVariants {
    fun variantOf(song: Song2) = song.pickVariant()
    fun preferencesOf(variant: BrivaVio) = variant.findPreferences()
}
