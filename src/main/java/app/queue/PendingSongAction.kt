/*
 * Wraps a list of queue requests; from wraps a given list, and empty wraps a new empty list.
 */
package app.queue

import app.model.QueueRequest

/** The venue session's accepted and pending song requests, in queue order. */
class PendingSongAction(val requests: List<QueueRequest>) {
    companion object {
        fun from(requests: List<QueueRequest>) = PendingSongAction(requests)
        fun empty() = PendingSongAction(emptyList())
    }
}
