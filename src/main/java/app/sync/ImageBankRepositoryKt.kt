/*
 * Builds a new ImageBankRepository over this DataRepository on each call.
 */
package app.sync

import app.core2.DataRepository

internal fun DataRepository.imageBankRepository(): ImageBankRepository = ImageBankRepository(this)
