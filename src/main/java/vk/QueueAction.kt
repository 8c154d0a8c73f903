package vk

/** What the queue screen does with the song shown before the next one. */
enum class QueueAction {
    REMOVE_PREVIOUS_SONG
}
