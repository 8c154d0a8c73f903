/*
 * Both build a new SearchStore, and createRepository just delegates to searchStore.
 */
package app.sync

import app.core2.DataRepository

internal fun DataRepository.searchStore(): SearchStore = SearchStore(this)
internal fun DataRepository.createRepository(): SearchStore = searchStore()
