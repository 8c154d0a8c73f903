/*
 * Extension that builds a VariantRepository over the receiving DataRepository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.toVariantRepository(): VariantRepository {
    return VariantRepository(this)
}
