/*
 * Renders one venue card. bind stores the venue and listener, then shows a new badge for venues
 * created under 30 days ago, the name, the shortest wait among queues accepting requests, an
 * open-status dot, a rounded image and the formatted distance. onClick passes the stored venue to
 * the listener. updateWaitTime reads the venue field, so it only works after bind has stored it.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.model.Image2.ImageSize.MEDIUM
import app.model.ListFilters
import app.model.Venue2
import app.ui.binding.VenueItemBinding
import app.image.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import java.util.Date
import kotlin.math.abs

class VenueViewHolder(private val binding: VenueItemBinding) :
    View.OnClickListener, RecyclerView.ViewHolder(binding.root) {
    private var clickListener: Function1<Venue2, Unit>? = null
    private var venue: Venue2? = null

    /**
     * Whole days between now and the date in either direction; abs makes a future date count too,
     * and integer division truncates, e.g. 36 hours gives 1.
     */
    private fun daysSince(date: Date): Long = abs(Date().time - date.time) / 86_400_000

    private fun updateWaitTime() {
        val current = venue ?: return

        // Only queues accepting requests count toward the shown wait.
        val queues = current.queues.filter { it.isAcceptingRequests }
        val duration =
            when {
                // With no open queue the info view is hidden but keeps its space, and 0 is still
                // written.
                0 == queues.size -> {
                    binding.viewVenueInfo.visibility = View.INVISIBLE
                    0
                }
                queues.size == 1 -> {
                    binding.viewVenueInfo.visibility = View.VISIBLE
                    queues.firstOrNull()?.duration ?: 0
                }
                else -> {
                    binding.viewVenueInfo.visibility = View.VISIBLE
                    // With several open queues the shortest wait is shown, e.g. 15, 40 and 90 give
                    // 15.
                    queues
                        .map { it -> it.duration }
                        .minOrNull() ?: 0
                }
            }

        // Above 60 the number is capped, e.g. 90 shows "60+"; the unit text is the same on both
        // branches.
        if (duration > 60) {
            binding.txtQueueDuration.text = "60+"
            binding.txtTimeFormat.text = "min"
        } else {
            binding.txtQueueDuration.text = "" + duration
            binding.txtTimeFormat.text = "min"
        }
    }

    fun bind(
        context: Context,
        venue: Venue2,
        clickListener: Function1<Venue2, Unit>?
    ) {
        this.venue = venue
        this.clickListener = clickListener

        // New
        val new = daysSince(venue.created) < 30
        // Because daysSince truncates, a venue is new up to just under 30 whole days, e.g. 29.9
        // days gives 29.
        binding.txtNew.visibility = if (new) View.VISIBLE else View.GONE

        // Title
        binding.txtVenueName.text = venue.name

        // Wait time
        updateWaitTime()

        // Status
        val isOpen = venue.queues.any { it.isAcceptingRequests }

        binding.icOpen.let {
            if (isOpen)
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.ic_oval_green))
                    .into(it)
            else
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.ic_oval_primary))
                    .into(it)
        }

        // Image
        val dpToPx = AppUtils.dpToPx(context, 4)
        // If binding.bgImgVenue is null, bind returns here, so the distance and the click listener
        // below are not set.
        val bgImgVenue = binding.bgImgVenue ?: return
        val options = com.bumptech.glide.request.RequestOptions()
            .placeholder(R.drawable.placeholder_venue)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterInside(), com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransform(context, dpToPx, 0))

        val imageUrl = ListFilters.filterBySize(venue.image, MEDIUM)?.url
        // Unlike the other holders, a null URL is passed straight to Glide here.
        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .into(bgImgVenue)

        // Location and distance
        binding.txtDistance.text =
            AppInitializer.instance.locationManager.formatDistance(venue)

        // Action
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        this.venue?.let {
            this.clickListener?.invoke(it)
        }
    }

    companion object {
        fun create(parent: ViewGroup): VenueViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = VenueItemBinding.inflate(layoutInflater, parent, false)
            return VenueViewHolder(binding)
        }
    }
}
