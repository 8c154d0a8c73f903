/*
 * Turns a menu action name into work on an artist: toggling a favorite, adding the artist to the
 * queue behind a subscription check, or opening a share chooser. handleAction matches the name
 * against string resources. It then either runs a side effect and returns null, or returns a cold
 * Flow from the repository wrapped in a private Flow class. Each wrapper casts every upstream
 * value to FetchResult and re-emits it as a Triple of the result, the toast for it or null, and
 * null. Nothing runs until the caller collects the returned flow, and toasts are only passed
 * downstream, not shown here.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.navigation.NavController
import app.core2.RequestError
import app.model.Artist2
import app.sync.FetchResult
import app.sync.createSearchStore
import app.sync.toStore
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainFragmentDirections
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class ArtistActions {
    companion object {
        /**
         * Read once, when the companion is first touched. handleAction still reads
         * AppInitializer.instance.store directly for subscription and trial state.
         */
        private val repository = AppInitializer.instance.store

        /**
         * Returns null for the premium prompt, for share and for any unmatched name, so callers
         * must treat null as nothing to collect. Branches are checked in order and the first equal
         * string wins.
         */
        fun handleAction(
            activity: Activity,
            name: String,
            artist: Artist2,
            navigator: NavController?
        ): Flow<Any?>? {
            return when {
                // Add and remove both go to toggleFavorite, which picks the direction from the
                // store and not from the action name. Because of that, the label that was tapped
                // cannot push the state the wrong way.
                name == SingaApplication.instance.resources.getString(R.string.action_song_add_to_favorite) -> {
                    toggleFavorite(artist)
                }
                name == SingaApplication.instance.resources.getString(R.string.action_song_remove_favorite) -> {
                    toggleFavorite(artist)
                }
                name == SingaApplication.instance.resources.getString(R.string.action_queue_add) -> {
                    // A missing filteredFlow value counts as no subscription, so the prompt is
                    // shown.
                    val hasSubscription = AppInitializer
                        .instance
                        .store
                        .filteredFlow
                        .value
                        ?.subscription
                        ?.isActive ?: false

                    if (!hasSubscription) {
                        val title =
                            SingaApplication.instance.resources.getString(R.string.prompt_subscription_ad_title)
                        val message =
                            SingaApplication.instance.resources.getString(R.string.prompt_subscription_ad_ingress)
                        val isTrialSeen = AppInitializer
                            .instance
                            .store
                            .filteredFlow
                            .value
                            ?.eligibleForTrial ?: false
                        // hasTrial comes from eligibleForTrial, and the last four positional
                        // arguments are passed as fixed values.
                        val action = MainFragmentDirections.getPremiumDialogAction(
                            title = title,
                            ingress = message,
                            hasTrial = isTrialSeen,
                            false,
                            false,
                            -1,
                            -1
                        )
                        // With a null navigator the prompt is skipped without notice, but null is
                        // still returned and nothing is queued.
                        navigator?.navigate(action)
                        return null
                    }
                    addToQueue(artist)
                }
                name == SingaApplication.instance.resources.getString(R.string.action_generic_share) -> {
                    // The event is tracked before the chooser opens, so it is recorded even when
                    // the user cancels the chooser.
                    AppInitializer
                        .instance
                        .trackerfy
                        .trackEvent(
                            event = "User shared content",
                            map = hashMapOf(),
                            list = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                        )
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, artist.name + " is on #Singa")
                        putExtra(Intent.EXTRA_TEXT, artist.canonicalURL)
                        // startActivity runs inside apply on the intent itself, after both extras
                        // have been set.
                        activity.startActivity(
                            Intent.createChooser(
                                this,
                                SingaApplication.instance.resources.getString(R.string.action_song_options_share_song)
                            )
                        )
                    }
                    null
                }
                else -> null
            }
        }

        /**
         * No subscription check here; that gate exists only in handleAction. Each collection of
         * the returned flow collects the repository flow anew.
         */
        fun addToQueue(artist: Artist2): Flow<Any?> {
            val toastFlow = QueueToastFlow(
                flow = Companion.repository.toStore().addArtistToQueue(artist.id),
                successToast = Pair(
                    SingaApplication.instance.resources.getString(R.string.toast_singlist_added_to_queue),
                    Toast.LENGTH_SHORT
                ),
                errorToast = Pair(
                    SingaApplication.instance.resources.getString(R.string.error_generic_error),
                    Toast.LENGTH_SHORT
                )
            )
            return toastFlow
        }

        /**
         * isFavorite is true when artist.id is absent from the store's languages value, which
         * means this call adds the favorite. For example, if that value already holds the id,
         * isFavorite is false, the removed message is used and refreshArtistList receives false.
         */
        fun toggleFavorite(artist: Artist2): Flow<Any?> {
            val isFavorite = AppInitializer
                .instance
                .store
                .languages
                .value
                .contains(artist.id)
                .not()

            val message = if (isFavorite)
                artist.name + " " + SingaApplication.instance.resources.getString(R.string.toast_favorite_added)
            else
                artist.name + " " + SingaApplication.instance.resources.getString(R.string.toast_favorite_removed)

            val connectionErrorToast = Pair(
                SingaApplication.instance.resources.getString(R.string.error_connection),
                Toast.LENGTH_SHORT
            )

            val genericErrorToast = Pair(
                SingaApplication.instance.resources.getString(R.string.error_generic_error),
                Toast.LENGTH_SHORT
            )

            val favoriteToast = Pair(
                message,
                Toast.LENGTH_SHORT
            )

            // The toast and tracking choice is fixed by the state read above, so a store change
            // during the request does not alter it.
            val favoriteFlow = FavoriteStateFlow(
                flow = Companion.repository.createSearchStore()
                    .refreshArtistList(artist.id, isFavorite, "list_artist_allFavorite"),
                isFavorite = isFavorite,
                artist = artist,
                favoriteToast = favoriteToast,
                connectionErrorToast = connectionErrorToast,
                genericErrorToast = genericErrorToast
            )
            return favoriteFlow
        }

        // Pairs each queue result with the toast to show for it.
        private class QueueToastFlow(
            private val flow: Flow<Any?>,
            private val successToast: Pair<String, Int>,
            private val errorToast: Pair<String, Int>
        ) : Flow<Any?> {

            override suspend fun collect(collector: FlowCollector<Any?>) {
                // Wraps the downstream collector on each collect, so upstream values map one to
                // one onto emitted Triples.
                flow.collect(SubscriptionGateCollector(collector, successToast, errorToast))
            }

            private class SubscriptionGateCollector(
                private val collector: FlowCollector<Any?>,
                private val successToast: Pair<String, Int>,
                private val errorToast: Pair<String, Int>
            ) : FlowCollector<Any?> {

                override suspend fun emit(value: Any?) {

                    // A value that is not a FetchResult throws ClassCastException here. The when
                    // has no else, so a new FetchResult subtype must be handled before this
                    // compiles. Only Success and Failure carry a toast, and the third element is
                    // always null.
                    val result = when (val data = value as FetchResult<*>) {
                        is FetchResult.Loading -> Triple(data, null, null)
                        is FetchResult.Success -> Triple(data, successToast, null)
                        is FetchResult.Idle -> Triple(data, null, null)
                        is FetchResult.Failure -> Triple(data, errorToast, null)
                    }

                    collector.emit(result)
                }
            }
        }

        // Pairs each favorite result with its toast and tracks newly favorited artists.
        private class FavoriteStateFlow(
            private val flow: Flow<Any?>,
            private val isFavorite: Boolean,
            private val artist: Artist2,
            private val favoriteToast: Pair<String, Int>,
            private val connectionErrorToast: Pair<String, Int>,
            private val genericErrorToast: Pair<String, Int>
        ) : Flow<Any?> {

            override suspend fun collect(collector: FlowCollector<Any?>) {
                flow.collect(
                    FavoriteStateCollector(
                        collector = collector,
                        isFavorite = isFavorite,
                        artist = artist,
                        favoriteToast = favoriteToast,
                        connectionErrorToast = connectionErrorToast,
                        genericErrorToast = genericErrorToast
                    )
                )
            }

            private class FavoriteStateCollector(
                private val collector: FlowCollector<Any?>,
                private val isFavorite: Boolean,
                private val artist: Artist2,
                private val favoriteToast: Pair<String, Int>,
                private val connectionErrorToast: Pair<String, Int>,
                private val genericErrorToast: Pair<String, Int>
            ) : FlowCollector<Any?> {

                override suspend fun emit(value: Any?) {

                    // Same cast and exhaustiveness rule as in the queue collector.
                    val result = when (val data = value as FetchResult<*>) {
                        is FetchResult.Loading -> Triple(data, null, null)
                        is FetchResult.Success -> {
                            // Tracked only when adding, once per Success emission, so an upstream
                            // that emits Success twice tracks twice.
                            if (isFavorite)
                                AppInitializer
                                    .instance
                                    .trackerfy
                                    .trackEvent(
                                        event = "User favorited an artist",
                                        map = hashMapOf(
                                            "artist_id" to artist.id,
                                            "title" to artist.name,
                                            "is_user_favorite" to isFavorite
                                        ),
                                        list = listOf(
                                            AnalyticsProvider.MIXPANEL,
                                            AnalyticsProvider.INTERCOM
                                        )
                                    )
                            Triple(data, favoriteToast, null)
                        }
                        is FetchResult.Idle -> Triple(data, null, null)
                        is FetchResult.Failure -> {
                            // Connection errors get their own toast, and any other error falls
                            // back to the generic toast.
                            Triple(
                                data,
                                if (data.error is RequestError.Connection) connectionErrorToast else genericErrorToast,
                                null
                            )
                        }
                    }

                    collector.emit(result)
                }
            }
        }
    }
}
