/*
 * A RecyclerView row for an empty or message state with an optional icon, ingress text and a
 * button that exists in both a horizontal and a vertical variant. bind first shows or hides the
 * text and both buttons according to whether their arguments are null. Then centeredVertical picks
 * the layout. The centered mode adds a top margin, sizes and loads the centered icon, centers the
 * text and keeps only the vertical button. The other mode gives the ingress text the hint color
 * and keeps only the horizontal button.
 */
package app.venuelist

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

import app.common.AppUtils
import app.ui.binding.EmptyViewHolderBinding2

class ImageViewHolder(
    private val binding: EmptyViewHolderBinding2
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ImageViewHolder {
            return ImageViewHolder(
                EmptyViewHolderBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    fun bind(
        context: Context,
        centeredVertical: Boolean,
        icon: Drawable?,
        ingressText: String?,
        buttonText: String?,
        onClick: () -> Unit
    ) {
        val displayMetrics = DisplayMetrics()
        (context as? Activity)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // A null ingress text hides the view, so a recycled row shows no text from an earlier
        // bind.
        ingressText?.let {
            binding.txtIngress.isVisible = true
            binding.txtIngress.text = ingressText
        } ?: run { binding.txtIngress.isVisible = false }

        // Both button variants are shown and wired here. The centeredVertical branch below then
        // hides one of them, so that branch has to run after this block.
        buttonText?.let {
            binding.btHorizontal.isVisible = true
            binding.btVertical.isVisible = true
            binding.btHorizontal.text = buttonText
            binding.btVertical.text = buttonText
            binding.btVertical.setOnClickListener { onClick.invoke() }
            binding.btHorizontal.setOnClickListener { onClick.invoke() }
        } ?: run {
            binding.btHorizontal.isVisible = false
            binding.btVertical.isVisible = false
        }

        if (centeredVertical) {
            // The cast requires the outer layout's params to be MarginLayoutParams. The margin is
            // changed on the existing params object.
            val layoutParams = binding.outerLayout.layoutParams as ViewGroup.MarginLayoutParams
            // A fixed 48 dp top margin, converted to pixels for the current density.
            layoutParams.topMargin = AppUtils.dpToPx(context, 48)

            // Makes the icon a square whose sides both equal view_padding_xlarge, centered through
            // LinearLayout gravity.
            val param = LinearLayout.LayoutParams(
                context.resources.getDimension(R.dimen.view_padding_xlarge).toInt(),
                context.resources.getDimension(R.dimen.view_padding_xlarge).toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
            binding.imgIcon.layoutParams = param
            icon?.let {
                binding.imgIcon.isVisible = true
                Glide.with(context).load(it).into(binding.imgIcon)
            } ?: run { binding.imgIcon.isInvisible = true }
            binding.txtIngress.gravity = Gravity.CENTER
            binding.txtIngress.textAlignment = View.TEXT_ALIGNMENT_CENTER
            binding.outerLayout.gravity = Gravity.CENTER
            binding.outerLayout.background = null
            // Hides the horizontal button shown above, which leaves only the vertical one.
            binding.btHorizontal.isVisible = false
        } else {
            // The color is read from the application's resources rather than from the passed
            // context.
            binding.txtIngress.setTextColor(
                ResourcesCompat.getColor(
                    SingaApplication.getInstance().resources,
                    R.color.ui_text_default_hint,
                    null
                )
            )
            // Hides the vertical button, which leaves only the horizontal one.
            binding.btVertical.isVisible = false
        }
    }
}
