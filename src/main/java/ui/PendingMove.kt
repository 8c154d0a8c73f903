package ui

/** A row dragged from [from] to [to] whose move the queue has not confirmed yet. */
data class PendingMove(val from: Int, val to: Int)
