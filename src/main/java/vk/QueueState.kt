/*
 * isVisible is writable, so the screen sets it as well as reading it.
 */
package vk

/** The queue player's state as its screen drives it: shown or not, reloaded, restarted. */
interface QueueState {
    var isVisible: Boolean

    fun refresh()

    fun reset()
}
