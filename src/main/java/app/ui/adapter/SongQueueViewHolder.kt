/*
 * Binds one QueueEntry into the shared vertical song layout, taking the text from the entry's song
 * and the favourite state from the app-wide store. The three click callbacks are optional; when
 * one is null, its listener is still set but does nothing. The cover is loaded through Glide only
 * when images are shown.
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
import app.model.QueueEntry
import app.model.Song2
import app.image.RoundedCornersTransform
import app.ui.binding.SongVerticalItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.AppInitializer
import com.jallevio.client.R

/** Edit-queue row: title, artists, genres, premium marker, favourite star and menu button of one entry. */
class SongQueueViewHolder(
    private val binding: SongVerticalItemBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        /** The companion makes the rows; the adapter reaches it as the factory. */
        fun getFactory() = this

        fun create(parent: ViewGroup) =
            SongQueueViewHolder(SongVerticalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(
        context: Context,
        entry: QueueEntry,
        isImageVisible: Boolean,
        onSongImageClicked: ((Song2) -> Unit)?,
        onFavoriteButtonClicked: ((Song2) -> Unit)?,
        onVisualButtonClicked: ((QueueEntry) -> Unit)?
    ) {
        val song = entry.song
        binding.songTitleText.text = song.name
        // Artist names are joined with a comma and a space, and a song with no artists gives empty
        // text.
        binding.artistText.text = song.artists.joinToString(", ") { it.name }
        binding.genreText.text = song.genres.joinToString(", ") { AppUtils.getGenreName(it.name) }
        binding.plusText.visibility = if (song.hasPremium) View.VISIBLE else View.GONE
        // The favourite set is read once per bind, so the heart changes only when the row is bound
        // again, not when the set changes later.
        val isFavorite = AppInitializer.getInstance().store.favoriteSongIds.value.contains(song.id)
        binding.starIcon.setImageResource(if (isFavorite) R.drawable.ic_heart_green else R.drawable.ic_heart_clear)
        binding.starIcon.setOnClickListener { onFavoriteButtonClicked?.invoke(song) }
        // The menu button hands on the whole entry, while the heart and the cover pass only its
        // song.
        binding.menuButton.setOnClickListener { onVisualButtonClicked?.invoke(entry) }
        binding.coverImage.visibility = if (isImageVisible) View.VISIBLE else View.GONE
        binding.coverImage.setOnClickListener { onSongImageClicked?.invoke(song) }
        if (isImageVisible) {
            // Centre crop runs before rounding, so the corners are cut from the cropped image, at
            // 4 dp converted to pixels.
            val options = RequestOptions()
                .transform(CenterCrop(), RoundedCornersTransform(context, AppUtils.dpToPx(context, 4), 2))
                .placeholder(R.drawable.placeholder_playlist)
            // Loads the small image that filterBySize finds; if there is none, it loads the
            // placeholder drawable itself.
            Glide.with(context).load(ListFilters.filterBySize(song.images, Image2.ImageSize.SMALL)?.url ?: R.drawable.placeholder_playlist)
                .apply(options).into(binding.coverImage)
        }
    }
}
