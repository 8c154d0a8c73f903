package app.sync

import api.songService
import api.languageService
import app.core2.ApiClient
import app.core2.CacheKey
import app.core2.DataRepository
import app.flow.cachedFetch
import app.model.Language2

/**
 * <h1>Language repository</h1>
 * <p>Manages language data from both network and local storage</p>
 */
class LanguageRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    /**
     * Returns cached languages, refreshed from the network.
     *
     * @param pageSize Number of items to fetch in a page
     * @param forceRefresh Passed on to the cached fetch to force a refresh from the network.
     * @param listId Identifier of the list the languages are stored under.
     */
    fun fetchLanguages(
        pageSize: Int,
        forceRefresh: Boolean,
        listId: String
    ) = hybridStore.cachedFetch(
            localCall = { database.languageDao.observeDefaultLanguage(pageSize, listId) },
            remoteCall = { _, forceRefresh, _ ->
                var isEmpty = false
                var hasNext = false

                // Fetches one page, stores it and follows the remaining pages.
                suspend fun fetchLanguagesPage(pageNumber: Int) {
                    val response =
                        networking.songService().languageService().listLanguages(ApiClient.buildQueryParams(page = pageNumber, pageSize = pageSize))

                    val languages = response.results.map { Language2.fromLanguage(it) }

                    // Each page is stored before the next is requested, so pages are written in
                    // order 1, 2, 3. This forceRefresh is the lambda's parameter, which shadows
                    // the function's.
                    store.insertAlbums(
                        records = languages,
                        flag = forceRefresh && pageNumber == 1,
                        page = pageNumber,
                        limit = pageSize,
                        sort = CacheKey.LANGUAGE_DEFAULT,
                        query = listId,
                    )

                    // Emptiness is judged on the first page alone; later pages never change it.
                    if (pageNumber == 1) {
                        isEmpty = response.results.isEmpty()
                    }
                    // Every page overwrites this, so the value returned is the last page's.
                    hasNext = response.next != null

                    // Paging continues until a response has no next link, one nested call per
                    // page.
                    if (response.next != null) {
                        fetchLanguagesPage(pageNumber + 1)
                    }
                }

                fetchLanguagesPage(1)
                Pair(isEmpty, hasNext)
            },
            remoteFetch = forceRefresh,
            initValue = Unit
        )
}
