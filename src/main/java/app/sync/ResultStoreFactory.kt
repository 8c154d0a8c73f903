/*
 * Extension that builds an AuthRepository backed by the receiving repository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.createResultStore(): AuthRepository = AuthRepository(this)
