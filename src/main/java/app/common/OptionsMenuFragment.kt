/*
 * Shared base fragment that builds the option menus for songs, artists, playlists, playlist
 * entries and queue entries, shows confirmation, legal and loading dialogs, and launches the game
 * screen. Each menu builder reads the current favorites and user subscription from the shared
 * store, assembles DialogItem rows, and passes a SelectionDialog to showDialog, which dismisses
 * any menu still open before showing the new one. Starting a game is posted to the main looper
 * and, when audio loopback is on, first goes through the record-audio permission check. Many short
 * aliases forward to the same builders under the names other screens call them by.
 * ItemDiffCallback compares ListItem rows for DiffUtil.
 */
package app.common

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import app.model.Artist2
import app.model.PlaylistEntity
import app.model.QueueEntry
import app.model.Song2
import app.model.UserProfile
import app.brivavio.LoadingDialog
import app.ui.ConfirmationDialog
import app.ui.PlaylistEntryObject
import app.ui.SelectionDialog
import app.ui.adapter.ListItem
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainFragmentDirections
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.game.GameActivity

open class OptionsMenuFragment : Fragment() {

    /**
     * Holds the last dialog passed to showDialog; subclasses can read it, but only this class
     * replaces it.
     */
    protected var menuDialog: Dialog? = null
        private set
    // Loading state
    protected var loadingDialog: LoadingDialog? = null

