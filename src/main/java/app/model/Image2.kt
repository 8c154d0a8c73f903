/*
 * Maps one network Image into a database row, keeping its url, size and format and attaching
 * whichever owner ids the caller passes to from.
 */
package app.model

import com.jallevio.sdk.networking.models.Image

/**
 * A row of the Image table: one size of an image, owned by the row whose id column is set.
 * id is assigned by the database (0 until stored).
 */
data class Image2(
    val url: String?,
    val width: Int,
    val height: Int,
    val format: String,
    val artistId: Int? = null,
    val artistImageId: Int? = null,
    val entryId: Int? = null,
    val meId: Int? = null,
    val playlistId: Int? = null,
    val requestedSongId: Int? = null,
    val songId: Int? = null,
    val userId: Int? = null,
    val venueId: Int? = null,
) : Timestamped() {
    /** The url in the form the song screen calls it. */
    fun url() = url

    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it: two
     * images that differ only by id compare equal, and copy gives an id of 0.
     */
    var id: Int = 0

    /** The size asked for: the largest image whose height is at most [dimension] pixels. */
    enum class ImageSize(val dimension: Int) { SMALL(100), MEDIUM(200), LARGE(400), EXTRALARGE(800) }

    companion object {
        /**
         * Every owner id defaults to null, so from(image, songId = 7) gives a row owned only by
         * song 7.
         */
        fun from(
            image: Image, artistId: Int? = null, artistImageId: Int? = null, entryId: Int? = null,
            meId: Int? = null, playlistId: Int? = null, requestedSongId: Int? = null,
            songId: Int? = null, userId: Int? = null, venueId: Int? = null,
        ) = Image2(image.url, image.width, image.height, image.format, artistId, artistImageId,
            entryId, meId, playlistId, requestedSongId, songId, userId, venueId)
    }
}
