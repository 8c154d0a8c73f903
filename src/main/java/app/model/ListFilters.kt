package app.model

import app.model.Image.ImageSize

/**
 * Returns the last image in list order whose height fits within the size, or null if none fits. It
 * is the largest only when the list is sorted by ascending height.
 */
fun List<Image>.filterBySize(size: ImageSize): Image? =
    filter{ it.height <= size.dimension }.lastOrNull()
