package app.sync

import api.songModel
import api.songService
import app.core2.DataRepository
import app.core2.HistorySource
import app.core2.QueryParams
import app.core2.RequestError
import app.flow.createPagingFlow
import app.flow.toRequestError
import app.model.AudioItem
import app.model.LyricsData
import app.model.Song2
import app.model.BrivaVio
import com.jallevio.sdk.networking.models.Audio
import com.jallevio.sdk.networking.models.LyricsContainer
import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.Variant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import java.io.IOException

class BrivaVioStore(
    hybridStore: DataRepository
) : RepositoryBase(hybridStore) {

    fun fetchVariants(
        songId: Int,
        pageSize: Int,
        cache: Boolean = true,
        forceRefresh: Boolean = false,
        listId: String
    ): Paged<BrivaVio> {
        // The string "VARIANT_DEFAULT" in the key callback and in relinkEntry has to stay the same
        // as the HistorySource.VARIANT_DEFAULT rows that insertHistory writes, or page keys will
        // not link to the stored variants.
        return createPagingFlow(hybridStore, pageSize,
            // DB query
            { database.variantDao.pagedVariants(songId, pageSize, listId) },
            // Network fetch
            { page: Int, shouldClear: Boolean, _: Unit ->
                // Ensure song exists
                val localSong = database.songDao.observeSongsById(songId).first()
                // Variants are stored against songId. If no local song row exists yet, it is
                // fetched and inserted before any variant is written.
                if (localSong.isEmpty()) {
                    val dto = songService(networking).getSong(songId)
                    store.insertSongs(listOf(Song2.factory.fromModel(dto)), shouldClear)
                }

                // This is null when there is no current user. The null is passed on to
                // insertHistory as it is.
                val country = hybridStore.currentUser.value?.country
                val params = QueryParams.buildQueryParams(limit = pageSize, offset = page)
                val response: Response<Variant> = songModel(songService(networking)).submit(songId, params)

                val items = response.results.map { dto ->
                    BrivaVio.FACTORY.fromVariant(dto, songId)
                }
                // A non-null next link is the only signal that more pages exist. An empty page can
                // still report hasNext.
                val hasNext = response.next != null
                store.insertHistory(items, shouldClear, page, pageSize, HistorySource.VARIANT_DEFAULT, country, hasNext, listId)
                // The first value is true when this page came back empty. The second value repeats
                // hasNext.
                Pair(response.results.isEmpty(), hasNext)
            },
            // Remote ID extractor
            { variant, _ ->
                database.variantDao.upsertVariant("VARIANT_DEFAULT", pageSize, variant.variant.variantId, listId)
            },
            useRemoteKeys = cache,
            clearOnRefresh = forceRefresh,
            pagingSourceFactoryArg = Unit,
            pagingSourceFactory = { database.variantDao.observeVariants(songId, pageSize, listId) },
            relinkCurrentPageBlock = { database.recordSyncer.relinkEntry("VARIANT_DEFAULT", listId) }
        )
    }

    fun fetchAudio(songId: Int, variantId: Int, resourceId: Int): ListResource<AudioItem> {
        // The flow has no replay, so a collector that subscribes late misses earlier states.
        val state = MutableSharedFlow<FetchResult>()
        val rawFlow = flow<List<AudioItem>> {
            state.tryEmit(FetchResult.Loading())
            try {
                val response: Response<Audio> =
                    songModel(songService(networking)).requestAudio(songId, variantId, resourceId = resourceId)
                emit(response.results.map { AudioItem.factory.fromAudio(it, songId) })
                state.tryEmit(FetchResult.Success())
            } catch (e: HttpException) {
                state.tryEmit(FetchResult.Error(e.toRequestError()))
            } catch (e: IOException) {
                // Only an IOException whose message is exactly "Connection error" is treated as a
                // network error. Every other IOException becomes Unknown.
                if (e.message == "Connection error") state.tryEmit(FetchResult.Error(RequestError.Network(e)))
                else state.tryEmit(FetchResult.Error(RequestError.Unknown(e)))
            } catch (e: Exception) {
                state.tryEmit(FetchResult.Error(RequestError.Unknown(e)))
            }
        }
        return ListResource(
            flow = rawFlow.flowOn(hybridStore.dispatcher),
            networkStateFlow = state,
            retry = { }
        )
    }

    fun fetchLyrics(songId: Int, variantId: Int): SingleResource<LyricsData> {
        val state = MutableSharedFlow<FetchResult>()
        val rawFlow = flow<LyricsData> {
            state.tryEmit(FetchResult.Loading())
            try {
                val dto: LyricsContainer = songModel(songService(networking)).fetchCount(songId, variantId)
                emit(LyricsData.factory.fromLyrics(dto.lyrics, songId, variantId))
                state.tryEmit(FetchResult.Success())
            } catch (e: HttpException) {
                state.tryEmit(FetchResult.Error(e.toRequestError()))
            } catch (e: IOException) {
                if (e.message == "Connection error") state.tryEmit(FetchResult.Error(RequestError.Network(e)))
                else state.tryEmit(FetchResult.Error(RequestError.Unknown(e)))
            } catch (e: Exception) {
                // After a failure the lyrics value stays at its initial null.
                state.tryEmit(FetchResult.Error(RequestError.Unknown(e)))
            }
        }
        return SingleResource(
            flow = rawFlow.flowOn(hybridStore.dispatcher),
            initialValue = null,
            networkStateFlow = state,
            retry = { }
        )
    }
}
