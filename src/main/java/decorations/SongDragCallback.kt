/*
 * Adapts a screen's listener to ItemTouchCallback by forwarding each of the three base callbacks
 * to a method with a different name. The screen implements Listener and never sees the base
 * interface.
 */
package decorations

import android.content.Context
import divider.ItemTouchCallback

/**
 * The singlist screen's drag to reorder and swipe to remove: [ItemTouchCallback] under the
 * listener names that screen's adapter implements.
 */
class SongDragCallback(context: Context, listener: Listener) : ItemTouchCallback(context, object : ItemTouchCallback.Listener {
    /**
     * Each drag step goes to onItemMoved unchanged.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) = listener.onItemMoved(fromPosition, toPosition)
    /**
     * The base calls onItemMove once on drop with the whole move, so it maps to
     * onItemMoveFinished, not to onItemMoved.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) = listener.onItemMoveFinished(fromPosition, toPosition)
    /**
     * The direction is the ItemTouchHelper direction int that onSwiped received, passed through as
     * Any?.
     */
    override fun onItemSwipe(position: Int, movement: Any?) = listener.onItemSwiped(position, movement)
}) {
    interface Listener {
        fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean
        fun onItemMoveFinished(fromPosition: Int, toPosition: Int): Boolean
        fun onItemSwiped(position: Int, direction: Any?)
    }
}
