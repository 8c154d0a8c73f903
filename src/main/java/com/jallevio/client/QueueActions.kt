/*
 * Holds the action strings that the queue screens and the queue view model use to tag broadcast
 * intents, as companion-object properties read as QueueActions.name with no instance needed.
 * songClosed and ACTION_QUEUE_CLOSE return the same string as userClosesQueueAction, so an intent
 * filter on any one of the three also matches the other two.
 */
package com.jallevio.client

abstract class QueueActions {
    companion object {
        val cropPhotoPathAction = "com.jallevio.client.ACTION_CROP_PHOTO_PATH"
        val profileImageLoadingAction = "com.jallevio.client.ACTION_PROFILE_IMAGE_LOADING"
        @JvmField val closeEditQueueFragmentAction = "com.jallevio.client.ACTION_CLOSE_EDIT_QUEUE_FRAGMENT"
        val updateQueueHorizontalAction = "com.jallevio.client.ACTION_UPDATE_QUEUE_HORIZONTAL"
        @JvmField val updateFocusedQueueItemAction = "com.jallevio.client.ACTION_UPDATE_FOCUSED_QUEUE_ITEM"
        val showOutOfSongsDialogAction = "com.jallevio.client.ACTION_SHOW_OUT_OF_SONGS_DIALOG"
        @JvmField val stopPreviewAction = "com.jallevio.client.ACTION_STOP_PREVIEW"
        val updateQueueSnappedAction = "com.jallevio.client.ACTION_UPDATE_QUEUE_SNAPPED"
        val queueStoppedAction = "com.jallevio.client.ACTION_QUEUE_STOPPED"
        val userConnectsToQueueAction = "com.jallevio.client.ACTION_USER_CONNECTS_TO_QUEUE"
        val userDisconnectsFromQueueAction = "com.jallevio.client.ACTION_USER_DISCONNECTS_FROM_QUEUE"
        val userClosesQueueAction = "com.jallevio.client.ACTION_USER_CLOSES_QUEUE"
        val alertDetachedAction = "com.jallevio.client.ACTION_ALERT_DETACHED"
        /** Closing the song screen shown over the queue closes the queue. */
        val songClosed get() = userClosesQueueAction
        /** Closing the countdown closes the queue. */
        val ACTION_QUEUE_CLOSE get() = userClosesQueueAction

        // Three of them under the getter names the queue screens call.
        fun getCloseEditQueueFragmentAction() = closeEditQueueFragmentAction
        fun getUpdateFocusedQueueItemAction() = updateFocusedQueueItemAction
        fun getStopPreviewAction() = stopPreviewAction
    }
}
