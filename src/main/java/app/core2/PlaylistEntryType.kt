/*
 * Enumerates playlist entry types, with a single default constant.
 */
package app.core2

enum class PlaylistEntryType { PLAYLIST_ENTRY_DEFAULT }
