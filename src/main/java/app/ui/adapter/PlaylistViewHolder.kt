/*
 * Renders one playlist as a hero card. bind stores the playlist and listener, fills the title and
 * description, and loads the large cover or a placeholder. onClick first logs an analytics event
 * for official playlists, then passes the playlist to the listener. Clicks before the first bind
 * are ignored.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AnalyticsProvider
import app.model.Image2.ImageSize.LARGE
import app.model.ListFilters
import app.model.PlaylistEntity
import app.ui.binding.ListitemHeroBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.AppInitializer
import com.jallevio.client.R

class PlaylistViewHolder(private val binding: ListitemHeroBinding) :
    View.OnClickListener, RecyclerView.ViewHolder(binding.root) {
    private var clickListener: Function1<PlaylistEntity, Unit>? = null
    private var playlist: PlaylistEntity? = null

    private fun clearState() {

    }

    fun bind(
        context: Context,
        playlist: PlaylistEntity,
        clickListener: Function1<PlaylistEntity, Unit>?
    ) {
        this.playlist = playlist
        this.clickListener = clickListener
        val imgCover = binding.coverImage

        binding.root.setOnClickListener(this)

        binding.titleText.text = playlist.title
        binding.ingressText.text = playlist.description

        val options = RequestOptions()
            .transform(CenterCrop(), CenterInside())
            .placeholder(R.drawable.placeholder_playlist)
        // A missing large image or URL loads the placeholder drawable as the image itself.
        if (ListFilters.filterBySize(playlist.images, LARGE)?.url != null)
            Glide.with(context)
                .load(ListFilters.filterBySize(playlist.images, LARGE)?.url)
                .apply(options)
                .into(imgCover)
        else
            Glide.with(context)
                .load(R.drawable.placeholder_playlist)
                .apply(options)
                .into(imgCover)

        clearState()

    }

    override fun onClick(v: View) {
        // Nothing happens if bind has never run.
        val playlist = playlist ?: return

        // Tracking
        if (playlist.isOfficial)
            // Only official playlists are tracked, and only to the two listed providers; the
            // listener below is called in either case.
            AppInitializer.instance.trackerfy.track(
                "User clicked hero promotion",
                hashMapOf(
                    "banner_id" to playlist.id,
                    "position" to layoutPosition + 1
                ),
                listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
            )

        this.clickListener?.invoke(playlist)
    }


    companion object {
        /**
         * Inflates without attaching, because RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): PlaylistViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ListitemHeroBinding.inflate(layoutInflater, parent, false)
            return PlaylistViewHolder(binding)
        }
    }

}
