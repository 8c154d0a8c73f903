/*
 * Three playback states: loading the song, playing, or paused.
 */
package app.player

/** Where playback of the game's song stands. */
enum class PlayState {
    LOADING,
    PLAYING,
    PAUSED,
}
