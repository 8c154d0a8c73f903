/*
 * Casts the Identifiable it is given to QueueRequest, so only requests may be bound here; any
 * other item throws ClassCastException.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.Identifiable
import app.model.QueueRequest
import app.ui.binding.ListitemSongRequestVerticalBinding

/** Row for one of the user's venue requests: the song, its artists and its place in the queue; a tap hands the request on. */
class VenueQueueViewHolder2(private val binding: ListitemSongRequestVerticalBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(context: Context, item: Identifiable, position: Int, onClick: (QueueRequest) -> Unit) {
        val request = item as QueueRequest
        binding.txtSongTitle.text = request.song.name
        // Artist names are joined with a comma and a space.
        binding.txtArtist.text = request.song.artists.joinToString(", ") { it.name }
        // The place in the queue counts from 1; a request with no place yet shows none.
        binding.txtRequestOrder.text = request.singersAhead?.let { (it + 1).toString() } ?: ""
        // The tap hands on the cast request, not the Identifiable.
        binding.root.setOnClickListener { onClick(request) }
    }

    companion object {
        /**
         * Inflated with attachToParent false because the RecyclerView attaches the row.
         */
        fun create(parent: ViewGroup): VenueQueueViewHolder2 =
            VenueQueueViewHolder2(ListitemSongRequestVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
