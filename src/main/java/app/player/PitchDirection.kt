package app.player

/**
 * The way one pitch step of the player controls goes.
 */
enum class PitchDirection {
    UP,
    DOWN
}
