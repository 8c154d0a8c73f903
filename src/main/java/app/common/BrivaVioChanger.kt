/*
 * Starts a song version change and turns its progress into triples for the UI. changeVariant reads
 * the current tags from the shared app store to find the tempo, resolves two localized error
 * messages, and asks the variant repository to update the preferences. The repository's state flow
 * is wrapped in VariantChangeFlow, whose collector maps each Loading, Success or Error state to a
 * triple of call state, optional error message pair and null, logging an analytics event on
 * success.
 */
package app.common

import app.core2.RequestError
import app.flow.CallResultUtils.toCallState
import app.model.Song2
import app.model.BrivaVio
import app.sync.ResourceState
import app.sync.toVariantRepository
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.sdk.networking.models.VariantPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class BrivaVioChanger {

    companion object {

        /**
         * The store reference is taken once, when the companion object is first initialized, and
         * every call shares it.
         */
        private val variantsState = AppInitializer.getInstance().store


        fun changeVariant(variant: BrivaVio, pitch: Int, track: VariantPreferences.TrackVersion, song: Song2): Flow<Triple<Any?, Pair<String, Int>?, Any?>> {

            // Tags are read as a snapshot at call time, and entries may be null, hence it?.id.
            val tags = variantsState.tags.value
            val trackTag = tags.firstOrNull { variant.variantId == it?.id }
            // Tempo falls back to 0 when no tag matches the variant id or the matching tag's tempo
            // is null.
            val tempo = trackTag?.tempo ?: 0

            // Both messages are resolved on every call, each paired with 0, and handed to the
            // collector so the Error branch can pick one.
            val genericError = Pair(
                SingaApplication.getInstance().resources.getString(R.string.error_generic_error), 0)
            val connectionError = Pair(
                SingaApplication.getInstance().resources.getString(R.string.error_connection), 0)

            val source = variantsState.toVariantRepository().updateVariantPreferences(variant.variantId, true, track, tempo, pitch)
            return VariantChangeFlow(source, variant, pitch, tempo, track, connectionError, genericError)
        }

        /**
         * Returns null for any action other than the exact string "CHANGE".
         */
        fun dispatch(action: String, data: SongSettingsContainer): Flow<Triple<Any?, Pair<String, Int>?, Any?>>? {
            return when (action) {
                "CHANGE" -> changeVariant(data.variant, data.pitch, data.track, data.song)
                else -> null
            }
        }

        private class VariantChangeFlow(
            private val source: Flow<ResourceState<*>>,
            private val variant: BrivaVio,
            private val pitch: Int,
            private val tempo: Int,
            private val track: VariantPreferences.TrackVersion,
            private val connectionError: Pair<String, Int>,
            private val genericError: Pair<String, Int>,
        ) : Flow<Triple<Any?, Pair<String, Int>?, Any?>> {
            /**
             * Each collection subscribes to the source again with a fresh collector, so the
             * mapping below runs once per subscriber.
             */
            override suspend fun collect(collector: FlowCollector<Triple<Any?, Pair<String, Int>?, Any?>>) {
                source.collect(VariantChangeCollector(collector, variant, pitch, tempo, track, connectionError, genericError))
            }
        }

        private class VariantChangeCollector(
            private val downstream: FlowCollector<Triple<Any?, Pair<String, Int>?, Any?>>,
            private val variant: BrivaVio,
            private val pitch: Int,
            private val tempo: Int,
            private val track: VariantPreferences.TrackVersion,
            private val connectionError: Pair<String, Int>,
            private val genericError: Pair<String, Int>,
        ) : FlowCollector<ResourceState<*>> {
            override suspend fun emit(value: ResourceState<*>) {
                // The third element is null in every branch, and only Error fills the second.
                val out: Triple<Any?, Pair<String, Int>?, Any?> = when (value) {
                    is ResourceState.Loading -> Triple(toCallState(value), null, null)
                    is ResourceState.Success -> {
                        // The success event records the chosen variant, pitch, tempo, live mic
                        // setting and guide vocals track, and is sent to Mixpanel and Intercom.
                        AppInitializer.getInstance().trackerfy.trackEvent("User changed song version settings",
                            hashMapOf("variant_id" to variant.variantId,
                                "pitch" to pitch,
                                "tempo" to tempo,
                                "live_mic" to Settings.INSTANCE.isAudioLoopback(),
                                "guide_vocals" to track),
                            listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                        Triple(toCallState(value), null, null)
                    }
                    is ResourceState.Error ->  {
                        val error = value.error
                        // RequestError.Connection gets the connection message, and any other error
                        // gets the generic one.
                        when (error) {
                            is RequestError.Connection -> Triple(toCallState(value), connectionError, null)
                            else -> Triple(toCallState(value), genericError, null)
                        }
                    }
                }

                // Exactly one triple goes downstream for each upstream state, in the same order.
                downstream.emit(out)
            }
        }
    }
}
