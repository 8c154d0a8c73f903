/*
 * A single-value enum, so an exhaustive when over it has one branch.
 */
package vk

/** What the queue player asks its screen to do with the queue. */
enum class QueueAction {
    REMOVE_PREVIOUS_SONG
}
