/*
 * Lets rows be dragged up or down and swiped toward start or end. During a drag, each onMove step
 * goes to onItemMoved with the current pair of positions, while dragFrom and dragTo record the
 * first source and the latest target. When ItemTouchHelper clears the row, clearView reports the
 * whole move once through onItemMove and resets both fields, so the next drag starts fresh.
 */
package divider

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag to reorder and sideways swipe to remove. While a row is dragged each step is shown
 * through [Listener.onItemMoved]; when it is dropped [Listener.onItemMove] gets the whole move.
 */
open class ItemTouchCallback(private val context: Context, private val listener: Listener) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {

    interface Listener {
        fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
        fun onItemSwipe(position: Int, movement: Any?)
    }

    /**
     * NO_POSITION in both fields means no drag is in progress.
     */
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only the first step sets the start. Dragging row 2 down to 5 gives steps 2→3, 3→4 and
        // 4→5, leaving dragFrom at 2 and dragTo at 5.
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = viewHolder.bindingAdapterPosition
        dragTo = target.bindingAdapterPosition
        // ItemTouchHelper takes the returned Boolean as whether this step was carried out.
        return listener.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drag that ends where it began, such as 2→3 then back to 2, reports nothing. So does a
        // swipe, which never calls onMove.
        if (dragFrom != RecyclerView.NO_POSITION && dragTo != RecyclerView.NO_POSITION && dragFrom != dragTo) {
            listener.onItemMove(dragFrom, dragTo)
        }
        // The reset runs even when nothing was reported, so a stale start cannot leak into the
        // next drag.
        dragFrom = RecyclerView.NO_POSITION
        dragTo = RecyclerView.NO_POSITION
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A swipe carries only the row's position and direction; no move state is touched.
        listener.onItemSwipe(viewHolder.bindingAdapterPosition, direction)
    }
}
