/*
 * Base dialog fragment that shows at most one tracked menu or confirmation dialog at a time, plus
 * a separate loading dialog. Every show helper builds its dialog and hands it to setDialog, which
 * dismisses the previous one before showing the new one. Loading changes are posted to the UI
 * thread and applied by a companion helper, which alone reads and writes loadingDialog. The inner
 * ItemDiffCallback gives DiffUtil its rules for matching each ListItem kind.
 * navigateToVariantSelection leaves through the navigation graph.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import app.brivavio.LoadingDialog
import app.model.QueueRequest
import app.model.Song2
import app.ui.ConfirmationDialog
import app.ui.SelectionDialog
import app.ui.adapter.ListItem
import com.jallevio.client.MainFragmentDirections
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import java.util.ArrayList

open class BaseDialogFragment : DialogFragment() {

    /**
     * Kept apart from dialog, so a loading dialog can be shown or hidden without touching the
     * current menu.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * The one dialog that setDialog swaps in and out. getCurrentDialog and activeDialog both
     * return it.
     */
    private var dialog: Dialog? = null

    protected fun getCurrentDialog(): Dialog? = dialog
    protected val activeDialog get() = dialog

    protected fun setDialog(dialog: Dialog?) {
        // Once state is saved, the call is dropped: the new dialog is neither stored nor shown,
        // and the current one stays as it is.
        if (isStateSaved) {
            return
        }
        val current = this.dialog
        // Only a showing dialog is dismissed, but the reference is overwritten either way.
        if (current != null && current.isShowing) {
            this.dialog?.dismiss()
        }
        this.dialog = dialog
        this.dialog?.show()
    }

    protected fun showActionDialog(action: ConfirmationAction, function: ((MenuAction) -> Unit)?) {
        // With no context (fragment detached) nothing is shown and the callback is never wired.
        val context = context ?: return
        val item = ConfirmationDialog(context, action.userPrimary, action.title, action.subtitle, action.confirm, action.cancel, action.relatedObject, function)
        setDialog(item)
    }

    protected fun setLoadingState(loading: Boolean) {
        // With no activity the request is dropped. Otherwise it is posted with runOnUiThread,
        // because Android dialogs must be shown and dismissed on the main thread.
        if (activity != null) {
            activity?.runOnUiThread {
                updateLoadingDialog(this@BaseDialogFragment, loading)
            }
        }
    }

    protected fun showRemoveSongDialog(request: QueueRequest, function: ((MenuAction) -> Unit)?) {
        val context = context ?: return
        val arrayList = ArrayList<DialogItem>()
        // The remove label is read from the application's base context resources rather than the
        // fragment's.
        arrayList.add(DialogItem(SingaApplication.instance.baseContext.resources.getString(R.string.action_generic_remove_song), R.drawable.ic_trash))
        val str = request.song.artists.map { it.name }.joinToString(", ") { it }
        // The joined artist names, e.g. "A, B", go in the slot where showSongOptions puts the song
        // name, and the song name goes where it puts the artists.
        setDialog(SelectionDialog(context, true, str, request.song.name, true, arrayList, request, function))
    }

    /**
     * Same as setLoadingState.
     */
    protected fun showLoading(loading: Boolean) = setLoadingState(loading)

    /** The song's options once its version is chosen from the settings: add to a singlist, its artist, share, info. */
    protected fun showSettingsOptions(song: Song2, onDialogAction: (MenuAction) -> Unit) = showSongOptions(song, arrayListOf(
        DialogItem(getString(R.string.action_song_options_add_to_singlist), R.drawable.ic_add_to_song_list),
        DialogItem(getString(R.string.action_song_options_artist), R.drawable.ic_artist),
        DialogItem(getString(R.string.action_generic_share), R.drawable.ic_share),
        DialogItem(getString(R.string.action_song_options_info), R.drawable.ic_info)), onDialogAction)

    /** The song's request option once its version is chosen for a venue request. */
    protected fun showRequestOptions(song: Song2, onDialogAction: (MenuAction) -> Unit) =
        showSongOptions(song, arrayListOf(DialogItem(getString(R.string.action_search_request_song), R.drawable.ic_mic)), onDialogAction)

    /**
     * Both song option helpers funnel here. The item list fixes the order of the entries, and the
     * song is passed as the dialog's related object.
     */
    private fun showSongOptions(song: Song2, items: ArrayList<DialogItem>, onDialogAction: (MenuAction) -> Unit) {
        val context = context ?: return
        setDialog(SelectionDialog(context, true, song.name, song.artists.joinToString(", ") { it.name }, true, items, song, onDialogAction))
    }

    protected fun navigateToVariantSelection(song: Song2, variantSelectionActionType: NavigationTarget) {
        // The target is passed as its enum constant name, so the receiving screen must map that
        // string back.
        val chorusRecommendActions = MainFragmentDirections.Companion.songFragmentAction(song.id, variantSelectionActionType.name)
        // NavHostFragment.findNavController throws if this fragment has no navigation controller
        // above it.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(chorusRecommendActions)
    }

    companion object {

        /**
         * Skipped entirely while the activity is finishing. On loading, the old dialog is
         * dismissed only if state is not saved; after that a showing one is kept instead of
         * creating another. Any exception from this is swallowed.
         */
        private fun updateLoadingDialog(fragment: BaseDialogFragment, loading: Boolean) {
            val activity: Activity? = fragment.activity
            if (activity != null && !activity.isFinishing) {
                if (loading) {
                    try {
                        val context = fragment.context ?: return
                        if (!fragment.isStateSaved) {
                            val item = fragment.loadingDialog
                            if (item != null) {
                                item.dismiss()
                            }
                        } else if (fragment.loadingDialog?.isShowing == true) {
                            return
                        }
                        fragment.loadingDialog = LoadingDialog(context)
                        fragment.loadingDialog?.show()
                    } catch (exception: java.lang.Exception) {
                        // ignored
                    }
                } else if (!fragment.isStateSaved) {
                    // When state is saved the hide is skipped, so the loading dialog stays up.
                    fragment.loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Uses no outer fragment state.
     */
    inner class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameContent(oldItem, newItem)
        }

        /**
         * Content items match only by full equality. Headers, footers and empty items match on
         * their own fields. Items of different kinds never match.
         */
        fun isSameItem(oldItem: ListItem, newItem: ListItem): Boolean {
            var same: Boolean
            if ((oldItem is ListItem.ContentItem) && (newItem is ListItem.ContentItem)) {
                same = oldItem == newItem
            } else if ((oldItem is ListItem.HeaderItem) && (newItem is ListItem.HeaderItem)) {
                same = oldItem.header == newItem.header
            } else if ((oldItem is ListItem.FooterItem) && (newItem is ListItem.FooterItem)) {
                same = oldItem.footer == newItem.footer
            } else if ((oldItem is ListItem.EmptyItem) && (newItem is ListItem.EmptyItem)) {
                // An empty item needs both its empty value and its views to match.
                same = oldItem.empty == newItem.empty && oldItem.views == newItem.views
            } else {
                same = false
            }
            return same
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted. Content items are
         * compared by idText alone, and the other kinds use the same rules as isSameItem.
         */
        fun isSameContent(oldItem: ListItem, newItem: ListItem): Boolean {
            var same: Boolean
            if ((oldItem is ListItem.ContentItem) && (newItem is ListItem.ContentItem)) {
                same = oldItem.item.idText == newItem.item.idText
            } else if ((oldItem is ListItem.HeaderItem) && (newItem is ListItem.HeaderItem)) {
                same = oldItem.header == newItem.header
            } else if ((oldItem is ListItem.FooterItem) && (newItem is ListItem.FooterItem)) {
                same = oldItem.footer == newItem.footer
            } else if ((oldItem is ListItem.EmptyItem) && (newItem is ListItem.EmptyItem)) {
                same = oldItem.empty == newItem.empty && oldItem.views == newItem.views
            } else {
                same = false
            }
            return same
        }
    }
}
