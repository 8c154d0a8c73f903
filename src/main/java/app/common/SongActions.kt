/*
 * Turns an option picked from a song's menu into a navigation, a share chooser, or a Flow of UI
 * results for the caller to collect and show as progress, toasts and dialogs. handleOption matches
 * the option's text against localized strings and dispatches on it. Most branches navigate and
 * return null, while the queue, favorite, missing-variant and delete branches return a Flow.
 * Deleting goes through deleteEntry, which wraps the store's delete flow in DeleteFlow. DeleteFlow
 * maps each ResourceState to a Triple of call state, optional toast text and duration, and
 * optional dialog action. handleOption's return type forces every returned Flow into this one
 * Triple shape, so a single collector can handle them all.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.core2.RequestError
import app.flow.CallResultUtils
import app.model.PlaylistEntryItem
import app.sync.CallState
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.toQueueStore
import app.ui.PlaylistEntryObject
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainFragmentDirections
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.viewfragments.ListFragmentDirections
import com.jallevio.client.ui.viewfragments.MyLibraryFragmentDirections
import com.jallevio.client.ui.viewfragments.PlaylistFragmentDirections
import com.jallevio.client.ui.viewfragments.SearchFragmentDirections
import com.jallevio.client.ui.viewfragments.SongFragmentDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Holds no state of its own; all behavior lives in the companion object.
 */
