/*
 * Shows a recent search row with a title, a capitalised type label and a cover image, and reports
 * taps back to the caller. bind stores the search and callback for onClick and picks the label
 * string by result type. It loads the image through Glide with a circle crop for artists or 4 dp
 * rounded corners for songs and playlists. Without an image URL, the playlist placeholder drawable
 * is loaded instead.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.ui.RecentSearch
import app.ui.ResultType
import app.ui.binding.RecentSearchItemBinding
import app.image.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

class RecentSearchViewHolder(
    private val binding: RecentSearchItemBinding
): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private var recentSearch: RecentSearch? = null
    private var clickListener: ((RecentSearch) -> Unit)? = null

    companion object {
        fun create(parent: ViewGroup): RecentSearchViewHolder {
            val binding = RecentSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return RecentSearchViewHolder(binding)
        }
    }

    fun bind(context: Context, recentSearch: RecentSearch, clickListener: ((RecentSearch) -> Unit)?) {

        this.recentSearch = recentSearch
        this.clickListener = clickListener

        binding.rootView_.setOnClickListener(this)

        binding.title.text = recentSearch.name
        // This when expression has a branch for each of ARTIST, SONG and PLAYLIST, so a new
        // ResultType value stops it compiling until a branch is added here and below. Only the
        // first character is uppercased, so "song" becomes "Song".
        binding.type.text = when(recentSearch.type) {
            ResultType.ARTIST -> {
                SingaApplication.instance.resources.getString(
                    R.string.notice_generic_artist
                ).replaceFirstChar { it.uppercase() }
            }
            ResultType.SONG -> {
                SingaApplication.instance.resources.getString(
                    R.string.notice_generic_song
                ).replaceFirstChar { it.uppercase() }
            }
            ResultType.PLAYLIST -> {
                SingaApplication.instance.resources.getString(
                    R.string.notice_generic_singlist
                ).replaceFirstChar { it.uppercase() }
            }
        }

        val radius = AppUtils.dpToPx(context, 4)

        val cover = binding.cover
        // The placeholder shown while loading is the album-art drawable, while the no-URL case
        // below loads the playlist drawable.
        val requestOptions = when(recentSearch.type) {
            ResultType.ARTIST -> {
                RequestOptions()
                    .placeholder(R.drawable.placeholder_albumart)
                    .transform(
                        CircleCrop()
                    )
            }
            ResultType.SONG, ResultType.PLAYLIST -> {
                RequestOptions()
                    .placeholder(R.drawable.placeholder_albumart)
                    .transform(
                        RoundedCornersTransform(
                            context,
                            radius,
                            2
                        )
                    )
            }
        }

        if(recentSearch.imgUrl != null) {
            Glide.with(context)
                .load(recentSearch.imgUrl)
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

    /**
     * Ignored until bind has set a search; a null callback also makes the tap do nothing.
     */
    override fun onClick(v: View) {
        recentSearch?.let {
            clickListener?.invoke(it)
        }
    }
}
