/*
 * A plain enum whose constants carry only their name and ordinal.
 */
package app.ui.adapter

/**
 * The discovery rows that end in a "see all" footer; the name is the list key of the full list.
 */
enum class DiscoverySection {
    EDITOR_PICKS, RECENTLY_ADDED, SONG_HISTORY, TRENDING_SONGS, TOP_SONGS
}
