/*
 * A text span that applies an alpha to the paint on every draw and, once a size is known, a shader
 * built by the brush for that size. Until setSize gives something other than Size.Unspecified,
 * only the alpha is applied. After that, the one cached shader is reused while the size is
 * unchanged and rebuilt when it differs.
 */
package app.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import geometry.Size

import graphics.ShaderBrush

import text.TextPaintUtils

class ShaderBrushSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    private var size: Long = Size.Unspecified
    fun setSize(size: Long) {
        this.size = size
    }

    /**
     * Holds only the most recent size with its shader, so switching between two sizes rebuilds the
     * shader on each switch.
     */
    private var cachedShader: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        TextPaintUtils.setAlpha(textPaint, alpha)
        // The alpha is set before this early return, so it applies even while no size is known.
        if (size == Size.Unspecified) {
            return
        }
        when {
            // When nothing is cached yet, null compares unequal to any Size and the shader is
            // created.
            cachedShader?.first == Size(size) -> {
                textPaint.shader = cachedShader!!.second
            }

            else -> {
                shaderBrush.createShader(size).let { shader ->
                    textPaint.shader = shader
                    cachedShader = (Size(size) to shader)
                }

            }
        }
    }
}