    /**
     * Posting to the main looper defers the launch to a later pass of the main thread, so callers
     * on any thread or inside a dialog callback can use it.
     */
    protected fun postStartGame(song: Song2) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            this.startGameActivity(song)
        }
    }

    private fun startGameActivity(song: Song2) {
        // A detached fragment has no context, so the call quietly does nothing.
        val context = this.context ?: return

        val audioLoopback = Settings.INSTANCE.isAudioLoopback()
        // The picked variant only decides whether to launch at all; the intent carries just the
        // song id, and a null variant makes the whole call a silent no-op.
        val variant = song.pickVariant()

        // With loopback enabled and the permission missing, the launch is abandoned after the
        // request is fired; this method does not retry, so the user has to start the song again
        // once access is granted.
        if( audioLoopback ) {
            // check whether we are already allowed to use record audio
            if( !ensureRecordAudioPermission() ) {
                return
            }
        }

        if (variant != null) {
            val intent = Intent(context, GameActivity::class.java)
            intent.putExtra("songId", song.id)
            // Uses request code 0, so any result comes back through this fragment's
            // onActivityResult.
            startActivityForResult(intent, 0)
        }
    }

    protected fun navigateToVariantSelection(song: Song2, variantSelectionActionType: NavigationTarget) {
        // The target is passed as the enum constant's name string, so renaming a NavigationTarget
        // constant changes the argument the song screen receives.
        val actions = MainFragmentDirections.songFragmentAction(song.id, variantSelectionActionType.name)
        findNavController().navigate(actions)
    }

    // The names the song screen calls these by.
    protected fun openRequestDialog(song: Song2, variantSelectionActionType: NavigationTarget) = navigateToVariantSelection(song, variantSelectionActionType)
    /**
     * May return a dialog that is already dismissed, because setLoading(false) dismisses without
     * clearing the reference.
     */
    protected fun dialogForCompletion() = loadingDialog
    protected fun showConfirmation(action: ConfirmationAction, onDialogAction: (MenuAction) -> Unit) = showActionMenu(action, onDialogAction)
    /**
     * Only the Boolean true turns loading on; any other value, such as the string "true" or the
     * number 1, compares unequal and hides it.
     */
    protected fun showProgress(show: Any) = setLoading(show == true)

    // The names the singlist screen and the library tab call these by.
    protected fun showInActivity(song: Song2, origin: NavigationTarget) = navigateToVariantSelection(song, origin)
    protected fun showMenu(request: ConfirmationAction, onDialogAction: (MenuAction) -> Unit) = showActionMenu(request, onDialogAction)
    protected fun showItemDialog(entry: PlaylistEntryObject, canDelete: Boolean, onDialogAction: (MenuAction) -> Unit) = showPlaylistEntryMenu(entry, canDelete, onDialogAction)
    protected fun showSinglistMenu(playlist: PlaylistEntity, isMyPlaylist: Boolean, onDialogAction: (MenuAction) -> Unit) = showPlaylistMenu(playlist, isMyPlaylist, onDialogAction)
    protected fun handlePlaybackEvent(song: Song2) = postStartGame(song)
    /**
     * A null song is ignored rather than posted.
     */
    protected fun playSong(song: Song2?) { if (song != null) postStartGame(song) }
    protected fun requestLink(onDialogAction: (MenuAction) -> Unit) = showLegalMenu(onDialogAction)

    protected fun showLegalMenu(onDialogAction: (MenuAction) -> Unit) {
        val context = this.context ?: return

        // Two plain rows, privacy policy first and terms of use second, with no icons and not
        // bold, tied to an empty TermsOfUseContainer as the related object.
        this.showDialog(SelectionDialog(context, true, null, null,
            true, ArrayList<DialogItem>().also {
                it.add(DialogItem(resources.getString(R.string.action_registration_privacy_policy)))
                it.add(DialogItem(resources.getString(R.string.action_registration_terms_of_use)))
            },
            TermsOfUseContainer(null), onDialogAction, boldItems = false))
    }

    protected fun showPlaylistEntryMenu(playlistEntryObject: PlaylistEntryObject, canDelete: Boolean, onDialogAction: (MenuAction) -> Unit) {
        val song = playlistEntryObject.playlistEntry.song
        val context = this.context ?: return

        var user:UserProfile? = AppInitializer.instance.store.user.value
        var subscription = user?.subscription

        // False when there is no signed-in user or no subscription; otherwise the subscription's
        // isActive flag. It only affects the queue row through isPremiumFeatureEnabled.
        val hasActiveSubscription = if(user!=null && subscription!=null){
            subscription!!.isActive
        }else{
            false
        }

        val items = ArrayList<DialogItem>()
        // The request row is added only while a current song request holds a value, and it shifts
        // every later row down by one: the favorite row sits at position 1 instead of 0.
        if( AppInitializer.instance.venueConnectionManager.getCurrentSongRequest()?.value != null ) {
            items.add(DialogItem(SingaApplication.instance.baseContext.resources.getString(R.string.action_search_request_song), R.drawable.ic_mic))
        }

        val isFavorite = AppInitializer.instance.store.favoriteSongIds.value.contains(song.id)
        // The label flips between add and remove depending on membership in the favorite song ids,
        // while the heart icon stays the same in both states.
        val addToFavoriteText = if( isFavorite == false ) SingaApplication.instance.baseContext.resources.getString(R.string.action_song_add_to_favorite)
            else SingaApplication.instance.baseContext.resources.getString(R.string.action_song_remove_favorite)
        val addToFavoriteIcon = R.drawable.ic_heart_green

        items.add(DialogItem(addToFavoriteText, addToFavoriteIcon))

        items.add(DialogItem(resources.getString(R.string.action_queue_add), R.drawable.ic_add_to_queue, isPremiumFeatureEnabled = hasActiveSubscription))
        items.add(DialogItem(resources.getString(R.string.action_song_options_add_to_singlist), R.drawable.ic_add_to_song_list))
        items.add(DialogItem(resources.getString(R.string.action_song_options_artist), R.drawable.ic_artist))
        items.add(DialogItem(resources.getString(R.string.action_generic_share), R.drawable.ic_share))
        items.add(DialogItem(resources.getString(R.string.action_song_options_info), R.drawable.ic_info))
        // The delete row is optional and, when present, is always last.
        if( canDelete ) {
            items.add(DialogItem(resources.getString(R.string.action_generic_delete), R.drawable.ic_trash))
        }

        // The whole playlist entry object, not just its song, is handed to the dialog as the
        // related object, and no subtitle is shown.
        this.showDialog(SelectionDialog(context, true, song.name,
            null,
            true, items, playlistEntryObject, onDialogAction))
    }

    protected fun showSongMenu(song: Song2, onDialogAction: (MenuAction) -> Unit) {
        val context = this.context ?: return
        val isFavorite = AppInitializer.instance.store.favoriteSongIds.value.contains(song.id)

        var user:UserProfile? = AppInitializer.instance.store.user.value
        var subscription = user?.subscription

        // Same subscription rule as the playlist entry menu: missing user or subscription counts
        // as inactive.
        val hasActiveSubscription = if(user!=null && subscription!=null){
            subscription!!.isActive
        }else{
            false
        }

        val items = ArrayList<DialogItem>()
        // offer a song request only while a request can be made
        if( AppInitializer.instance.venueConnectionManager.getCurrentSongRequest().value != null ) {
            items.add(DialogItem(SingaApplication.instance.baseContext.resources.getString(R.string.action_search_request_song), R.drawable.ic_mic))
        }

        val addToFavoriteText = if( isFavorite == false ) SingaApplication.instance.baseContext.resources.getString(R.string.action_song_add_to_favorite)
            else SingaApplication.instance.baseContext.resources.getString(R.string.action_song_remove_favorite)
        val addToFavoriteIcon = R.drawable.ic_heart_green

        items.add(DialogItem(addToFavoriteText, addToFavoriteIcon))

        items.add(DialogItem(resources.getString(R.string.action_queue_add), R.drawable.ic_add_to_queue, isPremiumFeatureEnabled = hasActiveSubscription))
        items.add(DialogItem(resources.getString(R.string.action_song_options_add_to_singlist), R.drawable.ic_add_to_song_list))
        items.add(DialogItem(resources.getString(R.string.action_song_options_artist), R.drawable.ic_artist))
        items.add(DialogItem(resources.getString(R.string.action_generic_share), R.drawable.ic_share))
        items.add(DialogItem(resources.getString(R.string.action_song_options_info), R.drawable.ic_info))

        // Subtitle is the artist names joined with ", "; for example, artists A and B give "A, B",
        // and a song without artists gets an empty subtitle.
        this.showDialog(SelectionDialog(context, true, song.name,
            song.artists.map {it.name}.joinToString(", ") { artist -> artist },
            true, items, song, onDialogAction))
    }
    /**
     * Same rows as showSongMenu except the song request row, so the favorite row is always first
     * here.
     */
    protected fun showSongMenuCompact(song: Song2, onDialogAction: (MenuAction) -> Unit) {
        val context = this.context ?: return
        val isFavorite = AppInitializer.instance.store.favoriteSongIds.value.contains(song.id)

        var user:UserProfile? = AppInitializer.instance.store.user.value
        var subscription = user?.subscription

        val hasActiveSubscription = if(user!=null && subscription!=null){
            subscription!!.isActive
        }else{
            false
        }


        val items = ArrayList<DialogItem>()

        val addToFavoriteText = if( isFavorite == false ) SingaApplication.instance.baseContext.resources.getString(R.string.action_song_add_to_favorite)
        else SingaApplication.instance.baseContext.resources.getString(R.string.action_song_remove_favorite)
        val addToFavoriteIcon = R.drawable.ic_heart_green

        items.add(DialogItem(addToFavoriteText, addToFavoriteIcon))

        items.add(DialogItem(resources.getString(R.string.action_queue_add), R.drawable.ic_add_to_queue, isPremiumFeatureEnabled = hasActiveSubscription))
        items.add(DialogItem(resources.getString(R.string.action_song_options_add_to_singlist), R.drawable.ic_add_to_song_list))
        items.add(DialogItem(resources.getString(R.string.action_song_options_artist), R.drawable.ic_artist))
        items.add(DialogItem(resources.getString(R.string.action_generic_share), R.drawable.ic_share))
        items.add(DialogItem(resources.getString(R.string.action_song_options_info), R.drawable.ic_info))

        this.showDialog(SelectionDialog(context, true, song.name,
            song.artists.map {it.name}.joinToString(", ") { artist -> artist },
            true, items, song, onDialogAction))
    }


    /**
     * Favorite state comes from the favorite artist ids, but the labels reuse the song favorite
     * strings; the menu has three rows: favorite, queue, share.
     */
    protected fun showArtistMenu(artist: Artist2, onDialogAction: (MenuAction) -> Unit) {
        val context = this.context ?: return

        var user:UserProfile? = AppInitializer.instance.store.user.value
        var subscription = user?.subscription

        val hasActiveSubscription = if(user!=null && subscription!=null){
            subscription!!.isActive
        }else{
            false
        }

        val isFavorite = AppInitializer.instance.store.favoriteArtistIds.value.contains(artist.id)

        val items = ArrayList<DialogItem>()

        val addToFavoriteText = if( isFavorite == false ) SingaApplication.instance.baseContext.resources.getString(R.string.action_song_add_to_favorite)
        else SingaApplication.instance.baseContext.resources.getString(R.string.action_song_remove_favorite)
        val addToFavoriteIcon = R.drawable.ic_heart_green

        items.add(DialogItem(addToFavoriteText, addToFavoriteIcon))


        // These labels are resolved through the application's base context rather than the
        // fragment's resources, unlike most rows in the playlist menus.
        items.add(DialogItem(SingaApplication.instance.baseContext.resources.getString(R.string.action_queue_add), R.drawable.ic_add_to_queue, isPremiumFeatureEnabled = hasActiveSubscription))
        items.add(DialogItem(SingaApplication.instance.baseContext.resources.getString(R.string.action_generic_share), R.drawable.ic_share))

        this.showDialog(SelectionDialog(context, true, artist.name,
            null,
            true, items, artist, onDialogAction))
    }

    protected fun showPlaylistMenu(playlist: PlaylistEntity, isMyPlaylist: Boolean,  onDialogAction: (MenuAction) -> Unit) {
        val context = this.context ?: return

        val items = ArrayList<DialogItem>()
        val isFavorite = AppInitializer.instance.store.favoritePlaylistIds.value.contains(playlist.id)

        var user:UserProfile? = AppInitializer.instance.store.user.value
        var subscription = user?.subscription

        val hasActiveSubscription = if(user!=null && subscription!=null){
            subscription!!.isActive
        }else{
            false
        }

        // Own playlists get favorite, availability toggle, rename, queue, delete and share in that
        // order; other playlists get only queue, favorite and share, with queue first.
        if( isMyPlaylist == true ) {
            val favoriteMenuTitle = if( isFavorite == false ) R.string.action_song_add_to_favorite else R.string.action_song_remove_favorite
            items.add(DialogItem(resources.getString(favoriteMenuTitle), R.drawable.ic_heart_green))
            // Only the two listed availability values get a toggle row; any other value adds none,
            // moving rename up one position.
            if(playlist.availability == PlaylistEntity.Availability.PUBLICALLY_AVAILABLE) {
                items.add(DialogItem(resources.getString(R.string.action_singlist_make_private), R.drawable.ic_lock))
            } else if(playlist.availability == PlaylistEntity.Availability.PRIVATELY_AVAILABLE) {
                items.add(DialogItem(resources.getString(R.string.action_singlist_make_public), R.drawable.ic_globe))
            }
            items.add(DialogItem(resources.getString(R.string.action_generic_rename), R.drawable.ic_rename))
            items.add(DialogItem(resources.getString(R.string.action_queue_add), R.drawable.ic_add_to_queue, isPremiumFeatureEnabled = hasActiveSubscription))
            items.add(DialogItem(resources.getString(R.string.action_generic_delete), R.drawable.ic_trash))
            items.add(DialogItem(resources.getString(R.string.action_generic_share), R.drawable.ic_share))
        } else {
            items.add(DialogItem(resources.getString(R.string.action_queue_add), R.drawable.ic_add_to_queue, isPremiumFeatureEnabled = hasActiveSubscription))
            val favoriteMenuTitle = if( isFavorite == false ) R.string.action_song_add_to_favorite else R.string.action_song_remove_favorite
            items.add(DialogItem(resources.getString(favoriteMenuTitle), R.drawable.ic_heart_green))
            items.add(DialogItem(resources.getString(R.string.action_generic_share), R.drawable.ic_share))
        }
        this.showDialog(SelectionDialog(context, true, playlist.title,
            null,
            true, items, playlist, onDialogAction))
    }

    protected fun showTrackMenu(entry: QueueEntry, onDialogAction: (MenuAction) -> Unit) {
        val context = this.context ?: return

        val items = ArrayList<DialogItem>()

        items.add(DialogItem(SingaApplication.instance.baseContext.resources.getString(R.string.action_generic_remove_song), R.drawable.ic_trash))
        // Unlike the song menus, the title here is the joined artist names and the description is
        // the song name.
        val title = entry.song.artists.map { it.name }.joinToString(", ") { it }
        val description = entry.song.name

        this.showDialog(SelectionDialog(context, true, title,
            description,true, items, entry, onDialogAction))
    }

    private fun ensureRecordAudioPermission(): Boolean {
        // Without an activity or context this reports true without checking, so the caller goes
        // ahead with the launch.
        val activity = this.activity ?: return true
        val context = this.context ?: return true

        // Returns true only when the permission is already granted; otherwise it may show a toast,
        // starts the system request with request code 13 and returns false, leaving the answer to
        // the permission result callback.
        return if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // permission is already granted
            true
        } else {
            // check whether rationale was denied
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                AppUtils.postToast(context, resources.getString(R.string.error_permission_microphone), Toast.LENGTH_LONG)
            }

            // begin with request
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 13)


            false
        }
    }

    /**
     * Inner class, so it has to be created from an instance of this fragment. areItemsTheSame
     * delegates to isSameContent, which matches content items by idText alone, and
     * areContentsTheSame delegates to isSameItem, which uses full equality; headers, footers and
     * empty rows follow the same rule in both.
     */
    inner class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameContent(oldItem, newItem)
        }
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        private fun isSameItem(oldItem: ListItem, newItem: ListItem): Boolean {
            return when (val old = oldItem) {
                is ListItem.ContentItem -> {
                    if (newItem !is ListItem.ContentItem) {
                        false
                    } else {
                        old == newItem
                    }
                }
                is ListItem.HeaderItem -> {
                    (newItem is ListItem.HeaderItem) && old.header == newItem.header
                }
                is ListItem.FooterItem -> {
                    (newItem is ListItem.FooterItem) && old.footer == newItem.footer
                }
                is ListItem.EmptyItem -> {
                    (newItem is ListItem.EmptyItem) && old.empty == newItem.empty && old.views == newItem.views
                }
            }
        }

        private fun isSameContent(oldItem: ListItem, newItem: ListItem): Boolean {
            return when (val old = oldItem) {
                is ListItem.ContentItem -> {
                    // For example, two content items with equal idText but different other data
                    // count as the same row with changed contents, so DiffUtil rebinds the row
                    // instead of removing and inserting it.
                    if (newItem !is ListItem.ContentItem) false else old.item.idText == newItem.item.idText
                }
                is ListItem.HeaderItem -> {
                    (newItem is ListItem.HeaderItem) && old.header == newItem.header
                }
                is ListItem.FooterItem -> {
                    (newItem is ListItem.FooterItem) && old.footer == newItem.footer
                }
                is ListItem.EmptyItem -> {
                    (newItem is ListItem.EmptyItem) && old.empty == newItem.empty && old.views == newItem.views
                }

                else -> {false}
            }
        }
    }

    protected fun showDialog(dialog: Dialog?) {
        // do not show menus once the state has been saved
        if( this.isStateSaved == true ) {
            return
        }

        // dismiss the current
        this.menuDialog?.let { dialog ->
            if( dialog.isShowing == true ) {
                dialog.dismiss()
            }
        }

        // The reference is replaced even when the new dialog is null, which clears it and shows
        // nothing.
        this.menuDialog = dialog
        this.menuDialog?.show()
    }

    protected fun showLoading(loading: Boolean) = setLoading(loading)
    protected fun updateLoading(loading: Boolean) = setLoading(loading)

    protected fun setLoading(loading: Boolean) {
        val context = this.context ?: return

        // Any earlier loading dialog is dismissed before a new one is created, so repeated calls
        // with true keep only one spinner on screen.
        if( loading == true ) {
            this.loadingDialog?.dismiss()
            this.loadingDialog = LoadingDialog(context).also { dialog ->
                dialog.show()
            }
        } else {
            // Dismisses but keeps the reference, so loadingDialog still points at the hidden
            // dialog until the next call with true replaces it.
            this.loadingDialog?.dismiss()
        }
    }

    /** The name the venue screen asks for confirmation by. */
    protected fun showConfirmDialog(action: ConfirmationAction, onDialogAction: (MenuAction) -> Unit) = showActionMenu(action, onDialogAction)

    /**
     * The action's fields are handed to ConfirmationDialog in the order userPrimary, title,
     * subtitle, confirm, cancel and related object, and the dialog goes through showDialog like
     * the menus.
     */
    protected fun showActionMenu(action: ConfirmationAction, onDialogAction: (MenuAction) -> Unit) {
        val context = this.context ?: return

        // Because it goes through showDialog, a confirmation replaces any open menu and is skipped
        // once the fragment's state has been saved.
        this.showDialog(ConfirmationDialog(context, action.userPrimary,
            action.title, action.subtitle,
            action.confirm, action.cancel, action.relatedObject, onDialogAction))
    }
}
