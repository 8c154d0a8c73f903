package common

import app.common.pickVariant
import app.model.Song2

/** The variant a tap on the song would play, if one is picked for it. */
fun Song2.resolveVariant() = pickVariant()
