/*
 * A Glide transformation that crops bitmaps to a circle at the requested output size.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the profile picture to a circle for the avatar buttons.
 */
class ProfileImageTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the same constant for every instance, which matches equals, so all uses share
        // cached results.
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    /**
     * Instances carry no settings, so any two are equal.
     */
    override fun equals(other: Any?) = other is ProfileImageTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "app.image.ProfileImageTransformation"
    }
}
