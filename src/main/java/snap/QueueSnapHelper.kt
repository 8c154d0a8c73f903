/*
 * Extends the linear snap helper with a scroll listener that reports the snapped card. Each time
 * scrolling returns to idle, the listener finds the snap view and compares its adapter position
 * with the last one sent. If the position differs, it sends two local broadcasts carrying that
 * same position.
 */
package snap

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jallevio.client.QueueActions

/**
 * Snaps the horizontal queue to one card and, when the list comes to rest on another card than
 * before, broadcasts its position as the snapped and focused queue item.
 */
class QueueSnapHelper : LinearSnapHelper() {
    /**
     * Starts at 0, so coming to rest on the first card after attaching sends nothing.
     */
    private var snappedPosition = 0

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager ?: return
                val position = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return
                // Filters out repeats, e.g. a fling that settles back on the same card.
                if (position == snappedPosition) return
                snappedPosition = position
                val broadcasts = LocalBroadcastManager.getInstance(recyclerView.context)
                broadcasts.sendBroadcast(Intent(QueueActions.updateQueueSnappedAction).putExtra("currentPosition", position))
                broadcasts.sendBroadcast(Intent(QueueActions.updateFocusedQueueItemAction).putExtra("currentPosition", position))
            }
        })
    }
}
