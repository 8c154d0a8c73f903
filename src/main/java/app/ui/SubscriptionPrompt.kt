/*
 * A plain enum with no fields or methods, so each constant carries nothing beyond its name and
 * ordinal.
 */
package app.ui

/**
 * What a song's play request leads to for the current user: play it (SUBSCRIBER), offer premium,
 * say that the free songs are used up, or confirm leaving the queue first. The screens also reach
 * it as AccessState, SongStateType, ModalType and PlaybackGate.
 */
enum class SubscriptionPrompt {
    SUBSCRIBER, SHOW_PREMIUM_AD, OUT_OF_SONGS, SHOW_DEQUEUE_BEFORE_CONFIRMATION
}
