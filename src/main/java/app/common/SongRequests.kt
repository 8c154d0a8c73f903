/*
 * Sends a song request to the venue the app is connected to and turns each repository state into a
 * UI result. The factory reads the venue session from the app's connection manager, asks the venue
 * queue repository to send the request, and wraps the returned flow in RequestFlow. When it is
 * collected, each upstream state passes through RequestFlowCollector, which logs analytics on
 * success and emits a Triple of call state, toast pair or null, and null. With no venue the
 * factory returns an empty flow.
 */
package app.common

import app.core2.RequestError
import app.flow.CallResultUtils
import app.model.QueueRequest
import app.model.Song2
import app.model.BrivaVio
import app.model.UserProfile
import app.model.Venue2
import app.sync.ResourceState
import app.sync.createVenueQueueRepository
import app.sync.toVenueStore
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow

abstract class SongRequests {

    class SongRequestFactory {

        fun createRequestFlow(song: Song2, variant: BrivaVio, pitch: Int, name: String): Flow<Any?> {
            // The session value pairs a venue (first) with queue info (second). The two halves are
            // read separately here and at the venue check.
            val queueInfo = AppInitializer.getInstance().venueConnectionManager.venueSession.value?.second
            // With no queue info, -1 is sent as the queue id.
            val queueId = if (queueInfo != null) queueInfo.id else -1
            // Each toast pairs a resource string with 0. All four are resolved on every call, even
            // when no venue is connected.
            val successToast = Pair(
                SingaApplication.instance.resources.getString(R.string.toast_request_send_success),
                0
            )
            val failedToast = Pair(
                SingaApplication.instance.resources.getString(R.string.toast_request_send_failed),
                0
            )
            val maxPendingToast = Pair(
                SingaApplication.instance.resources.getString(R.string.toast_request_failed_max_pending),
                0
            )
            val connectionToast = Pair(
                SingaApplication.instance.resources.getString(R.string.error_connection),
                0
            )
            val venue = AppInitializer.getInstance().venueConnectionManager.venueSession.value?.first
            // With no venue, emptyFlow completes without emitting, so collectors get no state and
            // no toast.
            if (venue != null) {
                // The repository is the store captured in the companion object.
                val requestFlow = repository.toVenueStore().createVenueQueueRepository()
                    .sendRequest(venue.id, variant.variantId, queueId, name, pitch)
                return RequestFlow(requestFlow, song, variant, venue, successToast, connectionToast, maxPendingToast, failedToast)
            }
            return emptyFlow()
        }

        fun createFromAction(name: String, container: SendSongRequest): Flow<Any?>? {
            // Only the exact name "SEND_REQUEST" yields a flow. Any other name gives null, which
            // differs from the empty flow returned when no venue is connected.
            return if (name == "SEND_REQUEST") {
                createRequestFlow(container.song, container.variant, container.pitch, container.name)
            } else {
                null
            }
        }

        /**
         * Carries the song, variant, venue and toasts so each emitted state can be mapped with
         * them.
         */
        class RequestFlow(
            private val flow: Flow<Any?>,
            private val song: Song2,
            private val variant: BrivaVio,
            private val venue: Venue2,
            private val successToast: Pair<String, Int>,
            private val connectionToast: Pair<String, Int>,
            private val maxPendingToast: Pair<String, Int>,
            private val failedToast: Pair<String, Int>
        ) : Flow<Any?> {

            suspend override fun collect(collector: FlowCollector<Any?>) {
                // Each collect wraps the downstream collector in a fresh RequestFlowCollector
                // around the same upstream flow.
                flow.collect(RequestFlowCollector(collector, song, variant, venue, successToast, connectionToast, maxPendingToast, failedToast))
            }

            class RequestFlowCollector(
                private val collector: FlowCollector<Any?>,
                private val song: Song2,
                private val variant: BrivaVio,
                private val venue: Venue2,
                private val successToast: Pair<String, Int>,
                private val connectionToast: Pair<String, Int>,
                private val maxPendingToast: Pair<String, Int>,
                private val failedToast: Pair<String, Int>
            ) : FlowCollector<Any?> {

                /**
                 * The third element is always null. For example, Loading becomes (call state,
                 * null, null) and a MaxPending error becomes (call state, maxPendingToast, null).
                 */
                suspend override fun emit(value: Any?) {
                    var resource: Triple<Any?, Any?, Any?>
                    // The upstream flow must emit only ResourceState values, or this cast fails.
                    val state = value as ResourceState<QueueRequest?>
                    if (state is ResourceState.Loading) {
                        resource = Triple(CallResultUtils.toCallState(state), null, null)
                    } else if (state is ResourceState.Success) {
                        // Success fires two events: one with no properties to two providers, and
                        // one with request, song, user, variant and venue ids to a third. The user
                        // id is the profile hash, or null when there is no profile.
                        AppInitializer.getInstance().trackerfy.trackEvent("User created song request", HashMap<String, Any?>(), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                        AppInitializer.getInstance().trackerfy.trackEvent("Venue User Song Request Sent", hashMapOf("request_id" to state.resource?.id, "song_id" to song.id.toString(), "user_id" to (AppInitializer.getInstance().store.filteredFlow.value as UserProfile?)?.hash, "variant_id" to variant.toString(), "venue_id" to venue.toString()), listOf(AnalyticsProvider.SEGMENT))
                        resource = Triple(CallResultUtils.toCallState(state), successToast, null)
                    } else if (state is ResourceState.Error) {
                        val error = state.error
                        // Connection and MaxPending errors get their own toasts. Any other error
                        // gets failedToast.
                        if (error is RequestError.Connection) {
                            resource = Triple(CallResultUtils.toCallState(state), connectionToast, null)
                        } else if (error is RequestError.MaxPending) {
                            resource = Triple(CallResultUtils.toCallState(state), maxPendingToast, null)
                        } else {
                            resource = Triple(CallResultUtils.toCallState(state), failedToast, null)
                        }
                    } else {
                        // Any other ResourceState subtype throws instead of emitting.
                        throw NoWhenBranchMatchedException()
                    }
                    collector.emit(resource)
                }
            }
        }
    }

    companion object {
        /**
         * One shared factory. It keeps no state between calls.
         */
        val factory = SongRequestFactory()
        /**
         * Read once when the companion object is first initialised and reused for every request
         * after that.
         */
        private val repository = AppInitializer.getInstance().store
    }
}
