/*
 * Pages image bank entries for an id through cachedFetch. The DAO flow supplies local data, and
 * each remote call fetches the one page cachedFetch asks for, converts it and hands it to the song
 * store.
 */
package app.sync

import api.variantService
import app.core2.ApiClient
import app.core2.DataRepository
import app.flow.cachedFetch
import app.model.ImageBankItem

class ImageBankRepository internal constructor(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    fun getImageBanks(
        id: Int,
        pageSize: Int,
        refresh: Boolean,
    ): ListResource<ImageBankItem.BankEntry> {
        return hybridStore.cachedFetch(
            localCall = { database.imageBankDao.getFlow(id) },
            remoteCall = { page, forceRefresh, args ->

                val result = networking.variantService().getEntries(
                    id,
                    ApiClient.buildQueryParams(
                        pageSize = pageSize,
                        page = page,
                    )
                )


                val entries = result.results.map { entry ->
                    ImageBankItem.BankEntry.FACTORY.fromEntry(entry, id)
                }
                store.deleteAlbums(entries, forceRefresh, page, pageSize)
                result.results.isEmpty() to (result.next != null)

            },
            remoteFetch = refresh,
            initValue = Unit
        )
    }
}
