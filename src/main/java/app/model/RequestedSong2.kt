/*
 * Maps a networking requested song into a parcelable model, with scalar fields set in the
 * constructor and the artist, genre and image lists attached afterwards in from. writeToParcel and
 * createFromParcel read and write one shared field order, so a change to either must be made in
 * the other too. The three lists are not parcelled, so an instance read from a parcel has them
 * uninitialized. equals treats an uninitialized list as null, which lets such an instance still be
 * compared.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.RequestedSong
import java.util.Date

data class RequestedSong2(
    val id: Int,
    val created: Date,
    val updated: Date,
    val name: String,
    val originalName: String?,
    val language: String,
    val year: Int,
    val author: String?,
    val composer: String?,
    val hasVocals: Boolean,
    val hasDuet: Boolean,
    val hasExplicit: Boolean,
    val hasPremium: Boolean,
    val canonicalURL: String?,
    val isFavorite: Boolean?,
    val resourceId: String
) : Timestamped(), Parcelable, Identifiable {

    override val idText get() = id.toString()

    companion object {
        // Each nested model goes through its own factory, and a missing image map yields an empty
        // list rather than leaving image unset.
        fun from(item: RequestedSong) = RequestedSong2(
            id = item.id,
            created = item.created,
            updated = item.updated,
            name = item.name,
            originalName = item.originalName,
            language = item.language,
            year = item.year,
            author = item.author,
            composer = item.composer,
            hasVocals = item.hasVocals,
            hasDuet = item.hasDuet,
            hasExplicit = item.hasExplicit,
            hasPremium = item.hasPremium,
            canonicalURL = item.canonicalURL,
            isFavorite = item.isFavorite,
            resourceId = item.resourceId
        ).apply {
            artists = item.artists.map { Artist2.create(it) }
            genres = item.genres.map { Genre2.from(it) }
            image = item.image?.values?.map {
                // Each image is tied back to this song through its id.
                Image2.from(
                    it,
                    requestedSongId = item.id
                )
            } ?: listOf()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestedSong2> {

            override fun newArray(size: Int) = arrayOfNulls<RequestedSong2>(size)

            // readSerializable without a class argument is deprecated on newer Android APIs, hence
            // the suppression here and on writeToParcel; the Date casts throw if the value read is
            // not a Date.
            @Suppress("DEPRECATION")
            override fun createFromParcel(p: Parcel) = RequestedSong2(
                id = p.readInt(),
                created = p.readSerializable() as Date,
                updated = p.readSerializable() as Date,
                name = p.readString()!!,
                originalName = p.readString(),
                language = p.readString()!!,
                year = p.readInt(),
                author = p.readString(),
                composer = p.readString(),
                hasVocals = p.readInt() != 0,
                hasDuet = p.readInt() != 0,
                hasExplicit = p.readInt() != 0,
                hasPremium = p.readInt() != 0,
                canonicalURL = p.readString(),
                // A leading 0 marks a missing value; otherwise the value itself follows.
                isFavorite = if (p.readInt() == 0) null else p.readInt() != 0,
                resourceId = p.readString()!!
            )
        }
    }

    /**
     * Declared outside the constructor, so the generated copy and hashCode ignore them, and a copy
     * must have them assigned before they are read.
     */
    lateinit var artists: List<Artist2>
    lateinit var genres: List<Genre2>
    lateinit var image: List<Image2>

    // Equality also compares the lists, which are set after construction.
    override fun equals(other: Any?): Boolean =
        if (other is RequestedSong2) {
            // Equal instances always share every constructor field, so the generated hashCode,
            // which ignores the lists, stays consistent with this equals.
            other.id == id && other.created == created && other.updated == updated &&
                other.name == name && other.originalName == originalName &&
                other.language == language && other.year == year &&
                other.hasVocals == hasVocals && other.hasDuet == hasDuet &&
                other.hasExplicit == hasExplicit && other.hasPremium == hasPremium &&
                other.author == author && other.composer == composer &&
                other.canonicalURL == canonicalURL && other.isFavorite == isFavorite &&
                (if (other::artists.isInitialized) other.artists else null) == (if (::artists.isInitialized) artists else null) &&
                (if (other::genres.isInitialized) other.genres else null) == (if (::genres.isInitialized) genres else null) &&
                (if (other::image.isInitialized) other.image else null) == (if (::image.isInitialized) image else null) && other.resourceId == resourceId
        } else {
            super.equals(other)
        }

    override fun toString() =
        "RequestedSong(id=$id, created=$created, updated=$updated, name=$name, originalName=$originalName, " +
            "language=$language, year=$year, author=$author, composer=$composer, hasVocals=$hasVocals, " +
            "hasDuet=$hasDuet, hasExplicit=$hasExplicit, hasPremium=$hasPremium, canonicalURL=$canonicalURL, " +
            "isFavorite=$isFavorite, resourceId=$resourceId)"

    override fun describeContents() = 0

    @Suppress("DEPRECATION")
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.apply {
            // Booleans go out as 1 or 0 ints, and nullable strings through writeString, which
            // readString returns as null on the other side.
            writeInt(id)
            writeSerializable(created)
            writeSerializable(updated)
            writeString(name)
            writeString(originalName)
            writeString(language)
            writeInt(year)
            writeString(author)
            writeString(composer)
            writeInt(if (hasVocals) 1 else 0)
            writeInt(if (hasDuet) 1 else 0)
            writeInt(if (hasExplicit) 1 else 0)
            writeInt(if (hasPremium) 1 else 0)
            writeString(canonicalURL)
            // For example, false writes 1 then 0, while null writes a single 0 and resourceId
            // follows at once.
            if (isFavorite == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isFavorite) 1 else 0)
            }
            // Written last; the reader asserts it non-null with !!, as it does for name and
            // language.
            writeString(resourceId)
        }
    }
}
