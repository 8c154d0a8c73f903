/*
 * Shows one language as a selectable chip and toggles its selection on tap. bind stores the
 * language, starting state and callback, writes the capitalized name and paints the selected or
 * unselected style. onClick flips the stored state, passes the language with its new state to the
 * callback and repaints with the same three rules. Selected means a visible close button, the
 * positive background and black text; unselected hides the button and uses the outlined background
 * with white text.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.model.Language2
import app.ui.binding.LanguageItemBinding
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import java.util.Locale

class LanguageViewHolder(private val binding: LanguageItemBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private var language: Language2? = null
    /**
     * Local copy of the selection that onClick flips; each bind resets it, so the adapter's value
     * wins when the row is rebound.
     */
    private var selected = false
    private var onItemClick: ((Pair<Language2, Boolean>) -> Unit)? = null

    companion object {
        fun create(parent: ViewGroup): LanguageViewHolder {
            val binding = LanguageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return LanguageViewHolder(binding)
        }
    }

    fun bind(context: Context, language: Language2, selected: Boolean, onItemClick: ((Pair<Language2, Boolean>) -> Unit)?) {
        this.language = language
        this.selected = selected
        this.onItemClick = onItemClick

        val languageNameUncapitalized = AppUtils.getLanguageName(language.code)
        // Upper-cases only the first character using the default locale, e.g. "english" becomes
        // "English"; the name must be non-empty, since substring(0, 1) throws on an empty string.
        val languageName =
            languageNameUncapitalized.substring(0, 1).uppercase(Locale.getDefault()) +
                languageNameUncapitalized.substring(1)

        binding.title.text = languageName

        binding.root.setOnClickListener(this)

        binding.closeButton.visibility = if (selected) View.VISIBLE else View.GONE
        binding.root.setBackgroundResource(
            if (selected) R.drawable.bg_rounded_solid_semantic_positive
            else R.drawable.bg_rounded_transparent_white_strokes
        )
        binding.title.setTextColor(
            ContextCompat.getColor(
                SingaApplication.getInstance(),
                if (selected) R.color.black else R.color.white
            )
        )
    }

    override fun onClick(v: View) {
        if (v.id == binding.root.id) {
            // A click before any bind returns without toggling or calling back.
            val language = language ?: return
            selected = !selected

            // The callback receives the state after the flip and runs before the row is repainted.
            onItemClick?.invoke(Pair(language, selected))

            binding.closeButton.visibility = if (selected) View.VISIBLE else View.GONE
            binding.root.setBackgroundResource(
                if (selected) R.drawable.bg_rounded_solid_semantic_positive
                else R.drawable.bg_rounded_transparent_white_strokes
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    SingaApplication.getInstance(),
                    if (selected) R.color.black else R.color.white
                )
            )
        }
    }
}
