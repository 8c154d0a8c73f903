/*
 * Maps each variant-screen event to one of the QueueActions values. Several events share a value.
 */
package eg

import com.jallevio.client.QueueActions

/** The broadcasts of the variant screens: stopping the previews, and closing the screen shown over the queue. */
object IntentActions {
    fun variantPlayerStop() = QueueActions.stopPreviewAction
    /**
     * Returns the same value as variantPlayerStop, so a receiver cannot tell the two apart.
     */
    fun variantPlayerAction() = QueueActions.stopPreviewAction
    fun variantPlayerHide() = QueueActions.userClosesQueueAction
    /** Opening the song request dialog stops the versions' previews. */
    fun requestDialogOpened() = QueueActions.stopPreviewAction
}
