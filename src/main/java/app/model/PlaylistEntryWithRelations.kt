/*
 * Assembles a playlist entry from its loaded song and user; build writes both into entry and
 * returns that same instance.
 */
package app.model

import app.core2.Buildable

data class PlaylistEntryWithRelations(
    val entry: PlaylistEntryItem,
    private val song: SongWithRelations,
    private val user: UserWithRelations
): Buildable<PlaylistEntryItem> {
    override fun build(): PlaylistEntryItem {
        entry.song = song.build()
        entry.user = user.build()
        return entry
    }
}
