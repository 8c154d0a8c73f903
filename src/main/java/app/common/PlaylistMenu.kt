/*
 * Turns a playlist menu choice into either an immediate side effect (navigation or a share
 * chooser) or a Flow of Resource values, each carrying a call state, an optional toast and an
 * optional dialog action. onMenuItemClick matches the clicked label and dispatches to
 * deletePlaylist, queuePlaylist, togglePrivacy or toggleFavorite. Each of those maps a repository
 * flow from the shared playlistRepository store into Resources. Deletion takes two calls: the
 * delete label only emits a confirmation dialog, and a later "positive" name starts the real
 * delete. Toast texts are read from resources when a method is called, and analytics events fire
 * as Success values pass through the mapping.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.navigation.NavController
import app.core2.RequestError
import app.flow.toCallState
import app.model.PlaylistEntity
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.toQueueStore
import app.sync.toStore
import app.util.Resource
import app.util.ToastMessage
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.viewfragments.PlaylistFragmentDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Has no instance members; every entry point lives in the companion, so callers use
 * PlaylistMenu.someMethod(...) without creating an object.
 */
abstract class PlaylistMenu {

    companion object {

        /**
         * Maps the queue store's ResourceState stream for a delete into Resources. Loading carries
         * nothing. Success carries the success toast plus DismissDialog, so the confirmation
         * dialog opened earlier by onMenuItemClick closes. Errors carry a toast chosen by error
         * type.
         */
        fun deletePlaylist(playlist: PlaylistEntity): Flow<Resource> {
            // All three toasts are built eagerly, so the resource strings are resolved when the
            // method is called, even if the returned flow is never collected.
            val success = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.toast_singlist_delete_success),
                Toast.LENGTH_SHORT
            )
            val failure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.toast_singlist_delete_fail),
                Toast.LENGTH_SHORT
            )
            val connectionFailure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.error_connection),
                Toast.LENGTH_SHORT
            )
            // The queue store emits ResourceState, not FetchResult, so each value goes through
            // toCallState() before it fits into a Resource.
            return playlistRepository.toQueueStore().deletePlaylist(playlist.id)
                .map {
                    when (it) {
                        is ResourceState.Loading -> Resource(it.toCallState(), null, null)
                        is ResourceState.Success -> Resource(
                            it.toCallState(),
                            success,
                            DialogAction.DismissDialog()
                        )
                        is ResourceState.Error -> {
                            // A RequestError.Connection gets the connection-error toast. Any other
                            // error, including one with no specific type, falls back to the
                            // delete-failure toast.
                            when (it.error) {
                                is RequestError.Connection -> {
                                    Resource(it.toCallState(), connectionFailure, null)
                                }
                                else -> {
                                    Resource(it.toCallState(), failure, null)
                                }
                            }

                        }
                    }
                }
        }

        /**
         * Unlike the delete and privacy paths, this uses toStore(), whose FetchResult values go
         * into Resource unchanged. Idle and Loading pass through with no toast.
         */
        fun queuePlaylist(playlist: PlaylistEntity): Flow<Resource> {
            val success = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.toast_singlist_added_to_queue),
                Toast.LENGTH_SHORT
            )
            val failure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.error_generic_error),
                Toast.LENGTH_SHORT
            )
            val connectionFailure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.error_connection),
                Toast.LENGTH_SHORT
            )
            return playlistRepository.toStore().queuePlaylist(playlist.id)
                .map {
                    when (it) {
                        is FetchResult.Loading -> Resource(it, null, null)
                        is FetchResult.Success -> {
                            // The id is sent as a string, and view_name is fixed, whichever screen
                            // opened the menu.
                            val trackMap = hashMapOf<String, String>(
                                Pair("singlist_id", playlist.id.toString()),
                                Pair("view_name", "PlaylistView")
                            )
                            // The event is sent inside map, so it fires once for every Success
                            // element collected; collecting the same flow twice tracks it twice.
                            AppInitializer.instance.trackerfy.trackEvent(
                                "Singlist To Queue Added",
                                trackMap, listOf(
                                    AnalyticsProvider.SEGMENT
                                )
                            )
                            Resource(it, success, null)
                        }
                        is FetchResult.Idle -> Resource(it, null, null)
                        is FetchResult.Failure -> {
                            when (it.error) {
                                is RequestError.Connection -> {
                                    Resource(it, connectionFailure, null)
                                }
                                else -> {
                                    Resource(it, failure, null)
                                }
                            }

                        }

                    }
                }
        }

        /**
         * Compares name against localized label strings, so the caller must pass the same resource
         * text the menu was built from. A null return means there is nothing to observe: the
         * action already happened (rename, public share), the label is ignored, or it is unknown.
         */
        fun onMenuItemClick(activity: Activity, name: String, playlist: PlaylistEntity, navController: NavController?): Flow<Resource>? {

            return when {
                // Rename only navigates; with a null navController nothing happens, and the result
                // is still null.
                name == SingaApplication.instance.resources.getString(R.string.action_generic_rename) -> {
                    val directions = PlaylistFragmentDirections.actionToPlaylistRenameFragment(
                        playlist.id
                    )
                    navController?.navigate(directions)
                    null
                }

                // Both privacy labels call the same method, so the direction comes from
                // playlist.availability, not from which label was tapped.
                name == SingaApplication.instance.resources.getString(R.string.action_singlist_make_private) -> {
                    togglePrivacy(playlist)
                }

                name == SingaApplication.instance.resources.getString(R.string.action_singlist_make_public) -> {
                    togglePrivacy(playlist)
                }

                // The favorite labels likewise both call toggleFavorite, which decides the
                // direction from the store's current favorite set.
                name == SingaApplication.instance.resources.getString(R.string.action_song_add_to_favorite) -> {
                    toggleFavorite(playlist)
                }

                name == SingaApplication.instance.resources.getString(R.string.action_song_remove_favorite) -> {
                    toggleFavorite(playlist)
                }

                // Recognised but has no action here; returns null like an unknown label.
                name == SingaApplication.instance.resources.getString(R.string.action_singlist_add_singlist_to_singlist) -> {
                    null
                }

                // Builds the confirmation dialog model with the playlist attached. No deletion
                // happens on this path.
                name == SingaApplication.instance.resources.getString(R.string.action_generic_delete) -> {
                    val dialog =
                        ConfirmationAction(
                            false,
                            SingaApplication.instance.resources.getString(R.string.notice_singlist_delete_singlist),
                            SingaApplication.instance.resources.getString(R.string.notice_singlist_delete_question),
                            SingaApplication.instance.resources.getString(R.string.action_generic_confirm),
                            SingaApplication.instance.resources.getString(R.string.action_generic_cancel),
                            playlist
                        )
                    // A one-shot flow: a single Success with no toast, whose only job is to ask
                    // the observer to open the dialog.
                    flow {
                        emit(Resource(FetchResult.Success<Nothing>(), null, DialogAction.OpenConfirmationDialog(dialog)))
                    }
                }

                name == SingaApplication.instance.resources.getString(R.string.action_queue_add) -> {
                    queuePlaylist(playlist)
                }

                // Both share events are tracked before availability is checked, so they are sent
                // even when a non-public playlist is refused below.
                name == SingaApplication.instance.resources.getString(R.string.action_generic_share) -> {
                    val params = HashMap<String, Any>()

                    AppInitializer.instance.trackerfy.trackEvent(
                        "User shared content",
                        params, listOf(
                            AnalyticsProvider.MIXPANEL,
                            AnalyticsProvider.INTERCOM
                        )
                    )
                    val trackMap = hashMapOf(
                        Pair("is_official", playlist.isOfficial.toString()),
                        Pair("singlist_id", playlist.id.toString())
                    )
                    AppInitializer.instance.trackerfy.trackEvent(
                        "Singlist Shared",
                        trackMap, listOf(
                            AnalyticsProvider.SEGMENT
                        )
                    )
                    // Only PUBLICALLY_AVAILABLE playlists are shared. Any other availability
                    // value, known or not, takes the else branch.
                    when (playlist.availability) {
                        PlaylistEntity.Availability.PUBLICALLY_AVAILABLE -> {

                            // A plain-text ACTION_SEND. The subject is the title with a fixed
                            // suffix, for example "Party Hits on #Singa", and the body is the
                            // playlist's canonicalURL.
                            val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    playlist.title + " on #Singa"
                                )
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    playlist.canonicalURL
                                )
                            }
                            // Wrapping the intent in a chooser makes the system show the app
                            // picker each time instead of reusing a default target.
                            val shareIntent = Intent.createChooser(
                                sendIntent,
                                SingaApplication.instance.resources.getString(R.string.action_singlist_share)
                            )
                            // The share starts synchronously on the given activity, so the method
                            // returns null and no flow is observed for it.
                            activity.startActivity(shareIntent)
                            null
                        }

                        else -> {
                            // Emits a single Failure with a null error and a long toast, so the
                            // observer can show that the playlist is private.
                            flow {
                                emit(
                                    Resource(
                                        FetchResult.Failure<Nothing>(null), ToastMessage(
                                            SingaApplication.instance.resources.getString(R.string.toast_singlist_private),
                                            Toast.LENGTH_LONG
                                        ), null
                                    )
                                )
                            }
                        }
                    }
                }
                // The only branch matched against a literal rather than a resource string. It
                // performs the deletion that the delete branch only asked the user to confirm.
                name == "positive" -> {

                    deletePlaylist(playlist)
                }
                else -> null
            }
        }


        /**
         * Flips availability between public and private and sends the new value to the queue
         * store. No analytics are tracked here.
         */
        fun togglePrivacy(playlist: PlaylistEntity): Flow<Resource> {
            // PUBLICALLY_AVAILABLE becomes PRIVATELY_AVAILABLE. Any other value, private or not,
            // becomes PUBLICALLY_AVAILABLE.
            val newPlaylistState = when (playlist.availability) {
                PlaylistEntity.Availability.PUBLICALLY_AVAILABLE -> PlaylistEntity.Availability.PRIVATELY_AVAILABLE
                else -> PlaylistEntity.Availability.PUBLICALLY_AVAILABLE
            }

            // The toast is chosen from the old availability, so it describes the new state. A
            // public playlist yields the "private" toast, and anything else yields the "public"
            // toast.
            val toastText = when (playlist.availability) {
                PlaylistEntity.Availability.PUBLICALLY_AVAILABLE -> SingaApplication.instance.resources.getString(
                    R.string.toast_singlist_private
                )
                else -> SingaApplication.instance.resources.getString(R.string.toast_singlist_public)
            }

            val success = ToastMessage(toastText, Toast.LENGTH_SHORT)
            val failure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.error_generic_error),
                Toast.LENGTH_SHORT
            )
            val connectionFailure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.error_connection),
                Toast.LENGTH_SHORT
            )


            // Passes the computed target state, not the current one, together with the playlist
            // id.
            return playlistRepository.toQueueStore().setPlaylistPrivacy(newPlaylistState, playlist.id)
                .map {
                    when (it) {
                        is ResourceState.Loading -> Resource(it.toCallState(), null, null)
                        is ResourceState.Success -> {
                            // Success adds only the toast and no dialog action, unlike delete,
                            // which dismisses its dialog.
                            Resource(it.toCallState(), success,null )
                        }
                        is ResourceState.Error -> {
                            when (it.error) {
                                is RequestError.Connection -> {
                                    Resource(it.toCallState(), connectionFailure, null)
                                }
                                else -> {
                                    Resource(it.toCallState(), failure, null)
                                }
                            }

                        }
                    }
                }
        }

        /**
         * The direction comes from a snapshot of the store's categories set taken at call time. If
         * it contains playlist.id, the new state is false (remove); otherwise it is true (add).
         */
        fun toggleFavorite(playlist: PlaylistEntity): Flow<Resource> {
            val isCurrentlyFavorited =
                AppInitializer.instance.store.categories.value.contains(playlist.id)
            val newFavoriteState = !isCurrentlyFavorited

            // The toast joins the title and the localized phrase with one space; for example, a
            // title "Rock" with the added text gives "Rock " followed by that text.
            val toastText = when {
                newFavoriteState -> {
                    playlist.title + " " + SingaApplication.instance.resources.getString(
                        R.string.toast_favorite_added
                    )
                }
                else -> playlist.title + " " + SingaApplication.instance.resources.getString(
                    R.string.toast_favorite_removed
                )
            }

            // The success toast is fixed before the request, so it reflects the direction decided
            // from the snapshot, not any later change to the set.
            val success = ToastMessage(toastText, Toast.LENGTH_SHORT)
            val failure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.error_generic_error),
                Toast.LENGTH_SHORT
            )
            val connectionFailure = ToastMessage(
                SingaApplication.instance.resources.getString(R.string.error_connection),
                Toast.LENGTH_SHORT
            )


            // The call sends the playlist id, the target state and a fixed string key. The
            // FetchResult values it emits go into Resource with no toCallState conversion.
            return playlistRepository.toQueueStore()
                .setPlaylistFavorite(
                    playlist.id,
                    newFavoriteState,
                    "mySinglists_playlists_allFavorite"
                )
                .map {
                    when (it) {
                        is FetchResult.Loading -> Resource(it, null, null)
                        is FetchResult.Success -> {
                            // Analytics run only on Success and depend on the direction.
                            // Favoriting sends two events (Mixpanel and Intercom, then Segment);
                            // unfavoriting sends only the Segment one.
                            when (newFavoriteState) {
                                true -> {
                                    // The id goes in as its own type here, while the Segment map
                                    // below converts it with toString().
                                    val trackMap = hashMapOf<String, Any>(
                                        Pair("singlist_id", playlist.id),
                                        Pair("title", playlist.title),
                                        Pair("is_user_favorite", newFavoriteState)
                                    )
                                    AppInitializer.instance.trackerfy.trackEvent(
                                        "User favorited a singlist",
                                        trackMap, listOf(
                                            AnalyticsProvider.MIXPANEL,
                                            AnalyticsProvider.INTERCOM
                                        )
                                    )
                                    // Typed Any? because country is null whenever currentItem is
                                    // null.
                                    val trackMap2 = hashMapOf<String, Any?>(
                                        Pair(
                                            "singlist_id",
                                            playlist.id.toString()
                                        ),
                                        Pair(
                                            "title",
                                            playlist.title
                                        ),
                                        Pair(
                                            "is_official",
                                            playlist.isOfficial
                                        ),
                                        Pair(
                                            "view_name",
                                            "PlaylistView"
                                        ),
                                        Pair(
                                            "country",
                                            AppInitializer.instance.currentItem?.country
                                        )
                                    )
                                    // Adds view_name, which the unfavourite map below leaves out.
                                    AppInitializer.instance.trackerfy.trackEvent(
                                        "Singlist Favourite",
                                        trackMap2, listOf(
                                            AnalyticsProvider.SEGMENT
                                        )
                                    )
                                }
                                false -> {
                                    // Same keys as the favourite Segment map, minus view_name.
                                    val trackMap2 = hashMapOf<String, Any?>(
                                        Pair(
                                            "singlist_id",
                                            playlist.id.toString()
                                        ),
                                        Pair(
                                            "title",
                                            playlist.title
                                        ),
                                        Pair(
                                            "is_official",
                                            playlist.isOfficial
                                        ),
                                        Pair(
                                            "country",
                                            AppInitializer.instance.currentItem?.country
                                        )
                                    )
                                    AppInitializer.instance.trackerfy.trackEvent(
                                        "Singlist Unfavourite",
                                        trackMap2, listOf(
                                            AnalyticsProvider.SEGMENT
                                        )
                                    )
                                }
                            }
                            // The Resource is built only after tracking, so a tracker exception
                            // would stop this element from reaching the observer.
                            Resource(it, success, null)
                        }
                        is FetchResult.Idle -> Resource(it, null, null)
                        is FetchResult.Failure -> {
                            // As in the other methods, only RequestError.Connection gets the
                            // connection toast; every other failure gets the generic error toast.
                            when (it.error) {
                                is RequestError.Connection -> {
                                    Resource(it, connectionFailure, null)
                                }
                                else -> {
                                    Resource(it, failure, null)
                                }
                            }

                        }
                    }
                }

        }

        /**
         * Initialized with the companion, on first use of any of these methods, so
         * AppInitializer.instance and its store must be ready before the first call. Later changes
         * to AppInitializer.instance.store are not picked up.
         */
        private val playlistRepository = AppInitializer.instance.store

    }
}
