/*
 * Links a playlist entry to a response index; join takes the entry's int id and the index's string
 * id, and the body-declared id is ignored by the data-class equals.
 */
package app.model

data class PlaylistEntryIndexJoin(
    val playlistEntryId: Int,
    val indexId: String
) {

    var id: Int = 0
        private set

    override fun toString(): String {
        return "PlaylistEntryResponseIndexJoin(playlistEntryId=$playlistEntryId, indexId=$indexId)"
    }

    companion object {

        fun join(
            playlistEntry: PlaylistEntryItem,
            index: ResponseIndex
        ) = PlaylistEntryIndexJoin(
            playlistEntry.id,
            index.id
        )
    }
}
