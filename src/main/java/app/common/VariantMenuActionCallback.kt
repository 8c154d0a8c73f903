package app.common

import app.model.Song2
import app.sync.FetchResult

/**
 * One step of a variant action: its state, optional toast, dialog and song.
 */
data class VariantMenuActionCallback(
    val state: FetchResult<*>,
    val message: Pair<String, Int>?,
    val dialog: DialogAction?,
    val relatedObject: Song2?
)
