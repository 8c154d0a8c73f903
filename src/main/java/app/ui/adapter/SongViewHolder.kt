/*
 * Shows one song row with title, artists, genres, favorite, market and premium markers and a
 * rounded cover, and forwards taps and long presses. bind stores the song and callbacks, then
 * enables both listeners only when the song is sold in the current user's country and has at least
 * one variant. Otherwise it shows the not-available marker and clears both listeners. A long press
 * records an analytics event before calling the long-press callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.model.Image2
import app.model.ListFilters
import app.model.Song2
import app.model.UserProfile
import app.ui.binding.ListitemSongHorizontalBinding
import app.image.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.AppInitializer
import com.jallevio.client.R

class SongViewHolder(
    private val binding: ListitemSongHorizontalBinding
): RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

    private var song: Song2? = null
    private var clickListener: ((Song2) -> Unit)? = null
    private var longClickListener: ((Song2) -> Unit)? = null

    companion object {
        fun create(parent: ViewGroup): SongViewHolder {
            val binding = ListitemSongHorizontalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return SongViewHolder(binding)
        }
    }

    fun bind(context: Context, song: Song2, isFavorite: Boolean, clickListener: ((Song2) -> Unit)?, longClickListener: ((Song2) -> Unit)?) {

        this.song = song
        this.clickListener = clickListener
        this.longClickListener = longClickListener

        binding.txtSongTitle.text = song.name
        // INVISIBLE rather than GONE keeps the favorite marker's space, so the row layout stays
        // the same whether or not the song is a favorite.
        binding.viewFavorite.visibility = if(isFavorite) View.VISIBLE else View.INVISIBLE

        val artists = song.artists.map { artist -> artist.name }.joinToString(", ")
        binding.txtArtist.text = artists

        val genres = song.genres.map { genre -> AppUtils.getGenreName(genre.name)}.joinToString(", ")
        binding.txtGenre.text = genres

        // A song with no variants counts as unavailable even when its market matches the user's
        // country.
        val variantCount = song.variants.size
        with(AppInitializer.getInstance().store) {
            // Only songs available in the user's market and having variants react to clicks.
            if(song.availableMarkets.contains((userProfile.value as UserProfile?)?.country) && variantCount!=0) {
                binding.viewMarketNotAvailable.visibility = View.GONE
                binding.root.setOnClickListener(this@SongViewHolder)
                binding.root.setOnLongClickListener(this@SongViewHolder)
            } else {
                binding.viewMarketNotAvailable.visibility = View.VISIBLE
                // Clearing both listeners matters because holders are recycled: a row last bound
                // to an available song would otherwise keep reacting to taps.
                binding.root.setOnClickListener(null)
                binding.root.setOnLongClickListener(null)
            }

        }


        binding.viewPremiumLabel.visibility = if(song.hasPremium) View.VISIBLE else View.GONE

        val radius = AppUtils.dpToPx(context, 4)

        val cover = binding.imgSongCover
        val requestOptions = RequestOptions()
            .transform(
                CenterCrop(),
                CenterInside(),
                RoundedCornersTransform(context, radius, 2)
            )
            .placeholder(R.drawable.placeholder_playlist)

        // This uses the same SMALL-image lookup and placeholder fallback as the queue card, with 4
        // dp corners instead.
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

    override fun onClick(v: View) {
        song?.let {
            clickListener?.invoke(it)
        }
    }

    /**
     * Returns true even when no song is bound, so the long press is consumed; the listener is
     * attached only for available songs.
     */
    override fun onLongClick(v: View?): Boolean {

        song?.let {
            // The event is tracked with empty properties for Mixpanel and Intercom before the
            // callback runs.
            AppInitializer.getInstance().trackerfy.trackEvent(
                "User long pressed a song",
                HashMap(),
                listOf(
                    AnalyticsProvider.MIXPANEL,
                    AnalyticsProvider.INTERCOM
                )
            )

            longClickListener?.invoke(it)
        }

        return true
    }
}
