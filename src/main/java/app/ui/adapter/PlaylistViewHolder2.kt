/*
 * Binds one playlist to a row showing its title, owner, favorite marker and cover image, and
 * routes taps and long presses to caller callbacks. bind stores the playlist, view name and both
 * callbacks in fields and registers the listeners, so a tap on a row that was never bound does
 * nothing. A tap first sends a click event to the SEGMENT provider. For official playlists it then
 * sends an engagement event with the one-based row position, and only after that does it call the
 * click callback. A long press only forwards the playlist to the long-click callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.image.RoundedCornersTransform
import app.model.Image2
import app.model.ListFilters
import app.model.PlaylistEntity
import app.ui.binding.PlaylistItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop as k_2
import com.bumptech.glide.load.resource.bitmap.CenterInside as w_2

class PlaylistViewHolder2(private val binding: PlaylistItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {
    private var playlist: PlaylistEntity? = null
    private var currentView: String? = null
    private var onItemClick: ((PlaylistEntity) -> Unit)? = null
    private var onItemLongClick: ((PlaylistEntity) -> Unit)? = null

    companion object {
        fun create(parent: ViewGroup): PlaylistViewHolder2 {
            val binding =
                PlaylistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaylistViewHolder2(binding)
        }
    }

    fun bind(
        context: Context,
        playlist: PlaylistEntity,
        isFavorite: Boolean,
        currentView: String,
        onItemClick: ((PlaylistEntity) -> Unit)?,
        onItemLongClick: ((PlaylistEntity) -> Unit)?
    ) {
        this.playlist = playlist
        this.currentView = currentView
        this.onItemClick = onItemClick
        this.onItemLongClick = onItemLongClick

        binding.root.setOnClickListener(this)
        binding.root.setOnLongClickListener(this)

        binding.txtPlaylistTitle.text = playlist.title

        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not the
        // playlist is a favorite.
        if (isFavorite) {
            binding.viewFavorite.visibility = View.VISIBLE
        } else {
            binding.viewFavorite.visibility = View.INVISIBLE
        }

        // Official playlists show a fixed string resource as owner instead of the user's name.
        if (playlist.isOfficial) {
            binding.txtPlaylistOwner.setText(R.string.singa)
        } else {
            binding.txtPlaylistOwner.text = playlist.user.name
        }

        val radius = AppUtils.dpToPx(context, 4)

        // The image view is nullable in this binding, so the cover is loaded only when the row's
        // layout has one.
        binding.imgPlaylist?.let {
            val requestOptions =
                RequestOptions()
                    .transform(
                        k_2(), w_2(),
                        RoundedCornersTransform(context, radius,  2)
                    )
                    .placeholder(R.drawable.placeholder_playlist)

            // Uses the small image's URL when present; otherwise it loads the placeholder drawable
            // with the same center-crop, center-inside and rounded-corner options.
            if (ListFilters.filterBySize(playlist.images, Image2.ImageSize.SMALL)?.url != null) {
                Glide.with(context)
                    .load(ListFilters.filterBySize(playlist.images, Image2.ImageSize.SMALL)?.url)
                    .apply(requestOptions).into(it)
            } else {
                Glide.with(context)
                    .load(R.drawable.placeholder_playlist)
                    .apply(requestOptions).into(it)
            }
        }
    }

    override fun onClick(v: View) {
        playlist?.let {
            val props = hashMapOf(
                "singlist_id" to it.id.toString(),
                "view_name" to currentView
            )
            AppInitializer.getInstance().trackerfy
                .trackEvent("Singlist Clicked", props, listOf(AnalyticsProvider.SEGMENT))
            if (it.isOfficial) {
                // layoutPosition is zero-based, so the first row reports position 1.
                val engagementProps = hashMapOf(
                    "singlist_id" to it.id,
                    "position" to layoutPosition + 1
                )
                AppInitializer.getInstance().trackerfy
                    .trackEvent(
                        "User clicked on a singlist on home page",
                        engagementProps,
                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                    )
            }
            onItemClick?.invoke(it)
        }
    }

    /**
     * Returns true in every case, which consumes the press even when nothing is bound.
     */
    override fun onLongClick(v: View?): Boolean {
        val playlist = playlist
        if (playlist == null) {
            return true
        }
        onItemLongClick?.invoke(playlist)
        return true
    }
}
