/*
 * Syncs app users through PendingItemSync, then passes all their images, flattened into one list,
 * to the image DAO.
 */
package app.model

import app.flow.PendingItemSync

abstract class ImageListSource : PendingItemSync() {
    open suspend fun loadImages(imageDao: ImageDaoBase, items: List<AppUser>) {
        syncItems(items)
        // Every user must have images assigned here, or reading it throws.
        imageDao.syncItems(
                items
                        .flatMap { user -> user.images })
    }
}