abstract class SongActions {
    companion object {
        /**
         * Looked up once, when the companion is first initialized, so every delete uses the store
         * the app initializer held at that moment.
         */
        private val playlistService = AppInitializer.getInstance().store

        /**
         * A Flow that does no work of its own: collecting it collects source and forwards each
         * item after mapping it through DeleteCollector. The three toast pairs are built in
         * advance, so the collector only has to pick one.
         */
        private class DeleteFlow(
            private val source: Flow<ResourceState<*>>,
            private val position: Int,
            private val playlistId: Int,
            private val playlistEntry: PlaylistEntryItem,
            private val deletedToast: Pair<String, Int>,
            private val genericToast: Pair<String, Int>,
            private val connectionToast: Pair<String, Int>
        ) : Flow<Triple<CallState, Pair<String, Int>?, DialogAction?>> {
            /**
             * Each collection creates a fresh DeleteCollector and collects source again; whether
             * that repeats the delete depends on source.
             */
            override suspend fun collect(collector: FlowCollector<Triple<CallState, Pair<String, Int>?, DialogAction?>>) {
                source.collect(
                    DeleteCollector(
                        collector,
                        position,
                        playlistId,
                        playlistEntry,
                        deletedToast,
                        genericToast,
                        connectionToast
                    )
                )
            }

            /**
             * Mapping step between the store's ResourceState stream and the caller's collector; it
             * keeps the entry details needed for the analytics event on success.
             */
            private class DeleteCollector(
                private val collector: FlowCollector<Triple<CallState, Pair<String, Int>?, DialogAction?>>,
                private val position: Int,
                private val playlistId: Int,
                private val playlistEntry: PlaylistEntryItem,
                private val deletedToast: Pair<String, Int>,
                private val genericToast: Pair<String, Int>,
                private val connectionToast: Pair<String, Int>
            ) : FlowCollector<ResourceState<*>> {
                override suspend fun emit(value: ResourceState<*>) {
                    // The when has no else branch, so Loading, Success and Error cover every
                    // ResourceState. Only Success has a side effect, and Loading carries no toast.
                    val result: Triple<CallState, Pair<String, Int>?, DialogAction?> = when (value) {
                        is ResourceState.Loading ->
                            Triple(CallResultUtils.toCallState(value), null, null)
                        is ResourceState.Success -> {
                            // In these event properties, playlistId and the song id are sent as
                            // strings, position as an Int, and country may be null. If
                            // selectVariant(true) finds nothing, the safe call yields null and
                            // toString() turns it into the text "null", so variant_id is always
                            // present in the map.
                            val path = hashMapOf<String, Any?>(
                                    "country" to AppInitializer.getInstance().currentItem?.country,
                                    "position" to position,
                                    "singlist_id" to playlistId.toString(),
                                    "song_id" to playlistEntry.song.id.toString(),
                                    "variant_id" to playlistEntry.song.variants.selectVariant(
                                            true
                                    )?.variantId.toString()
                            )
                            // trackEvent is called before the result is emitted, so it runs even
                            // if the downstream collector then fails or is cancelled.
                            AppInitializer.getInstance().trackerfy.trackEvent(
                                "Singlist Song Deleted",
                                path,
                                listOf(AnalyticsProvider.SEGMENT)
                            )
                            Triple(CallResultUtils.toCallState(value), deletedToast, null)
                        }
                        is ResourceState.Error ->
                            if (value.error is RequestError.Generic)
                                // Only RequestError.Generic gets the generic message; every other
                                // error type falls through to the connection message.
                                Triple(CallResultUtils.toCallState(value), genericToast, null)
                            else
                                Triple(CallResultUtils.toCallState(value), connectionToast, null)
                    }

                    // Exactly one result is emitted per upstream state, in the same order. The
                    // caller sees Loading before the final Success or Error whenever the source
                    // sends them that way.
                    collector.emit(result)
                }
            }

        }

        /**
         * Builds the delete Flow. The store call is made here, when deleteEntry runs, but its
         * results are only mapped once the returned Flow is collected. The toast texts are read
         * from application resources at this point, all with Toast.LENGTH_SHORT.
         */
        fun deleteEntry(
            playlistEntry: PlaylistEntryItem,
            playlistId: Int,
            position: Int
        ): Flow<Triple<CallState, Pair<String, Int>?, DialogAction?>> {
            return DeleteFlow(
                playlistService.toQueueStore().deletePlaylistEntry(
                    playlistEntry.entryVariantId,
                    position,
                    playlistId,
                    playlistEntry.id
                ),
                position,
                playlistId,
                playlistEntry,
                Pair(
                    SingaApplication.getInstance().resources.getString(R.string.toast_singlist_song_deleted),
                    Toast.LENGTH_SHORT
                ),
                Pair(
                    SingaApplication.getInstance().resources.getString(R.string.error_generic_error),
                    Toast.LENGTH_SHORT
                ),
                Pair(
                    SingaApplication.getInstance().resources.getString(R.string.error_connection),
                    Toast.LENGTH_SHORT
                )
            )
        }

        /**
         * Dispatches on the option's display text, so name must equal the localized string the
         * menu showed; an unknown name returns null. A null result means the action was carried
         * out here (navigation or share) or did nothing. A non-null Flow carries state, toast and
         * dialog results for the caller to collect.
         */
        fun handleOption(
            activity: Activity,
            name: String,
            playlistEntryObject: PlaylistEntryObject,
            navController: NavController?
        ): Flow<Triple<CallState, Pair<String, Int>?, DialogAction?>>? {
            val playlistEntry = playlistEntryObject.playlistEntry

            // Branch strings are compared with equals in order, so if two options resolve to the
            // same text the first branch wins. The add and remove favorite options both toggle, so
            // their relative order does not matter.
            return when (name) {
                SingaApplication.getInstance().resources.getString(R.string.action_song_options_info) -> {
                    // Each host fragment exposes the same action under its own direction class, so
                    // the current destination picks which generated action to use. With a null
                    // navController the id is null, the else branch is chosen, and the safe call
                    // skips navigate below.
                    val destination: NavDirections = when (navController?.currentDestination?.id) {
                        R.id.songFragment ->
                            SongFragmentDirections.actionSongFragmentToSongInfoFragment(
                                playlistEntry.song.id, true
                            )
                        R.id.playlistFragment ->
                            PlaylistFragmentDirections.actionToSongInfoFragment(
                                playlistEntry.song.id, true
                            )
                        R.id.listFragment ->
                            ListFragmentDirections.actionToSongInfo(
                                playlistEntry.song.id, true
                            )
                        R.id.searchFragment ->
                            SearchFragmentDirections.actionToSongInfo(
                                playlistEntry.song.id, true
                            )
                        R.id.myLibraryFragment ->
                            MyLibraryFragmentDirections.toSongInfo(
                                playlistEntry.song.id, true
                            )
                        else ->
                            SongFragmentDirections.actionSongFragmentToSongInfoFragment(
                                playlistEntry.song.id, true
                            )
                    }
                    navController?.navigate(destination)
                    // Navigation already happened, so there is nothing for the caller to collect.
                    null
                }
                SingaApplication.getInstance().resources.getString(R.string.action_queue_add) -> {
                    // Returns whatever Flow addToQueue produces, passed through unchanged.
                    SongMenuActions.addToQueue(playlistEntry.song)
                }
                SingaApplication.getInstance().resources.getString(R.string.action_search_request_song) -> {
                    // Opens the song screen with "DEFAULT" as its second argument, whatever the
                    // current destination is.
                    navController?.navigate(
                        MainFragmentDirections.songFragmentAction(
                            playlistEntry.song.id,
                            "DEFAULT"
                        )
                    )
                    null
                }
                SingaApplication.getInstance().resources.getString(R.string.action_song_options_add_to_singlist) -> {
                    // A null variant sends the user to variant selection instead of navigating.
                    val variant = playlistEntry.song.pickVariant(true)
                    if (variant != null) {
                        // Add-to-playlist screens take an IntArray of variant ids; here it always
                        // holds exactly one id.
                        val singleVariantsList = arrayListOf(variant.variantId)
                        val destination: NavDirections = when (navController?.currentDestination?.id) {
                            R.id.playlistFragment ->
                                PlaylistFragmentDirections.actionToAddToPlaylistFragment(
                                    singleVariantsList.toIntArray()
                                )
                            R.id.listFragment ->
                                ListFragmentDirections.actionToAddToPlaylist(
                                    singleVariantsList.toIntArray()
                                )
                            R.id.searchFragment ->
                                SearchFragmentDirections.actionToAddToPlaylist(
                                    singleVariantsList.toIntArray()
                                )
                            R.id.myLibraryFragment ->
                                MyLibraryFragmentDirections.toAddToPlaylist(
                                    singleVariantsList.toIntArray()
                                )
                            else ->
                                SongFragmentDirections.actionSongFragmentToAddToPlaylistFragment(
                                    singleVariantsList.toIntArray()
                                )
                        }
                        navController?.navigate(destination)
                        null
                    } else {
                        val message = Pair(
                            SingaApplication.getInstance().resources.getString(R.string.toast_variant_before_settings),
                            Toast.LENGTH_LONG
                        )
                        // A one-shot Flow: it emits a single Triple, then completes. The Triple
                        // holds a Loading state, a long toast asking for a variant, and a dialog
                        // action that opens variant selection with PLAYLIST as its target.
                        flow {
                            emit(
                                Triple(
                                    FetchResult.Loading<Nothing>(),
                                    message,
                                    DialogAction.OpenVariantSelectionDialog(
                                        playlistEntry.song,
                                        NavigationTarget.PLAYLIST
                                    )
                                )
                            )
                        }
                    }
                }
                SingaApplication.getInstance().resources.getString(R.string.action_song_options_artist) -> {
                    // Only the first artist is used. With an empty artist list, no navigation
                    // happens and the branch still returns null.
                    val artistToNavigateTo = playlistEntry.song.artists.firstOrNull()
                    if (artistToNavigateTo != null) {
                        // Every host passes "ARTIST" plus the artist's name and id; the list
                        // fragment uses its own actionToSelf.
                        val destination: NavDirections = when (navController?.currentDestination?.id) {
                            R.id.playlistFragment ->
                                PlaylistFragmentDirections.actionToListFragment(
                                    "ARTIST",
                                    artistToNavigateTo.name,
                                    artistToNavigateTo.id
                                )
                            R.id.listFragment ->
                                ListFragmentDirections.actionToSelf(
                                    "ARTIST",
                                    artistToNavigateTo.name,
                                    artistToNavigateTo.id
                                )
                            R.id.searchFragment ->
                                SearchFragmentDirections.actionToList(
                                    "ARTIST",
                                    artistToNavigateTo.name,
                                    artistToNavigateTo.id
                                )
                            R.id.myLibraryFragment ->
                                MyLibraryFragmentDirections.toList(
                                    "ARTIST",
                                    artistToNavigateTo.name,
                                    artistToNavigateTo.id
                                )
                            else ->
                                SongFragmentDirections.actionSongFragmentToListFragment(
                                    "ARTIST",
                                    artistToNavigateTo.name,
                                    artistToNavigateTo.id
                                )
                        }
                        navController?.navigate(destination)
                    }
                    null
                }
                SingaApplication.getInstance().resources.getString(R.string.action_song_add_to_favorite) -> {
                    // The add and remove options both call toggleFavorite with the same arguments;
                    // which way it toggles is left to SongMenuActions.
                    SongMenuActions.toggleFavorite(playlistEntry.song, playlistEntry)
                }
                SingaApplication.getInstance().resources.getString(R.string.action_song_remove_favorite) -> {
                    SongMenuActions.toggleFavorite(playlistEntry.song, playlistEntry)
                }
                SingaApplication.getInstance().resources.getString(R.string.action_generic_share) -> {
                    // The share event is sent with an empty property map.
                    val map = HashMap<String, Any?>()
                    AppInitializer.getInstance().trackerfy.trackEvent(
                        "User shared content",
                        map,
                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        // Subject example: a song named S by artists A and B gives "S - A, B is on
                        // #Singa", since joinToString separates names with a comma and a space.
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            "${playlistEntry.song.name} - ${playlistEntry.song.artists.joinToString { it.name }} is on #Singa"
                        )
                        // The message body is only the song's canonical URL.
                        putExtra(Intent.EXTRA_TEXT, playlistEntry.song.canonicalUrl)
                    }
                    // A chooser with the localized share title is shown, so the user picks the
                    // target app; the branch then returns null.
                    activity.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            SingaApplication.getInstance().getString(R.string.action_song_options_share_song)
                        )
                    )
                    null
                }
                SingaApplication.getInstance().resources.getString(R.string.action_generic_delete) -> {
                    // Uses the playlist id and list position carried by playlistEntryObject; both
                    // also go into the analytics event on success.
                    deleteEntry(
                        playlistEntry,
                        playlistEntryObject.playlist.id,
                        playlistEntryObject.position
                    )
                }
                else -> null
            }
        }
    }
}
