/*
 * Gesture callbacks for singlist rows; the item arrives typed as Any, so a receiver has to cast it
 * before use.
 */
package ui

import app.model.PlaylistEntryItem

/** The singlist screen's entry gestures: drag to a new place, swipe away, tap. */
interface PlaylistSelectionListener {
    fun onEntryMoved(fromIndex: Int, toIndex: Int, item: Any)
    fun onEntryRemoved(position: Int, item: Any, songCount: Int)
    fun onEntryClicked(playlistEntry: PlaylistEntryItem, position: Int)
}
