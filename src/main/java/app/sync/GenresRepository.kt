/*
 * Loads genres for an id and list key through cachedFetch. The genre DAO supplies the observed
 * local data, and the remote step pulls every page from the genre service into the song store.
 */
package app.sync

import api.genreService
import app.core2.ApiClient
import app.core2.DataRepository
import app.core2.GenreType
import app.flow.cachedFetch
import app.model.Genre2

class GenresRepository internal constructor(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    fun getGenres(id: Int, forceRefresh: Boolean, listId: String): ListResource<Genre2> {
        return hybridStore.cachedFetch(
            localCall = { database.genreDao.observeGenres(id, listId) },
            remoteCall = { page, forceRefresh2, args ->
                var isEmpty = false
                var hasNext = false

                suspend fun fetchPages(page: Int) {
                    // id is passed as the page size, and cachedFetch's page argument goes unused
                    // because fetchPages drives paging itself.
                    val data = networking.genreService()
                        .listGenres(ApiClient.buildQueryParams(pageSize = id.toInt(), page = page))


                    val genres = data.results.map { genre ->
                        Genre2.from(genre)
                    }
                    // flag is true only for page 1 of a forced refresh, so later pages upsert
                    // without it.
                    store.upsertGenres(
                        genres,
                        flag = forceRefresh2 && page == 1,
                        page,
                        id.toInt(),
                        sort = GenreType.GENRE_DEFAULT,
                        query = listId
                    )

                    if (page == 1) isEmpty = data.results.isEmpty()
                    // Recursion stops only when next is null, so a completed run returns hasNext
                    // false; isEmpty reflects page 1 alone.
                    hasNext = data.next != null


                    if (data.next != null) {
                        fetchPages(page + 1)
                    }
                }

                // Always loads from the first page and follows every next page
                fetchPages(1)
                isEmpty to hasNext

            },
            remoteFetch = forceRefresh,
            initValue = Unit
        )
    }
}
