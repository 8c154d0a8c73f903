/*
 * Artist2 turns an SDK artist into a Parcelable app model, and ArtistImage does the same for one
 * artist image record. Each companion's create builds the model from its SDK counterpart, converts
 * the SDK image map into Image2 values and assigns them to the lateinit image list. writeToParcel
 * and the matching Creator write and read the constructor fields in one fixed order. The image
 * list is never parceled, so an instance rebuilt from a parcel has it unset.
 * ArtistImageWithRelations attaches a list to an existing ArtistImage.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Buildable
import app.core2.Identifiable
import java.util.Date

/**
 * The constructor parameter order must match the read order in ArtistCreator.createFromParcel.
 */
data class Artist2(val id: Int, val hash: String, val created: Date, val updated: Date, val name: String, val canonicalURL: String, val isFeaturing: Boolean?, val songs: String?, val resourceId: String) : Timestamped(), Identifiable, Parcelable {
    override val idText: String
        get() = id.toString()
    /**
     * This stays unset until create or a caller assigns it, and reading image or images before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var image: List<Image2>
    val images get() = image

    /**
     * Two Artist2 values are equal when id, hash, both dates, resourceId and the image lists
     * match. name, canonicalURL, isFeaturing and songs are not compared, and any other type goes
     * to the superclass equals.
     */
    override fun equals(obj: Any?): Boolean {

        return when (obj) {
            is Artist2 -> obj.id == this.id && obj.hash == this.hash && obj.created == this.created && obj.updated == this.updated && sameImage(obj) && obj.resourceId == this.resourceId
            else -> super.equals(obj)
        }
    }

    /**
     * Two unset lists count as equal, one set and one unset count as unequal, and two set lists
     * are compared with list equality.
     */
    private fun sameImage(other: Artist2): Boolean {
        val mine = ::image.isInitialized
        val theirs = other::image.isInitialized
        return if (mine && theirs) other.image == image else mine == theirs
    }

    /**
     * This folds id, hash, both dates and resourceId with the usual multiplier of 31. Because it
     * leaves image out, hashing never touches the lateinit list and works before the list is set.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + hash.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + resourceId.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here pairs with one read in ArtistCreator, in the same order, so adding or moving
     * a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        with(out) {

            writeInt(id)
            writeString(hash)
            writeSerializable(created)
            writeSerializable(updated)
            writeString(name)
            writeString(canonicalURL)
            // 0 marks null; otherwise 1 followed by the value
            when {
                // For example, null writes 0, true writes 1 then 1, and false writes 1 then 0.
                isFeaturing == null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (isFeaturing) 1 else 0)
                }
            }
            writeString(songs)
            writeString(resourceId)
        }
    }

    public data class ArtistImage(val id: Int, val created: Date, val updated: Date, var artistId: Int) : Timestamped(), Identifiable, Parcelable {
        override val idText: String
            get() = id.toString()
        lateinit var image: List<Image2>

        override fun equals(obj: Any?): Boolean {

            return when (obj) {
                is ArtistImage -> obj.id == this.id && obj.created == this.created && obj.updated == this.updated && obj.artistId == this.artistId && sameImage(obj)
                else -> super.equals(obj)
            }
        }

        private fun sameImage(other: ArtistImage): Boolean {
            val mine = ::image.isInitialized
            val theirs = other::image.isInitialized
            return if (mine && theirs) other.image == image else mine == theirs
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only these four fields are written, in the order ArtistImageCreator reads them back, and
         * the image list is not included.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {

            with(out) {

                writeInt(id)
                writeSerializable(created)
                writeSerializable(updated)
                writeInt(artistId)
            }
        }

        override fun toString(): String {
            return "ArtistImage(id=$id, created=$created, updated=$updated, artistId=$artistId)"
        }

        companion object ArtistImageFactory {

            @JvmField val CREATOR: Parcelable.Creator<ArtistImage> = ArtistImageCreator()
            /**
             * Each value of the SDK image map becomes an Image2 tagged with this image's id, while
             * artistId comes from the caller.
             */
            fun create(item: com.jallevio.sdk.networking.models.Artist.Image, artistId: Int): ArtistImage {

                val images = item.image.values.map { Image2.from(it, artistImageId = item.id) }
                return ArtistImage(item.id, item.created, item.updated, artistId).also {

                    it.image = images
                }
            }
        }

        public class ArtistImageCreator : Parcelable.Creator<ArtistImage> {

            override fun createFromParcel(parcel: Parcel): ArtistImage {

                with(parcel) {

                    // Kotlin evaluates arguments left to right, so the reads follow the write
                    // order of id, created, updated and artistId.
                    return ArtistImage(readInt(), readSerializable() as Date, readSerializable() as Date, readInt())
                }
            }

            override fun newArray(size: Int): Array<ArtistImage?> {

                return arrayOfNulls(size)
            }
        }
    }

    data class ArtistImageWithRelations(private var artistImage: ArtistImage, private var image: List<Image2>) : Buildable<ArtistImage> {

        /**
         * This mutates and returns the same ArtistImage instance instead of a copy.
         */
        override fun build(): ArtistImage {

            artistImage.image = image
            return artistImage
        }
    }

    public class ArtistCreator : Parcelable.Creator<Artist2> {

        override fun createFromParcel(parcel: Parcel): Artist2 {

            return with(parcel) {

                // The flag int decides isFeaturing: 0 gives null without a second read, and
                // otherwise the next int gives true when it is nonzero.
                Artist2(readInt(), readString(), readSerializable() as Date, readSerializable() as Date, readString(), readString(), if (readInt() == 0) null else readInt() != 0, readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<Artist2?> {

            return arrayOfNulls(size)
        }
    }

    companion object ArtistFactory {

        @JvmField val CREATOR: Parcelable.Creator<Artist2> = ArtistCreator()
        fun create(item: com.jallevio.sdk.networking.models.Artist): Artist2 {

            // A null SDK image map becomes an empty list, so create always leaves image
            // initialized.
            val images = item.image?.values?.map { Image2.from(it, artistId = item.id) } ?: listOf()

            return Artist2(item.id, item.hash, item.created, item.updated, item.name, item.canonicalURL, item.isFeaturing, item.songs, item.resourceId).also { it.image = images }
        }
    }
}
