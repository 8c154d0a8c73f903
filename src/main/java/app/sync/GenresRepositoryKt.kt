/*
 * Builds a new GenresRepository over this DataRepository on each call.
 */
package app.sync

import app.core2.DataRepository

internal fun DataRepository.genresRepository(): GenresRepository = GenresRepository(this)
