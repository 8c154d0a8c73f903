/*
 * Binds a Song2 into the shared vertical song layout for search results. The caller decides the
 * favourite and editable flags. Whether the row takes taps depends on the user's country, read
 * from the app-wide store, and on the song's variants.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.model.Image2
import app.model.ListFilters
import app.model.Song2
import app.model.UserProfile
import app.ui.binding.SongVerticalItemBinding
import com.bumptech.glide.Glide
import com.jallevio.client.AppInitializer
import com.jallevio.client.R

/** Vertical song row of the search results: title, artists, genres, favourite star, menu button. */
class SongViewHolder2(private val binding: SongVerticalItemBinding) : RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        fun create(parent: ViewGroup) = SongViewHolder2(SongVerticalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(context: Context, song: Song2, isFavorite: Boolean, isEditable: Boolean, clickListener: ((Song2) -> Unit)?, menuListener: ((Song2) -> Unit)?) {
        binding.songTitleText.text = song.name
        binding.artistText.text = song.artists.joinToString(", ") { it.name }
        binding.genreText.text = song.genres.joinToString(", ") { AppUtils.getGenreName(it.name) }
        // Using INVISIBLE rather than GONE keeps the star's space, so rows line up either way.
        binding.starIcon.visibility = if (isFavorite) View.VISIBLE else View.INVISIBLE
        binding.plusText.visibility = if (song.hasPremium) View.VISIBLE else View.GONE
        binding.menuEditButton.visibility = if (isEditable) View.VISIBLE else View.GONE
        // When no profile is set, country is null and no exception is thrown.
        val country = (AppInitializer.getInstance().store.userProfile.value as UserProfile?)?.country
        // Only songs available in the user's market and having variants react to clicks.
        val playable = song.availableMarkets.contains(country) && song.variants.isNotEmpty()
        // Example: a song that has variants but lacks the user's country in availableMarkets shows
        // the unavailable overlay and gets no listener.
        binding.marketUnavailableView.visibility = if (playable) View.GONE else View.VISIBLE
        // Passing null removes any listener left from an earlier bind of this recycled row.
        binding.rootView.setOnClickListener(if (playable) View.OnClickListener { clickListener?.invoke(song) } else null)
        // The menu button works whether or not the song is playable.
        binding.menuButton.setOnClickListener { menuListener?.invoke(song) }
        Glide.with(context).load(ListFilters.filterBySize(song.images, Image2.ImageSize.SMALL)?.url ?: R.drawable.placeholder_playlist)
            .placeholder(R.drawable.placeholder_playlist).into(binding.coverImage)
    }
}
