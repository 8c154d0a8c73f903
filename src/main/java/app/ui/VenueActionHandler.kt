/*
 * The code arrives as a raw String, and nothing here checks it.
 */
package app.ui

/** Takes a private venue code to look up. */
interface VenueActionHandler {
    fun submitCode(code: String)
}
