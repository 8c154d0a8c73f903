/*
 * Fetches and saves variant preferences over the network and publishes the full preference list to
 * the store's shared tagsFlow. Reading and saving both publish the list, so collectors of tagsFlow
 * see each change no matter which call made it. A save is always followed by a fresh fetch, so the
 * list held in tagsFlow comes from the server.
 */
package app.sync

import api.playlistModel
import com.jallevio.sdk.networking.models.VariantPreferences
import app.core2.DataRepository
import app.flow.ResultFlows.resultFlow
import app.flow.FlowHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

//todo cactch exceptions
class VariantRepository(
    hybridStore: DataRepository
) : RepositoryBase(hybridStore) {

    /**
     * This is a cold flow, so nothing is fetched until it is collected. Each collection emits
     * Loading, fetches all preferences, publishes them to tagsFlow and then emits Success.
     */
    fun observeVariants(): Flow<FetchResult<Unit>> {
        return FlowHelpers.wrapSafe(
            flow {
                emit(FetchResult.Loading())
                val response = networking.playlistModel().getAllPreferences()
                // The list is published before Success is emitted, so it is already updated by the
                // time success is reported.
                hybridStore.tagsFlow.emit(response)
                emit(FetchResult.Success())
            }
        ).flowOn(hybridStore.dispatcher)
    }

    fun updateVariantPreferences(
        variantId: Int,
        enabled: Boolean,
        track: VariantPreferences.TrackVersion,
        tempo: Int,
        pitch: Int
    ) =
        resultFlow<Any>(
            hybridStore,
            { null },
            { _, _ ->
                networking.playlistModel().savePreferences(
                    variantId,
                    enabled,
                    VariantPreferences.TrackVersion.valueOf(track.toString()),
                    tempo,
                    pitch
                )
                // After the save, the whole list is fetched and published again rather than
                // patched locally, so tagsFlow matches the server.
                hybridStore.tagsFlow.emit(
                    networking.playlistModel().getAllPreferences()
                )
            }
        )
}
