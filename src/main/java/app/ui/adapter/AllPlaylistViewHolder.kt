/*
 * Binds one playlist to a vertical list row, showing its title, its entry count with a songs label
 * and a cover image loaded through Glide, and reports clicks on the row. bind must run before a
 * click is handled, because onClick reads the playlist, view name, favorites flag and callback
 * that bind stores in fields. A click sends a click event to the SEGMENT provider and then hands
 * the playlist to the caller's callback. For official playlists outside the favorites view, it
 * also sends a second event to two other providers carrying the row's one-based position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.image.RoundedCornersTransform
import app.model.Image2
import app.model.ListFilters
import app.model.PlaylistEntity
import app.ui.binding.ListitemPlaylistVerticalBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.bumptech.glide.load.resource.bitmap.CenterCrop as k_2
import com.bumptech.glide.load.resource.bitmap.CenterInside as w_2

class AllPlaylistViewHolder(private val binding: ListitemPlaylistVerticalBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {


    private val root: LinearLayout = binding.root
    /**
     * Stays null until bind runs, so a click on a row that was never bound does nothing.
     */
    private var playlist: PlaylistEntity? = null
    private var currentView: String? = null
    private var isFavoritesView = false
    private var onItemClick: ((PlaylistEntity) -> Unit)? = null

    companion object {
        fun create(parent: ViewGroup) : AllPlaylistViewHolder {

            // The parent is passed only for layout parameters; attachToParent is false because
            // RecyclerView attaches the row itself.
            val binding = ListitemPlaylistVerticalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return AllPlaylistViewHolder(binding)
        }
    }

    fun bind(
        context: Context,
        playlist: PlaylistEntity,
        isFavoritesView: Boolean,
        currentView: String,
        onItemClick: ((PlaylistEntity) -> Unit)?,
    ) {
        this.playlist = playlist
        this.currentView = currentView
        this.isFavoritesView = isFavoritesView
        this.onItemClick = onItemClick

        binding.txtPlaylistTitle.text = playlist.title

        // Count and label are joined with one space, e.g. 12 entries gives "12 " followed by the
        // songs string, which is read from the application's resources rather than the passed
        // context.
        binding.txtPlaylistSize.text =
            playlist.entryCount.toString() + " " +
                SingaApplication.getInstance()
                    .baseContext
                    .resources
                    .getString(R.string.notice_generic_songs)

        // Four density-independent pixels converted to pixels, used as the corner radius of the
        // cover.
        val radius = AppUtils.dpToPx(context, 4)

        // Transforms run in the listed order, center-crop first and rounded corners last, and the
        // playlist placeholder shows while loading.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.placeholder_playlist)
            .transforms(
                k_2(),
                w_2(),
                RoundedCornersTransform(context, radius,  2)
            )

        // Uses the small cover's URL when one exists; otherwise the placeholder drawable itself is
        // loaded through the same options, so a recycled image view shows the placeholder rather
        // than an earlier row's cover.
        if (ListFilters.filterBySize(
                playlist.coverImage, Image2.ImageSize.SMALL
            )?.url != null
        ) {
            Glide.with(context)
                .load(
                    ListFilters.filterBySize(playlist.coverImage, Image2.ImageSize.SMALL)?.url
                )
                .apply(requestOptions)
                .into(binding.imgPlaylist)
        } else {
            Glide.with(context)
                .load(R.drawable.placeholder_playlist)
                .apply(requestOptions)
                .into(binding.imgPlaylist)
        }

        root.rootView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        playlist?.let {
            val props = hashMapOf(
                "singlist_id" to it.id.toString(),
                "view_name" to currentView
            )
            AppInitializer.getInstance().trackerfy
                .trackEvent("Singlist Clicked", props, listOf(AnalyticsProvider.SEGMENT))
            onItemClick?.invoke(it)
            // layoutPosition is zero-based, so the first row reports position 1; this event
            // follows the callback.
            if (it.isOfficial && !isFavoritesView) {
                val engagementProps = hashMapOf(
                    "singlist_id" to it.id,
                    "position" to layoutPosition + 1
                )
                AppInitializer.getInstance().trackerfy
                    .trackEvent(
                        "User clicked on a singlist on all singlists page ",
                        engagementProps,
                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                    )
            }
        }
    }
}
