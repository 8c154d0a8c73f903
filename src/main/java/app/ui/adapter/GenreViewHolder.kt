/*
 * Renders one genre chip that toggles its own selection when tapped. bind takes the selection from
 * the caller and styles the close icon, background and text colour to match. onClick flips the
 * stored flag, reports the genre with the new flag to the listener, then restyles the same three
 * views. A later bind overwrites the flipped flag with whatever the caller passes.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.model.Genre2
import app.ui.binding.GenreItemBinding
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

class GenreViewHolder(private val binding: GenreItemBinding) :
    View.OnClickListener, RecyclerView.ViewHolder(binding.root) {

    private var genre: Genre2? = null
    private var clickListener: Function1<Pair<Genre2, Boolean>, Unit>? = null
    /**
     * Local copy of the selection, flipped on each tap; false until bind sets it.
     */
    private var selected: Boolean = false

    fun bind(context: Context, genre: Genre2, selected: Boolean, clickListener: Function1<Pair<Genre2, Boolean>, Unit>?) {
        this.genre = genre
        this.selected = selected
        this.clickListener = clickListener

        binding.title.text = AppUtils.getGenreName(genre.name)

        binding.root.setOnClickListener(this)

        if (selected) binding.closeButton.visibility = View.VISIBLE else binding.closeButton.visibility =
            View.GONE
        binding.root.setBackgroundResource(
            if (selected) R.drawable.bg_rounded_solid_semantic_positive else
                R.drawable.bg_rounded_transparent_white_strokes
        )
        // The colour is resolved against the application instance, not the context passed to bind.
        binding.title.setTextColor(
            ContextCompat.getColor(
                SingaApplication.instance,
                if (selected) R.color.black else R.color.white
            )
        )
    }

    override fun onClick(v: View) {
        if (v.id == binding.root.id) {
            // Taps before any bind are ignored.
            val genre = this.genre ?: return
            // Flipping first means the listener and the restyle both see the new state, e.g. a
            // selected chip reports false and turns transparent with white text.
            this.selected = this.selected.not()
            clickListener?.invoke(Pair(genre, this.selected))
            binding.closeButton.visibility = if (selected) View.VISIBLE else View.GONE
            binding.root.setBackgroundResource(
                if (selected) R.drawable.bg_rounded_solid_semantic_positive else
                    R.drawable.bg_rounded_transparent_white_strokes
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    SingaApplication.instance,
                    if (selected) R.color.black else R.color.white
                )
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup): GenreViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = GenreItemBinding.inflate(layoutInflater, parent, false)
            return GenreViewHolder(binding)
        }
    }
}
