package app.sync

import app.core2.HybridStore

/**
 * Each call builds a new LanguageRepository over this store.
 */
fun HybridStore.createLanguageRepository(): LanguageRepository {
    return LanguageRepository(this)
}
