/*
 * Image view that draws its picture through a matrix which, after each layout, scales the drawable
 * uniformly to fill the view's width.
 */
package com.jallevio.client.ui.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class BottomCropImageView(context: Context, attrs: AttributeSet): AppCompatImageView(context, attrs){

    init {
        initScaleType()
    }


    private fun initScaleType() {
        // imageMatrix only takes effect with the MATRIX scale type, so this must be set before
        // onLayout applies the scale.
        scaleType = ImageView.ScaleType.MATRIX
    }

    // Scales the drawable to the view's width, anchored at the top-left corner.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (drawable != null) {
            val matrix = imageMatrix
            val scale = width.toFloat() / drawable.intrinsicWidth.toFloat()
            matrix.setScale(scale, scale, 0f, 0f)
            imageMatrix = matrix
        }
    }
}
