/*
 * Builds flows that run a variant menu action and turn its progress into VariantMenuActionCallback
 * values for the UI. create picks the action by a string. defaultActionFlow enables the variant
 * with its stored or default preferences through the variant repository, and rateActionFlow sends
 * a rating through the artist store. Each result is wrapped in a private Flow whose collector maps
 * every upstream state one to one onto a callback. On failure it picks a connection or a generic
 * error toast, and on success it logs an analytics event. Both builders read the shared store held
 * by the companion.
 */
package app.common

import app.core2.RequestError
import app.flow.toCallState
import app.model.Song2
import app.model.BrivaVio
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.toArtistStore
import app.sync.toVariantRepository
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.sdk.networking.models.VariantPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class VariantActionFactory {

    companion object {
        /**
         * The app store, read for saved variant preferences and converted into the repository and
         * the artist store that perform the updates.
         */
        private val variantPreferencesFlow = AppInitializer.instance.store

        /**
         * Returns null for any action other than "DEFAULT" or "RATE", and for "RATE" when the
         * container has no rating.
         */
        fun create(action: String, container: VariantContainer) =
            when (action) {
                "DEFAULT" -> defaultActionFlow(container.variant, container.song)
                "RATE" -> rateActionFlow(container.variant, container.song, container.rating)
                else -> null
            }

        fun defaultActionFlow(variant: BrivaVio, song: Song2): Flow<VariantMenuActionCallback> {

            // Reads the current snapshot of saved tags and takes the first entry for this variant,
            // skipping null entries. With no match, the variant is enabled as instrumental with
            // tempo 0 and pitch 0.
            val preferences =
                variantPreferencesFlow.tags.value.find { it != null && variant.variantId == it.variant }
            val track = preferences?.track ?: VariantPreferences.TrackVersion.INSTRUMENTAL
            val tempo = preferences?.tempo ?: 0
            val pitch = preferences?.pitch ?: 0

            // Both toast texts are looked up here, so they come from the resources as they are
            // when the flow is built, not when it is collected.
            val genericToast = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
            val connectionToast = Pair(SingaApplication.instance.resources.getString(R.string.error_connection), 0)

            return DefaultActionFlow(
                variantPreferencesFlow.toVariantRepository().updateVariantPreferences(
                    variantId = variant.variantId,
                    track = track,
                    tempo = tempo,
                    pitch = pitch,
                    enabled = true
                ),
                song, variant,
                connectionToast,
                genericToast
            )
        }

        /**
         * A null rating yields no flow at all rather than a flow that fails.
         */
        fun rateActionFlow(variant: BrivaVio, song: Song2, rating: Int?): Flow<VariantMenuActionCallback>? =
            rating?.let {

                val genericToast = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                val connectionToast = Pair(SingaApplication.instance.resources.getString(R.string.error_connection), 0)

                RateActionFlow(
                    variantPreferencesFlow.toArtistStore().updateRating(variant.variantId, it),
                    song,
                    variant,
                    connectionToast,
                    genericToast
                )
            }

        private class DefaultActionFlow(
            private val source: Flow<ResourceState<*>>,
            private val song: Song2,
            private val variant: BrivaVio,
            private val connectionToast: Pair<String, Int>,
            private val genericToast: Pair<String, Int>
        ) : Flow<VariantMenuActionCallback> {

            /**
             * Collecting this flow collects the source and forwards exactly one callback for each
             * source value, in source order.
             */
            override suspend fun collect(collector: FlowCollector<VariantMenuActionCallback>) {
                source.collect(DefaultActionCollector(collector, song, variant, connectionToast, genericToast))
            }

            private class DefaultActionCollector(
                private val downstream: FlowCollector<VariantMenuActionCallback>,
                private val song: Song2,
                private val variant: BrivaVio,
                private val connectionToast: Pair<String, Int>,
                private val genericToast: Pair<String, Int>
            ) : FlowCollector<ResourceState<*>> {

                /**
                 * Loading and Error pass on their state converted by toCallState. A
                 * RequestError.Connection picks the connection toast, and any other error picks
                 * the generic one.
                 */
                override suspend fun emit(value: ResourceState<*>) {

                    val outgoingValue =
                        when (value) {

                            is ResourceState.Loading ->
                                VariantMenuActionCallback(value.toCallState(), null, null, null)

                            is ResourceState.Error ->
                                VariantMenuActionCallback(value.toCallState(), if (value.error is RequestError.Connection) connectionToast else genericToast, null, null)

                            is ResourceState.Success -> {

                                // The event records the song, the variant and the catalog name of
                                // the version chosen.
                                val arguments =
                                    hashMapOf(
                                        "song_id" to song.id,
                                        "variant_id" to variant.variantId,
                                        "version_name" to variant.catalog.name
                                    )

                                AppInitializer.instance.trackerfy.track(
                                    name = "User changed variant", arguments = arguments,
                                    providers = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                                )
                                // Only success asks for the confirm dialog. It carries the song the
                                // waiting action resumes with (the preferences update yields no song).
                                VariantMenuActionCallback(value.toCallState(), null, DialogAction.ConfirmDialog(), song)
                            }
                        }

                    downstream.emit(outgoingValue)
                }
            }
        }

        private class RateActionFlow(
            private val source: Flow<FetchResult<*>>,
            private val song: Song2,
            private val variant: BrivaVio,
            private val connectionToast: Pair<String, Int>,
            private val genericToast: Pair<String, Int>
        ) : Flow<VariantMenuActionCallback> {

            override suspend fun collect(collector: FlowCollector<VariantMenuActionCallback>) {
                source.collect(RateActionCollector(collector, song, variant, connectionToast, genericToast))
            }

            private class RateActionCollector(
                private val downstream: FlowCollector<VariantMenuActionCallback>,
                private val song: Song2,
                private val variant: BrivaVio,
                private val connectionToast: Pair<String, Int>,
                private val genericToast: Pair<String, Int>
            ) : FlowCollector<FetchResult<*>> {

                /**
                 * FetchResult values are passed through unchanged as the callback state, unlike
                 * the ResourceState conversion in the default action.
                 */
                override suspend fun emit(value: FetchResult<*>) {

                    val outgoingValue =
                        when (value) {

                            is FetchResult.Loading ->
                                VariantMenuActionCallback(value, null, null, null)

                            is FetchResult.Failure ->
                                VariantMenuActionCallback(value, if (value.error is RequestError.Connection) connectionToast else genericToast, null, null)

                            is FetchResult.Success -> {

                                // The rating event leaves out the version name that the default
                                // action records.
                                val arguments = hashMapOf("song_id" to song.id, "variant_id" to variant.variantId)
                                AppInitializer.instance.trackerfy.track(name = "User rated a version", arguments = arguments, providers = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                                // A successful rating carries no dialog and no song, so the UI
                                // gets only the new state.
                                VariantMenuActionCallback(value, null, null, null)
                            }

                            is FetchResult.Idle ->
                                VariantMenuActionCallback(value, null, null, null)

                        }

                    downstream.emit(outgoingValue)

                }
            }
        }
    }
}
