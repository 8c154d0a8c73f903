/*
 * Builds one mutable map of back-end query parameters for a single page of an offset-paged list.
 */
package app.core2

/** Query maps of the offset-paged lists (songs, favourites, history, playlist entries, artist songs). */
object QueryParams {
    /** Filters first, then the sort key and the page as limit and offset; a null sort is left out. */
    fun buildQueryParams(
        filters: List<Pair<String, Any>>? = null,
        sorts: String? = null,
        limit: Int,
        offset: Int,
    ): MutableMap<String, Any> {
        val m = mutableMapOf<String, Any>()
        filters?.forEach { m[it.first] = it.second }
        sorts?.let { m["sort"] = it }
        // Limit and offset are written last, so a filter keyed limit or offset is overwritten. For
        // example, limit 20 and offset 40 ask for items 41 to 60.
        m["limit"] = limit
        m["offset"] = offset
        return m
    }
}
