/*
 * Supports the queue version screen with a diff callback for its rows, the song's title under
 * another name, and a preview player reached through MainViewModel. Stopping a preview sends a
 * local broadcast, so any receiver registered for the stop action reacts.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import app.model.Song2
import com.jallevio.client.MainViewModel
import com.jallevio.client.QueueActions
import com.jallevio.client.SingaApplication
import pg.QueueItem
import pg.VariantItem

// The names the queue version screen reads its rows, song and shared player by.

/** Rows of the version list are the same when they are equal. */
internal class VariantDiffCallback : DiffUtil.ItemCallback<QueueItem<VariantItem>>() {
    /**
     * Identity and contents both use equals, so a changed row counts as a new item and is replaced
     * rather than updated in place.
     */
    override fun areItemsTheSame(oldItem: QueueItem<VariantItem>, newItem: QueueItem<VariantItem>) = oldItem == newItem

    override fun areContentsTheSame(oldItem: QueueItem<VariantItem>, newItem: QueueItem<VariantItem>) = oldItem == newItem
}

internal val Song2.title get() = name

/** The song previews' player: a stop-preview broadcast stops whatever preview plays. */
internal object PreviewPlayer {
    fun stop() = LocalBroadcastManager.getInstance(SingaApplication.instance).sendBroadcast(Intent(QueueActions.stopPreviewAction))
}

internal val MainViewModel.player get() = PreviewPlayer
