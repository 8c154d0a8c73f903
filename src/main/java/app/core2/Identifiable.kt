/*
 * Requires implementers to expose their id as text through idText.
 */
package app.core2

/** A stored item with a text form of its id. */
interface Identifiable {
    val idText: String
}
