/*
 * A Glide transformation that paints a bitmap through a shader into a rounded rectangle and leaves
 * the rest transparent.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners of a cover with [radius] pixels, drawing it [margin] pixels inside its edges.
 */
open class RoundedCornersTransform(context: Context, private val radius: Int, private val margin: Int = 0) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source's size rather than outWidth and outHeight. pool.get returns
        // a cleared bitmap, so the corners and the margin stay transparent.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Inset by margin on every side. A 200 by 200 source with margin 8 is drawn from 8 to 192
        // on both axes.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (result.width - margin).toFloat(), (result.height - margin).toFloat())
        Canvas(result).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius and margin are part of the key, which matches equals. For example, radius 12 with
        // margin 0 and radius 12 with margin 4 are cached separately.
        messageDigest.update("$ID:$radius:$margin".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.radius == radius && other.margin == margin

    override fun hashCode() = ID.hashCode() + radius * 31 + margin

    private companion object {
        const val ID = "app.image.RoundedCornersTransform"
    }
}
