package common

import app.model.BrivaVio
import app.model.Song2
import app.common.pickVariant as pickSongVariant

/** The version of the song that plays when none is chosen (app.common's pickVariant). */
fun Song2.pickVariant(ignoreFiltering: Boolean = false): BrivaVio? = pickSongVariant(ignoreFiltering)
