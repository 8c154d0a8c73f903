/*
 * Turns song sorting choices, search input and badge filters into lists of name/value pairs for a
 * request query. sortKey gives the sort value, and toQueryParams gives the market, language and
 * genre filters carried by each sort choice. toSearchParams and toFilterParams add the search text
 * and official-badge filters. All these functions read only their receiver and share no state, so
 * they can be called in any order.
 */
package app.core2

/**
 * Builds the sort value from a fixed base key per subtype, passed through applyDirection, so Top
 * with DESCENDING gives "-top". Subtypes without a branch, such as Filtered, give null, so the
 * caller has no sort value to send.
 */
fun SongSort.sortKey(): String? = when (this) {
    is SongSort.Hot            -> applyDirection("hot", direction)
    is SongSort.Top            -> applyDirection("top", direction)
    is SongSort.Created        -> applyDirection("created", direction)
    is SongSort.SongNameAsc    -> applyDirection("name", direction)
    is SongSort.SongNameDesc   -> applyDirection("name", direction)
    is SongSort.ArtistNameAsc  -> applyDirection("artist_name", direction)
    is SongSort.ArtistNameDesc -> applyDirection("artist_name", direction)
    is SongSort.DurationAsc    -> applyDirection("duration", direction)
    is SongSort.DurationDesc   -> applyDirection("duration", direction)
    else                       -> null
}

/**
 * Only DESCENDING adds the "-" prefix; any other direction returns the key unchanged, so "hot"
 * stays "hot".
 */
fun SongSort.applyDirection(sort: String, direction: SortDirection) =
    if (direction == SortDirection.DESCENDING) "-$sort" else sort

/**
 * This when has no else branch, so every subtype must be listed, and each one builds the same
 * pairs. market is always present and lowercased, so "US" becomes "us".
 */
fun SongSort.toQueryParams(): List<Pair<String, String>> = when (this) {
    is SongSort.Hot -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.Top -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.Created -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.Filtered -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.SongNameAsc -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.SongNameDesc -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.ArtistNameAsc -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.ArtistNameDesc -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.DurationAsc -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
    is SongSort.DurationDesc -> buildList {
        add(Pair("market", market.lowercase()))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it }))
        if (genresId.isNotEmpty()) add(Pair("genre", genresId.joinToString(",") { it.toString() }))
    }
}

/**
 * Only SearchText gives a list, holding one pair with the text as given; any other input gives
 * null.
 */
fun SearchInput.toSearchParams(): List<Pair<String, String>>? = when (this) {
    is SearchInput.SearchText -> listOf(Pair("search", text))
    else -> null
}

/**
 * Official gives is_official with its value kept as Any, not turned into a String. It also gives
 * the language codes joined by commas when there are any, so codes "en" and "de" become "en,de".
 * Any other badge gives null.
 */
fun Badge.toFilterParams(): List<Pair<String, Any>>? = when (this) {
    is Badge.Official -> buildList {
        add(Pair("is_official", isOfficial))
        if (languages.isNotEmpty()) add(Pair("language", languages.joinToString(",") { it.code }))
    }
    else -> null
}
