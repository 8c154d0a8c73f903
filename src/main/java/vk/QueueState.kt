package vk

/** Drives the queue: whether its screen is in front, and moving on to the next song. */
interface QueueState {
    var isVisible: Boolean
    fun refresh()
    fun reset()
}
