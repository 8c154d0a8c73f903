/*
 * Shows one queue entry as a horizontal card and scales it when the focused queue position
 * changes. bindQueueEntry sizes the card from the usable screen height, fills the artist and song
 * text, and loads the small cover through Glide or falls back to a placeholder. A local broadcast
 * receiver is registered while the row's view is attached to a window and unregistered on detach.
 * Each broadcast with the focus action compares the sent position with this holder's adapter
 * position and scales the card in or out.
 */
package app.ui.adapter

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.model.Image2
import app.model.ListFilters
import app.model.QueueEntry
import app.model.Song2
import app.ui.binding.BrivaVioHorizontalBinding
import app.image.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.QueueActions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

class QueueItemViewHolder(
    private val binding: BrivaVioHorizontalBinding
): RecyclerView.ViewHolder(binding.root) {

    private var song: Song2? = null
    /**
     * Holds the last position from a focus broadcast; a broadcast without the extra yields 0,
     * which focuses the row at position 0.
     */
    private var currentPosition = 0

    private val queuePositionReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent?.action == QueueActions.getUpdateFocusedQueueItemAction()) {
                intent.let {
                    currentPosition = it.getIntExtra("currentPosition", 0)

                    // While the holder is being removed, adapterPosition is -1 and matches no
                    // position that is 0 or above, so such a card scales out.
                    if(currentPosition == this@QueueItemViewHolder.adapterPosition) {

                        val animation = AnimationUtils.loadAnimation(context, R.anim.queue_scale_in)

                        binding.root.startAnimation(animation)
                        // With fillAfter the card keeps its final scale after the animation ends,
                        // so a focused row stays enlarged until the next broadcast.
                        animation.fillAfter = true
                    }
                    else {
                        val animation = AnimationUtils.loadAnimation(context, R.anim.queue_scale_out)

                        binding.root.startAnimation(animation)
                        animation.fillAfter = true
                    }
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): QueueItemViewHolder {
            val binding = BrivaVioHorizontalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return QueueItemViewHolder(binding)
        }
    }

    /**
     * Registered while the holder's view is attached to a window, on the application context
     * rather than on an Activity.
     */
    init {
        // Attach and detach alternate, so the receiver is registered only while the row is on
        // screen, and detached recycled holders stop getting focus broadcasts.
        binding.root.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Register for update queue position events.
                LocalBroadcastManager.getInstance(SingaApplication.instance).registerReceiver(
                    queuePositionReceiver,
                    IntentFilter().apply {
                        addAction(QueueActions.getUpdateFocusedQueueItemAction())
                    }
                )
            }

            override fun onViewDetachedFromWindow(v: View) {
                LocalBroadcastManager.getInstance(SingaApplication.instance)
                    .unregisterReceiver(queuePositionReceiver)
            }
        })
    }

    fun bindQueueEntry(activity: Activity, context: Context, queueEntry: QueueEntry) {
        val song = queueEntry.song
        this.song = song

        with(binding) {

            // The card width is 0.42 × 0.9 of the usable height; a usable height of 2000 px gives
            // (2000 × 0.378).toInt() = 756 px.
            val imageSize = (AppUtils.getUsableHeight(
                activity
            ) * 0.42 * 0.9).toInt()
            val radius = AppUtils.dpToPx(context, 12)
            val marginRadius = radius

            val layoutParams = LinearLayout.LayoutParams(imageSize, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The 12 dp radius value is reused as the left and right margins, so neighbouring
            // cards end up two of these margins apart.
            layoutParams.setMargins(marginRadius, 0, marginRadius, 0)
            changeSizeLayout.layoutParams = layoutParams

            // Artist names are joined with a comma and a space, so two artists give "A, B" and a
            // song without artists gives empty text.
            artistText.text = song.artists.map { it.name }.joinToString(", ")
            songText.text = song.name

            val radius2 = AppUtils.dpToPx(context, 4)

            val cover = songImage
            val requestOptions = RequestOptions()
                .transforms(
                    CenterCrop(),
                    CenterInside(),
                    RoundedCornersTransform(context, radius2, 2)
                )
                .placeholder(R.drawable.placeholder_playlist)

            // The SMALL image is looked up twice, once for the null check and once for the load;
            // without a URL, the placeholder resource is loaded with the same options.
            if(ListFilters.filterBySize(song.images, Image2.ImageSize.SMALL)?.url != null) {
                Glide.with(context)
                    .load(
                        ListFilters.filterBySize(song.images, Image2.ImageSize.SMALL)?.url
                    )
                    .apply(requestOptions)
                    .into(cover)
            }
            else {
                Glide.with(context)
                    .load(R.drawable.placeholder_playlist)
                    .apply(requestOptions)
                    .into(cover)
            }
        }
    }
}
