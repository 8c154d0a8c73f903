/*
 * Enumerates sync keys; ARTIST_FAVORITE is its only constant.
 */
package app.core2

enum class SyncKey { ARTIST_FAVORITE }
