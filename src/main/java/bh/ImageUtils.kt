/*
 * Converts Size by name with valueOf, which throws IllegalArgumentException if Image2.ImageSize
 * lacks that name.
 */
package bh

import app.model.Image2
import app.model.filterBySize

object ImageUtils {
    /** The largest of [images] that fits [size]. */
    fun findBySize(images: List<Image2>, size: Image.Size): Image2? = images.filterBySize(Image2.ImageSize.valueOf(size.name))
}
