package app.sync

/**
 * country may be null, and types accepts elements of any type.
 */
data class SearchQueryParameters(
    val keyword: String,
    val types: List<Any>,
    val country: String?
)
