/*
 * Builds the observable resources for one song's variants, audio and lyrics on top of the shared
 * repository. Variants are paged through createPagingFlow, which is given a database query, a
 * network loader and a way to reset stored paging keys. The loader makes sure the song row exists
 * locally before it stores the fetched page. Audio and lyrics are cold one-shot flows that emit
 * the data on the flow and report Loading, Success or Failure on a separate replayed state flow.
 */
package app.sync

import api.songModel
import api.songService
import app.core2.DataRepository
import app.core2.ItemType
import app.core2.QueryParams
import app.core2.RequestError
import app.flow.createPagingFlow
import app.flow.toRequestError
import app.model.AudioItem
import app.model.LyricsData
import app.model.Song2
import app.model.BrivaVio
import app.model.VariantWithRelations
import com.jallevio.sdk.networking.models.Audio
import com.jallevio.sdk.networking.models.LyricsContainer
import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.Variant
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import java.io.IOException

class BrivaVioStore(
    hybridStore: DataRepository
) : RepositoryBase(hybridStore) {

    /**
     * Builds a paged resource of a song's variants, kept apart per listId in both the queries and
     * the stored history.
     */
    fun fetchVariants(
        songId: Int,
        pageSize: Int,
        cache: Boolean = true,
        forceRefresh: Boolean = false,
        listId: String
    ): PagedResource<VariantWithRelations> {
        return createPagingFlow(hybridStore, pageSize,
            // DB query
            { _: Unit -> database.variantDao.getVariantsFlow(songId, pageSize, listId) },
            // Network fetch
            { page: Int, shouldClear: Boolean, _: Unit ->
                // Ensure song exists
                val localSong = database.songDao.observePlaylist(songId).first()
                // Fetches and stores the song first when it is missing locally, so its variants
                // are not stored without the song row.
                if (localSong.isEmpty()) {
                    val dto = songService(networking).getSong(songId)
                    store.insertSongs(listOf(Song2.create(dto)), shouldClear)
                }

                // The country is null when no user is signed in, and it is passed on to
                // insertHistory as it is.
                val country = hybridStore.currentUser.value?.country
                // The page value is used as an item offset, not as a page index.
                val params = QueryParams.buildQueryParams(limit = pageSize, offset = page)
                val response: Response<Variant> = songService(networking).songModel().submit(songId, params)

                val items = response.results.map { dto ->
                    BrivaVio.fromVariant(dto, songId)
                }
                val hasNext = response.next != null
                // Turns the offset into a 1-based page number: offset 40 with pageSize 20 gives 40
                // / 20 + 1 = 3.
                store.insertHistory(items, shouldClear, page / pageSize + 1, pageSize, ItemType.VARIANT_DEFAULT, country, hasNext, listId)
                // Tells the paging flow whether this page came back empty and whether the server
                // reported a next page.
                Pair(response.results.isEmpty(), hasNext)
            },
            // Remote ID extractor
            { variant, _ ->
                database.variantDao.queryVariantsCache("VARIANT_DEFAULT", pageSize, variant.variant.variantId, listId)
            },
            refresh = cache,
            forceRefresh = forceRefresh,
            trigger = Unit,
            observe = { database.variantDao.getVariantsObservable(songId, pageSize, listId) as Flow<List<VariantWithRelations>> },
            clearRemoteKeys = { database.recordSyncer.relinkEntry("VARIANT_DEFAULT", listId) }
        )
    }

    fun fetchAudio(songId: Int, variantId: Int, resourceId: Int): ListResource<List<AudioItem>> {
        // The flow replays only the latest state, so a collector that subscribes late misses older states.
        val state = MutableSharedFlow<FetchResult<Unit>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // The flow is cold, so each collection repeats the request and emits Loading to the same
        // state again.
        val rawFlow = flow<List<AudioItem>> {
            // With DROP_OLDEST, tryEmit never suspends or fails; it replaces the replayed state.
            state.tryEmit(FetchResult.Loading())
            try {
                val response: Response<Audio> =
                    songService(networking).songModel().requestAudio(variantId, songId, pitch = resourceId)
                // On any failure nothing is emitted here and the flow just completes, so
                // collectors learn of the error only from the state.
                emit(response.results.map { AudioItem.create(it, variantId) })
                state.tryEmit(FetchResult.Success())
            } catch (e: HttpException) {
                state.tryEmit(FetchResult.Failure(e.toRequestError()))
            } catch (e: IOException) {
                // Only an IOException whose message is exactly "Connection error" counts as a
                // network error; any other becomes Unknown.
                if (e.message == "Connection error") state.tryEmit(FetchResult.Failure(RequestError.Network(e)))
                else state.tryEmit(FetchResult.Failure(RequestError.Unknown(e)))
            } catch (e: Exception) {
                state.tryEmit(FetchResult.Failure(RequestError.Unknown(e)))
            }
        }
        return ListResource(
            resource = rawFlow.flowOn(hybridStore.dispatcher),
            networkState = state,
            refresh = { }
        )
    }

    /**
     * Works like fetchAudio but emits a single LyricsData, and Success still carries no value.
     */
    fun fetchLyrics(songId: Int, variantId: Int): SingleResource<LyricsData> {
        val state = MutableSharedFlow<FetchResult<LyricsData>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val rawFlow = flow<LyricsData> {
            state.tryEmit(FetchResult.Loading())
            try {
                val dto: LyricsContainer = songService(networking).songModel().fetchCount(variantId, songId)
                emit(LyricsData.fromLyrics(dto.lyrics, variantId, songId))
                state.tryEmit(FetchResult.Success())
            } catch (e: HttpException) {
                state.tryEmit(FetchResult.Failure(e.toRequestError()))
            } catch (e: IOException) {
                if (e.message == "Connection error") state.tryEmit(FetchResult.Failure(RequestError.Network(e)))
                else state.tryEmit(FetchResult.Failure(RequestError.Unknown(e)))
            } catch (e: Exception) {
                state.tryEmit(FetchResult.Failure(RequestError.Unknown(e)))
            }
        }
        // The resource has no remote part, so it relies only on the flow and its state.
        return SingleResource(
            resource = rawFlow.flowOn(hybridStore.dispatcher),
            remoteResource = null,
            networkState = state,
            refresh = { }
        )
    }

    // The loaders under the names the game screen calls them by.
    fun loadTrack(variantId: Int, songId: Int, pitch: Int) = fetchAudio(songId, variantId, pitch)
    /**
     * The argument order is swapped here: variantId comes first, and songId is passed second to
     * fetchLyrics.
     */
    fun loadLyrics(variantId: Int, songId: Int) = fetchLyrics(songId, variantId)
}
