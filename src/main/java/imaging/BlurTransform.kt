/*
 * Gives Glide a blur by downscaling a picture and then upscaling it with bilinear filtering.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs a picture by shrinking it to a tenth and scaling it back up with filtering. */
class BlurTransform(context: Context) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Each side shrinks to a tenth, but to at least 1 px; e.g. 95×8 becomes 9×1.
        val small = Bitmap.createScaledBitmap(toTransform, maxOf(1, toTransform.width / 10), maxOf(1, toTransform.height / 10), true)
        // Upscales to the source's own size, not to outWidth and outHeight.
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    /**
     * All instances are equal and share one hash and one cache key, so Glide reuses cached results
     * across them.
     */
    override fun equals(other: Any?) = other is BlurTransform

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "imaging.BlurTransform"
    }
}
