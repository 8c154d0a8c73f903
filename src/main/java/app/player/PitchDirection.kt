/*
 * The two ways a pitch change can step, as PlayerController.changePitch takes them.
 */
package app.player

/** The way a pitch change steps, one semitone at a time. */
enum class PitchDirection {
    UP,
    DOWN,
}
