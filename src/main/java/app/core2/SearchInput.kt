/*
 * Two cases: SearchText, which holds the typed text, or the Empty singleton.
 */
package app.core2

/** What the venue search looks for: a typed text, or nothing (all venues). */
sealed class SearchInput {
    data class SearchText(val text: String) : SearchInput()
    object Empty : SearchInput()
}
