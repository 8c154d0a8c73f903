/*
 * Models a song listing request as one of ten sort variants, each with a market, a sort direction,
 * genre ids and languages, and maps the chosen variant to a SongSortType. Callers build one
 * variant, then read its shared fields for filtering or call toSortType to pick the sort key.
 */
package app.core2

/**
 * Being sealed, every subclass sits in this file, so the when below can test each one by type.
 */
sealed class SongSort {

    abstract val market: String
    /**
     * Hot, Top, Created and Filtered need the caller to pass a direction, while the name and
     * duration variants default to the direction their names show.
     */
    abstract val direction: SortDirection
    abstract val genresId: List<String>
    abstract val languages: List<String>

    data class Hot(override val market: String, override val direction: SortDirection, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class Top(override val market: String, override val direction: SortDirection, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class Created(override val market: String, override val direction: SortDirection, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class Filtered(override val market: String, override val direction: SortDirection, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    /**
     * The default direction can still be overridden: ArtistNameAsc(direction =
     * SortDirection.DESCENDING, ...) keeps DESCENDING in direction, yet toSortType still returns
     * ARTIST_NAME_ASC.
     */
    data class ArtistNameAsc(override val market: String, override val direction: SortDirection = SortDirection.ASCENDING, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class ArtistNameDesc(override val market: String, override val direction: SortDirection = SortDirection.DESCENDING, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class SongNameAsc(override val market: String, override val direction: SortDirection = SortDirection.ASCENDING, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class SongNameDesc(override val market: String, override val direction: SortDirection = SortDirection.DESCENDING, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class DurationAsc(override val market: String, override val direction: SortDirection = SortDirection.ASCENDING, override val genresId: List<String>, override val languages: List<String>) : SongSort()
    data class DurationDesc(override val market: String, override val direction: SortDirection = SortDirection.DESCENDING, override val genresId: List<String>, override val languages: List<String>) : SongSort()

    // Maps each sort option to the matching sort type; anything else falls back to the default
    fun toSortType(): SongSortType {
        // The result depends only on the runtime class, never on market, direction, genresId or
        // languages, so Created with any field values gives SONG_NEW.
        return when (this) {
            is Hot -> SongSortType.SONG_HOT
            is Top -> SongSortType.SONG_TOP
            is Created -> SongSortType.SONG_NEW
            is Filtered -> SongSortType.SONG_FILTERS
            is ArtistNameAsc -> SongSortType.ARTIST_NAME_ASC
            is ArtistNameDesc -> SongSortType.ARTIST_NAME_DESC
            is SongNameAsc -> SongSortType.SONG_NAME_ASC
            is SongNameDesc -> SongSortType.SONG_NAME_DESC
            is DurationAsc -> SongSortType.SONG_DURATION_ASC
            is DurationDesc -> SongSortType.SONG_DURATION_DESC
            else -> SongSortType.SONG_DEFAULT
        }
    }
}
