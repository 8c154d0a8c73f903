/*
 * A RecyclerView row for a message with an optional title, ingress text and a button in a
 * horizontal and a vertical variant. The text is shrunk on narrow screens. bind reads the display
 * width from the Activity and shows each text part only when its argument is non-null. It sets
 * both buttons to the same text and callback. Then centeredVertical chooses between a centered
 * layout that keeps only the vertical button and a default layout that keeps only the horizontal
 * button, with the ingress text in the hint color.
 */
package app.venuelist

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.common.AppUtils
import app.ui.binding.EmptyViewHolderBinding

import com.jallevio.client.R
import com.jallevio.client.SingaApplication

class MessageViewHolder(
    private val binding: EmptyViewHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): MessageViewHolder {
            return MessageViewHolder(
                binding = EmptyViewHolderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    fun bind(
        context: Context,
        centeredVertical: Boolean,
        title: String?,
        ingressText: String?,
        buttonText: String?,
        onClick: () -> Unit
    ) {
        // The context must be an Activity, because this hard cast throws ClassCastException for
        // any other Context.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The width of the default display in physical pixels, used below as the narrow-screen
        // threshold.
        val width = displayMetrics.widthPixels

        title?.let {
            binding.titleText.isVisible = true
            binding.titleText.text = title
            // Displays at most 750 pixels wide get font_size_large for the title. For example, a
            // width of 720 takes it, while 1080 keeps the size from the layout.
            if (width <= 750) {
                // getDimension already returns pixels, so the unit is PX to avoid scaling the size
                // a second time.
                binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SingaApplication.getInstance()
                        .resources
                        .getDimension(R.dimen.font_size_large)
                )
            }
        } ?: run { binding.titleText.isVisible = false }

        ingressText?.let {
            binding.ingressText.isVisible = true
            binding.ingressText.text = ingressText
            // The same 750-pixel rule applies, here with font_size_small for the ingress text.
            if (width <= 750) {
                binding.ingressText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SingaApplication.getInstance()
                        .resources
                        .getDimension(R.dimen.font_size_small)
                )
            }
        } ?: run { binding.ingressText.isVisible = false }

        // Both button variants are made visible with the same text. The centeredVertical branch
        // below then hides one of them, so it has to run after this block.
        buttonText?.let {
            binding.horizontalButtonText.isVisible = true
            binding.verticalButton.isVisible = true
            binding.horizontalButtonText.text = buttonText
            binding.verticalButton.text = buttonText
            // On narrow displays, both button variants get font_size_small so they match each
            // other.
            if (width <= 750) {
                binding.horizontalButtonText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SingaApplication.getInstance()
                        .resources
                        .getDimension(R.dimen.font_size_small)
                )
                binding.verticalButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SingaApplication.getInstance()
                        .resources
                        .getDimension(R.dimen.font_size_small)
                )
            }
            // Both variants call the same onClick, so whichever one stays visible triggers it.
            binding.verticalButton.setOnClickListener {
                onClick.invoke()
            }
            binding.horizontalButtonText.setOnClickListener {
                onClick.invoke()
            }
        } ?: run {
            binding.horizontalButtonText.isVisible = false
            binding.verticalButton.isVisible = false
        }

        if (centeredVertical) {
            // The cast requires the container's params to be MarginLayoutParams. The existing
            // params object is modified in place.
            val layoutParams =
                binding.container.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = AppUtils.dpToPx(context, 48)

            binding.titleText.gravity = Gravity.CENTER
            binding.titleText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            binding.ingressText.gravity = Gravity.CENTER
            binding.ingressText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            binding.container.gravity = Gravity.CENTER
            binding.container.background = null
            // Hides the horizontal button, which leaves only the vertical one in the centered
            // layout.
            binding.horizontalButtonText.isVisible = false
        } else {
            binding.ingressText.setTextColor(
                ResourcesCompat.getColor(
                    SingaApplication.getInstance().resources,
                    R.color.ui_text_default_hint,
                    null
                )
            )
            // Hides the vertical button, which leaves only the horizontal one in the default
            // layout.
            binding.verticalButton.isVisible = false
        }
    }
}
