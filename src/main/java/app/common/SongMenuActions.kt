/*
 * showSong matches the tapped label against localized strings. It then either navigates, shares,
 * or returns a flow for a favorite or queue change. addToQueue and toggleFavorite build those
 * flows by mapping each repository result to a triple, with a toast chosen for that state.
 * Navigation goes through the scope's own directions class, and a null NavController makes those
 * branches do nothing. Nothing here collects the flows; the caller shows the toasts and runs any
 * dialog action.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.navigation.NavController
import app.core2.RequestError
import app.model.PlaylistEntryItem
import app.model.Song2
import app.sync.CallState
import app.sync.FetchResult
import app.sync.songListRepository
import app.sync.toStore
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainFragmentDirections
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.viewfragments.ListFragmentDirections
import com.jallevio.client.ui.viewfragments.PlaylistFragmentDirections
import com.jallevio.client.ui.viewfragments.SearchFragmentDirections
import com.jallevio.client.ui.viewfragments.SongFragmentDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The song menu's actions on a bare song (SongActions handles playlist entries). Results are
 * triples of call state, optional toast (text, duration) and optional dialog action.
 */
abstract class SongMenuActions {
    /**
     * Everything sits in the companion, so callers use SongMenuActions.showSong and its siblings
     * without an instance.
     */
    companion object {
        /** The running app's store, read at each call (each test's app has its own). */
        private val repository get() = AppInitializer.instance.store

        /**
         * `name` must equal one of the localized labels; `scope` is the screen the menu was opened
         * on and picks its directions. A null return means there is nothing to collect.
         */
        fun showSong(
            activity: Activity,
            name: String,
            song: Song2,
            scope: SearchScope,
            navController: NavController?
        ): Flow<Triple<CallState, Pair<String, Int>?, DialogAction?>>? {
            val resources = SingaApplication.instance.resources
            // Labels are tried from top to bottom and the first equal one wins; an unknown label
            // reaches the final return null.
            when (name) {
                // Both favorite labels lead to the same call, since toggleFavorite picks the
                // direction from stored state.
                resources.getString(R.string.action_song_add_to_favorite),
                resources.getString(R.string.action_song_remove_favorite) -> return toggleFavorite(song, null)
                resources.getString(R.string.action_queue_add) -> {
                    // Without an active subscription the premium dialog opens instead, as for artists.
                    val user = repository.filteredFlow.value
                    // A missing user counts as not subscribed, and the trial flag then goes in as
                    // false.
                    if (user?.subscription?.isActive != true) {
                        navController?.navigate(MainFragmentDirections.getPremiumDialogAction(
                            resources.getString(R.string.prompt_subscription_ad_title),
                            resources.getString(R.string.prompt_subscription_ad_ingress),
                            user?.eligibleForTrial ?: false, false, false, -1, -1))
                        // There is nothing to collect after the premium dialog opens, so the
                        // caller gets null.
                        return null
                    }
                    // addToQueue itself checks no subscription; only this branch does.
                    return addToQueue(song)
                }
                // This branch, like the info, artist and share branches, ends at the final null.
                resources.getString(R.string.action_search_request_song) ->
                    navController?.navigate(MainFragmentDirections.songFragmentAction(song.id, "DEFAULT"))
                // The when covers every SearchScope value, so each screen has a route.
                resources.getString(R.string.action_song_options_info) -> navController?.navigate(when (scope) {
                    SearchScope.PLAYLIST -> PlaylistFragmentDirections.actionToSongInfoFragment(song.id, true)
                    SearchScope.LIST -> ListFragmentDirections.actionToSongInfo(song.id, true)
                    SearchScope.SEARCH -> SearchFragmentDirections.actionToSongInfo(song.id, true)
                    SearchScope.SONG -> SongFragmentDirections.actionSongFragmentToSongInfoFragment(song.id, true)
                })
                // With no pickable variant, the result is a one-item flow: a Failure with no
                // error, a long toast, and a request to open variant selection aimed at the
                // playlist flow.
                resources.getString(R.string.action_song_options_add_to_singlist) -> {
                    // Without a variant the caller is asked to open variant selection and retry.
                    val variant = song.pickVariant(true) ?: return flowOf(Triple(
                        FetchResult.Failure<Nothing>(null),
                        Pair(resources.getString(R.string.toast_variant_before_settings), Toast.LENGTH_LONG),
                        DialogAction.OpenVariantSelectionDialog(song, NavigationTarget.PLAYLIST)))
                    // Only the picked variant's id goes to the add-to-playlist screen, as a
                    // one-element array.
                    val songIds = intArrayOf(variant.variantId)
                    navController?.navigate(when (scope) {
                        SearchScope.PLAYLIST -> PlaylistFragmentDirections.actionToAddToPlaylistFragment(songIds)
                        SearchScope.LIST -> ListFragmentDirections.actionToAddToPlaylist(songIds)
                        SearchScope.SEARCH -> SearchFragmentDirections.actionToAddToPlaylist(songIds)
                        SearchScope.SONG -> SongFragmentDirections.actionSongFragmentToAddToPlaylistFragment(songIds)
                    })
                }
                resources.getString(R.string.action_song_options_artist) -> {
                    // A song with no artists returns null without navigating; when there are
                    // several artists, only the first is opened as an "ARTIST" list.
                    val artist = song.artists.firstOrNull() ?: return null
                    navController?.navigate(when (scope) {
                        SearchScope.PLAYLIST -> PlaylistFragmentDirections.actionToListFragment("ARTIST", artist.name, artist.id)
                        SearchScope.LIST -> ListFragmentDirections.actionToSelf("ARTIST", artist.name, artist.id)
                        SearchScope.SEARCH -> SearchFragmentDirections.actionToList("ARTIST", artist.name, artist.id)
                        SearchScope.SONG -> SongFragmentDirections.actionSongFragmentToListFragment("ARTIST", artist.name, artist.id)
                    })
                }
                resources.getString(R.string.action_generic_share) -> {
                    // The share is tracked before the chooser opens, so it counts even if the user
                    // backs out.
                    AppInitializer.instance.trackerfy.trackEvent("User shared content", HashMap(),
                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        // For a song "Song" by A and B, the subject reads "Song - A, B is on
                        // #Karaoke", and the text is the song's canonical web link.
                        putExtra(Intent.EXTRA_SUBJECT, "${song.name} - ${song.artists.joinToString { it.name }} is on #Karaoke")
                        putExtra(Intent.EXTRA_TEXT, song.canonicalUrl)
                    }
                    activity.startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.action_song_options_share_song)))
                }
            }
            return null
        }

        /**
         * Adds the song to the user's queue; only the results carry toasts.
         */
        fun addToQueue(song: Song2): Flow<Triple<CallState, Pair<String, Int>?, DialogAction?>> {
            val resources = SingaApplication.instance.resources
            val success = Pair(resources.getString(R.string.toast_singlist_added_to_queue), Toast.LENGTH_SHORT)
            val failure = Pair(resources.getString(R.string.error_generic_error), Toast.LENGTH_SHORT)
            // Each repository state maps to one triple. Success and Failure carry short toasts,
            // loading and other states carry none, and no dialog action is ever set.
            return repository.toStore().addSongToQueue(song.id).map {
                when (it) {
                    is FetchResult.Success<*> -> Triple(it, success, null)
                    is FetchResult.Failure<*> -> Triple(it, failure, null)
                    else -> Triple(it, null, null)
                }
            }
        }

        /**
         * The direction comes from the stored favorite song ids when this is called, not from the
         * label. `playlistEntry` is the entry the menu was opened on, if any.
         */
        fun toggleFavorite(song: Song2, playlistEntry: PlaylistEntryItem?): Flow<Triple<CallState, Pair<String, Int>?, DialogAction?>> {
            val resources = SingaApplication.instance.resources
            // An id found in ratings means the song is a favorite now, so this value is the new
            // state. With ratings {5, 7} and song 7 it is false, and the song is removed.
            val isFavorite = !repository.ratings.value.contains(song.id)
            // The toast joins the song name and the added or removed text with a space.
            val success = Pair(song.name + " " + resources.getString(
                if (isFavorite) R.string.toast_favorite_added else R.string.toast_favorite_removed), Toast.LENGTH_SHORT)
            val connectionFailure = Pair(resources.getString(R.string.error_connection), Toast.LENGTH_SHORT)
            val failure = Pair(resources.getString(R.string.error_generic_error), Toast.LENGTH_SHORT)
            // The direction is fixed at the moment of this call, and the flow keeps using it
            // however late it is collected.
            return repository.songListRepository().syncSongs(song.id, isFavorite, "mySinglists_playlists_allFavorite").map {
                // A Connection error gets the connection text, and any other or missing error gets
                // the generic one.
                when (it) {
                    is FetchResult.Success -> {
                        // Only additions are tracked, once per Success.
                        if (isFavorite) AppInitializer.instance.trackerfy.trackEvent("User favorited a song",
                            hashMapOf("song_id" to song.id, "title" to song.name, "is_user_favorite" to isFavorite),
                            listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                        Triple(it, success, null)
                    }
                    is FetchResult.Failure ->
                        Triple(it, if (it.error is RequestError.Connection) connectionFailure else failure, null)
                    else -> Triple(it, null, null)
                }
            }
        }
    }
}
