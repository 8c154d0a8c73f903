package ui

/** The queue navigator's view model as the queue's controls; the screen calls none of them. */
interface QueueControls
