package app.flow

import app.model.PlaylistEntryItem
import app.model.QueueEntry
import app.model.BrivaVio
import app.model.Song2

/**
 * Keeps the entries whose song is available in [country].
 */
fun List<PlaylistEntryItem>.filterTracksByCountry(
    country: String
): List<PlaylistEntryItem> {
    // The argument is uppercased, so "se" and "SE" match alike; stored market codes must be
    // uppercase to match at all.
    return filter { it.song.availableMarkets.contains(country.uppercase()) }
}

/**
 * Keeps the entries whose song is available in [country].
 */
fun List<QueueEntry>.filterAlbumsByCountry(
    country: String
): List<QueueEntry> {
    // An empty list, or a country found in no market list, yields an empty result.
    return filter { it.song.availableMarkets.contains(country.uppercase()) }
}

/**
 * Keeps the items available in [country].
 */
fun List<Song2>.filterArtistsByCountry(
    country: String
): List<Song2> {
    return filter { it.availableMarkets.contains(country.uppercase()) }
}

/**
 * Keeps the items available in [country].
 */
fun List<BrivaVio>.filterPlaylistsByCountry(
    country: String
): List<BrivaVio> {
    return filter { it.availableMarkets.contains(country.uppercase()) }
}
