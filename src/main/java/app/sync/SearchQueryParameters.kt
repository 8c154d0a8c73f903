package app.sync

/**
 * market may be null, and entities accepts elements of any type.
 */
data class SearchQueryParameters(
    val keyword: String,
    val entities: List<Any>,
    val market: String?
)
