package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Song
import java.util.Date

class Song2(
    val id: Int,
    val hash: String,
    val created: Date,
    val updated: Date,
    val name: String,
    val originalName: String?,
    val language: String,
    val year: Int,
    val hasVocals: Boolean,
    val hasDuet: Boolean,
    val hasExplicit: Boolean,
    val hasPremium: Boolean,
    val duration: Int,
    val availableMarkets: List<String>,
    val author: String?,
    val composer: String?,
    val relatedUrl: String?,
    val canonicalUrl: String?,
    val copyrightArtist: String?,
    val copyrightOwner: String?,
    val originalLyrics: String?,
    val translatedLyrics: String?,
    val producers: String?,
    val publisher: String?,
    val resourceId: String
): Timestamped(), Identifiable, Parcelable {

    /**
     * Only SongFactory.create sets these. Reading any of these lateinit lists before assignment,
     * as on an instance rebuilt from a parcel, throws UninitializedPropertyAccessException.
     */
    lateinit var artists: List<Artist2>
    lateinit var genres: List<Genre2>
    lateinit var variants: List<BrivaVio>
    lateinit var image: List<Image2>
    /**
     * Returns the same list as image, so it throws under the same condition.
     */
    val images get() = image
    var copyrights: List<CopyrightInfo>? = null

    override val idText: String get() {
        return id.toString()
    }

    companion object SongFactory {
        /**
         * Forwards straight to create.
         */
        fun fromSong(item: Song) = create(item)
        fun create(item: Song): Song2 {
            val artists: List<Artist2> = item.artists.map {
                Artist2.create(it)
            }

            val genres: List<Genre2> = item.genres.map {
                Genre2.from(it)
            }

            // Each variant is given the parent song's id, which links it back to this song.
            val variants: List<BrivaVio> = item.variants.map {
                BrivaVio.fromVariant(it, item.id)
            }

            // Only the values of the source image field are kept, each tagged with the song id. A
            // null image field yields an empty list rather than null.
            val imageEntries: List<Image2> = item.image?.values?.map {
                Image2.from(it, songId = item.id)
            }?: emptyList()

            val copyrights: List<CopyrightInfo>? = item.copyrights?.map {
                CopyrightInfo.fromModel(it)
            }

            // The lists are assigned inside also before the instance is returned, so callers of
            // create always get fully initialized lateinit properties.
            val song = Song2(
                id = item.id,
                hash = item.hash,
                created = item.created,
                updated = item.updated,
                name = item.name,
                originalName = item.originalName,
                language = item.language,
                year = item.year,
                hasVocals = item.hasVocals,
                hasDuet = item.hasDuet,
                hasExplicit = item.hasExplicit,
                hasPremium = item.hasPremium,
                duration = item.duration,
                availableMarkets = item.availableMarkets,
                author = item.author,
                composer = item.composer,
                relatedUrl = item.relatedURL,
                canonicalUrl = item.canonicalURL,
                copyrightArtist = item.copyrightArtist,
                copyrightOwner = item.copyrightOwner,
                originalLyrics = item.originalLyrics,
                translatedLyrics = item.translatedLyrics,
                producers = item.producers,
                publisher = item.publisher,
                resourceId = item.resourceId
            ).also {
                it.artists = artists
                it.genres = genres
                it.variants = variants
                it.image = imageEntries
                it.copyrights = copyrights
            }
            return song
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Song2> = SongCreator()
    }

    /**
     * Compares every constructor field plus the related lists. An uninitialized lateinit list is
     * read as null, so two instances both lacking artists compare equal instead of throwing.
     * Anything that is not a Song2 falls through to the superclass equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Song2 -> {
                other.id == id &&
                other.hash == hash &&
                other.created == created &&
                other.updated == updated &&
                other.name == name &&
                other.originalName == originalName &&
                other.language == language &&
                other.year == year &&
                other.hasVocals == hasVocals &&
                other.hasDuet == hasDuet &&
                other.hasExplicit == hasExplicit &&
                other.hasPremium == hasPremium &&
                other.duration == duration &&
                other.availableMarkets == availableMarkets &&
                other.author == author &&
                other.composer == composer &&
                other.relatedUrl == relatedUrl &&
                other.canonicalUrl == canonicalUrl &&
                other.copyrightArtist == copyrightArtist &&
                other.copyrightOwner == copyrightOwner &&
                other.originalLyrics == originalLyrics &&
                other.translatedLyrics == translatedLyrics &&
                other.producers == producers &&
                other.publisher == publisher &&
                (if (other::artists.isInitialized) other.artists else null) == (if (::artists.isInitialized) artists else null) &&
                (if (other::genres.isInitialized) other.genres else null) == (if (::genres.isInitialized) genres else null) &&
                (if (other::variants.isInitialized) other.variants else null) == (if (::variants.isInitialized) variants else null) &&
                (if (other::image.isInitialized) other.image else null) == (if (::image.isInitialized) image else null) &&
                other.copyrights == copyrights &&
                other.resourceId == resourceId
            }
            else -> super.equals(other)
        }
    }

    /**
     * Hashes only constructor fields, a subset of what equals compares, so equal songs still hash
     * equally. A null string contributes 0, and a boolean contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + hash.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (originalName?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + year
        result = 31 * result + (if (hasVocals) 1 else 0)
        result = 31 * result + (if (hasDuet) 1 else 0)
        result = 31 * result + (if (hasExplicit) 1 else 0)
        result = 31 * result + (if (hasPremium) 1 else 0)
        result = 31 * result + duration
        result = 31 * result + availableMarkets.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (composer?.hashCode() ?: 0)
        result = 31 * result + (relatedUrl?.hashCode() ?: 0)
        result = 31 * result + (canonicalUrl?.hashCode() ?: 0)
        result = 31 * result + (copyrightArtist?.hashCode() ?: 0)
        result = 31 * result + (copyrightOwner?.hashCode() ?: 0)
        result = 31 * result + (originalLyrics?.hashCode() ?: 0)
        result = 31 * result + (translatedLyrics?.hashCode() ?: 0)
        result = 31 * result + (producers?.hashCode() ?: 0)
        result = 31 * result + (publisher?.hashCode() ?: 0)
        result = 31 * result + resourceId.hashCode()
        return result
    }

    /**
     * Reads only constructor fields and never touches the lateinit lists, so it does not throw on
     * a parceled copy.
     */
    override fun toString() = "Song(id=$id, hash=$hash, created=$created, updated=$updated, name=$name, originalName=$originalName, language=$language, year=$year, hasVocals=$hasVocals, hasDuet=$hasDuet, hasExplicit=$hasExplicit, hasPremium=$hasPremium, duration=$duration, availableMarkets=$availableMarkets, author=$author, composer=$composer, relatedURL=$relatedUrl, canonicalURL=$canonicalUrl, copyrightArtist=$copyrightArtist, copyrightOwner=$copyrightOwner, originalLyrics=$originalLyrics, translatedLyrics=$translatedLyrics, producers=$producers, publisher=$publisher, resourceId=$resourceId)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(hash)
        out.writeSerializable(created)
        out.writeSerializable(updated)
        out.writeString(name)
        out.writeString(originalName)
        out.writeString(language)
        out.writeInt(year)
        out.writeInt(if(hasVocals) 1 else 0)
        out.writeInt(if(hasDuet) 1 else 0)
        out.writeInt(if(hasExplicit) 1 else 0)
        out.writeInt(if(hasPremium) 1 else 0)
        out.writeInt(duration)
        out.writeStringList(availableMarkets)
        out.writeString(author)
        out.writeString(composer)
        out.writeString(relatedUrl)
        out.writeString(canonicalUrl)
        out.writeString(copyrightArtist)
        out.writeString(copyrightOwner)
        out.writeString(originalLyrics)
        out.writeString(translatedLyrics)
        out.writeString(producers)
        out.writeString(publisher)
        out.writeString(resourceId)
    }

    class SongCreator: Parcelable.Creator<Song2> {
        override fun createFromParcel(parcel: Parcel): Song2 {
            // Reads in writeToParcel's order. !! is applied only where the constructor needs a
            // non-null value, and any nonzero int reads back as true.
            return Song2(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Song2?> {
            return arrayOfNulls(size)
        }
    }
}
