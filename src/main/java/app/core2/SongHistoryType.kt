/*
 * Enumerates song history types, with a single default constant.
 */
package app.core2

enum class SongHistoryType { SONG_HISTORY_DEFAULT }
