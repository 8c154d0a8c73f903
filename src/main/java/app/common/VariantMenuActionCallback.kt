package app.common

import app.model.Song2
import app.sync.FetchResult

/**
 * Positional fields: fetch state, optional toast pair, dialog action, updated song.
 */
data class VariantMenuActionCallback(
    val first: FetchResult<*>,
    val second: Pair<String, Int>?,
    val third: DialogAction?,
    val fourth: Song2?
)
