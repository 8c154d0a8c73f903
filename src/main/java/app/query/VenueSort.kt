/*
 * Holds one constant, the default search input, which is SearchInput.Empty.
 */
package app.query

import app.core2.SearchInput

/** The order of the map's venue list: the default one (nearest first), as no text is searched. */
object VenueSort {
    val Default: SearchInput = SearchInput.Empty
}
