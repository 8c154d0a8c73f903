/*
 * Renders one queue of a venue. bind shows the queue's name and wait time, greys the text and
 * hides the wait time when the queue is not accepting requests, and registers the click. onClick
 * hands the stored queue to the listener. The click target is the container view, not the row
 * root.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.VenueQueueInfo
import app.ui.binding.VenueQueueItemBinding
import com.jallevio.client.R

class VenueQueueViewHolder(private val binding: VenueQueueItemBinding) :
    View.OnClickListener, RecyclerView.ViewHolder(binding.root) {
    private var venueQueue: VenueQueueInfo? = null
    private var clickListener: Function1<VenueQueueInfo, Unit>? = null

    fun bind(context: Context, venueQueue: VenueQueueInfo, clickListener: Function1<VenueQueueInfo, Unit>?) {
        this.venueQueue = venueQueue
        this.clickListener = clickListener
        // Disabled rows stay clickable; only their look changes.
        val disabled = !venueQueue.isAcceptingRequests

        binding.venueQueueNameText.text = venueQueue.name
        binding.venueQueueNameText.setTextColor(
            if (disabled) {
                ContextCompat.getColor(context, R.color.singa_light_gray)
            } else {
                ContextCompat.getColor(context, R.color.black)
            }
        )

        binding.queueWaitTimeText.setTextColor(
            if (disabled) {
                ContextCompat.getColor(context, R.color.singa_light_gray)
            } else {
                ContextCompat.getColor(context, R.color.black)
            }
        )

        // Waits above 60 show as a capped label, e.g. 75 gives "60+ min" while 60 gives "60 min".
        if (venueQueue.duration > 60) {
            binding.queueWaitTimeText.text = "60+ min"
        } else {
            binding.queueWaitTimeText.text = venueQueue.duration.toString() + " min"
        }

        // The label is filled even for a disabled queue, only hidden here.
        binding.queueWaitTimeText.visibility = if (disabled) View.GONE else View.VISIBLE

        binding.container.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == binding.container.id) {
            // With no stored queue, onClick returns before the listener is called.
            clickListener?.invoke(venueQueue ?: return)
        }
    }

    companion object {
        fun create(parent: ViewGroup): VenueQueueViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = VenueQueueItemBinding.inflate(layoutInflater, parent, false)
            return VenueQueueViewHolder(binding)
        }
    }

}
