/*
 * Wraps a DataRepository in a SessionRepository that is built directly from it.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.wrapHybridStore(): SessionRepository = SessionRepository(this)
