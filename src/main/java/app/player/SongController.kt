/*
 * Three LiveData streams that loading a song gives; songFile and track may emit null, while
 * loadingProgress always emits an Int.
 */
package app.player

import androidx.lifecycle.LiveData
import app.model.BrivaVio
import app.model.Song2

/** What loading the game's song gives: the song file, the song with its variant and the progress. */
interface SongController {
    fun songFile(): LiveData<SongFile?>
    fun track(): LiveData<Pair<Song2, BrivaVio?>?>
    fun loadingProgress(): LiveData<Int>
}
