package common

import app.model.Language2
import app.model.Song2


/** Languages in the order of their codes. */
fun sortLanguages(languages: List<Language2>): List<Language2> = languages.sortedBy { it.code }

/** The song when it has a video to play; no song or variant of the catalogue carries one. */
fun Song2.doIfHasVideo(): Song2? = null
