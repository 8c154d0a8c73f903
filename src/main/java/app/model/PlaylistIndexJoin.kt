/*
 * Links a playlist id to an index id; position stays outside equality.
 */
package app.model

data class PlaylistIndexJoin(val playlistId: Int, val indexId: String) {
    var position = 0

    companion object {
        fun create(playlist: PlaylistEntity, index: ResponseIndex) = PlaylistIndexJoin(playlist.id, index.id)
    }
}
