/*
 * One action that begins loading and returns nothing, so results come through other types.
 */
package app.player

/** Starts loading the game's song: its audio, then lyrics and card images. */
interface SongLoader {
    fun startLoading()
}
