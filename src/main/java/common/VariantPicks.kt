package common

import app.model.BrivaVio
import app.model.Song2

/** The variant to sing of a song, as app.common picks it. */
fun Song2.pickVariant(): BrivaVio? = app.common.pickVariant(this)
