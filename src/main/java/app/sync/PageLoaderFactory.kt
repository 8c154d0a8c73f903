/*
 * Extension that builds a PageLoader backed by the receiving repository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.createPageLoader(): PageLoader = PageLoader(hybridStore = this)
