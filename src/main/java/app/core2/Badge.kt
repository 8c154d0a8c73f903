/*
 * Badge variants; Official holds an official flag and its languages.
 */
package app.core2

import app.model.Language2

sealed class Badge {
    data class Official(val isOfficial: Boolean, val languages: List<Language2>) : Badge()

}
