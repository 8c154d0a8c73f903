/*
 * Extension that builds a LanguageRepository backed by the receiving DataRepository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.createLanguageRepository(): LanguageRepository {
    return LanguageRepository(this)
}
