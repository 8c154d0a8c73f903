package app.model

import app.model.Image2.ImageSize

/**
 * Returns the last image in list order whose height fits within the size, or null if none fits. It
 * is the largest only when the list is sorted by ascending height.
 */
fun List<Image2>.filterBySize(size: ImageSize): Image2? =
    filter{ it.height <= size.dimension }.lastOrNull()

/** The same lookup, called with the list as its first argument. */
object ListFilters {
    fun filterBySize(images: List<Image2>, size: ImageSize) = images.filterBySize(size)
}
