/*
 * Only karaoke is defined, and SessionType is the same enum under another name.
 */
package api

/** Where a logged playback happened; [value] is the wire form sent as "context". */
enum class PlaybackContext(val value: String) {
    KARAOKE("karaoke"),
}

typealias SessionType = PlaybackContext
