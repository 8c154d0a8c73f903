/*
 * Renders one artist row in a RecyclerView. create inflates the binding, bind stores the artist
 * and listener and fills the circular image and the name, and onClick forwards the stored artist
 * to the listener. onClick does nothing until bind has run, because artist starts null. Recycled
 * holders are rebound, and each bind overwrites both stored fields.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Artist2
import app.model.Image2.ImageSize.SMALL
import app.model.ListFilters
import app.ui.binding.ArtistVerticalItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.R

class ArtistViewHolder(private val binding: ArtistVerticalItemBinding) :
    View.OnClickListener, RecyclerView.ViewHolder(binding.root) {
    private var artist: Artist2? = null
    private var clickListener: Function1<Artist2, Unit>? = null

    fun bind(context: Context, artist: Artist2, clickListener: Function1<Artist2, Unit>?) {
        this.artist = artist
        this.clickListener = clickListener

        val imgArtist = binding.artistImage
        val options = RequestOptions()
            .placeholder(R.drawable.placeholder_albumart)
            .transform(CircleCrop())

        // When the small image or its URL is null, the placeholder drawable is loaded as the image
        // itself, still circle-cropped.
        val artistImageUrl = ListFilters.filterBySize(artist.images, SMALL)?.url
        if (artistImageUrl != null)
            Glide.with(context)
                .load(ListFilters.filterBySize(artist.images, SMALL)?.url)
                .apply(options)
                .into(imgArtist)
        else
            Glide.with(context)
                .load(R.drawable.placeholder_albumart)
                .apply(options)
                .into(imgArtist)
        binding.artistName.text = artist.name

        // The whole row is the click target, and registering again on each bind only replaces the
        // same listener, this holder.
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        this.artist?.let {
            this.clickListener?.invoke(it)
        }
    }

    companion object {
        fun create(parent: ViewGroup): ArtistViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ArtistVerticalItemBinding.inflate(layoutInflater, parent, false)
            return ArtistViewHolder(binding)
        }
    }
}
