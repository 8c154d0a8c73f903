/*
 * Holds one variant of a song as an immutable record and moves it between the SDK model, the
 * Android Parcel form and the store. fromVariant copies an SDK Variant, takes the song id from its
 * caller and fills the lateinit catalog. writeToParcel and ParcelCreator must write and read the
 * fields in the same order, with each nullable int sent as a presence flag followed by the value.
 * Equality and hashing cover the same fields and leave out start, end and catalog, so two variants
 * that differ only there compare equal. The catalog is not parcelled, so a copy read back from a
 * Parcel has it unset.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Variant
import java.util.Date

class BrivaVio(
    val variantId: Int,
    @get:JvmName("getCreatedAt") val created: Date,
    @get:JvmName("getUpdatedAt") val updated: Date,
    val hash: String,
    val catalogCode: String,
    val lyrics: String,
    val lyricsVersion: String,
    val duration: Int,
    val preview: String,
    val hasVocals: Boolean,
    val isDuet: Boolean,
    val isExplicit: Boolean,
    val isOriginal: Boolean,
    val isPremium: Boolean,
    val rating: Double,
    val availableMarkets: List<String>,
    val popularity: Double,
    val start: Int,
    val end: Int,
    val resourceId: String,
    val songId: Int?,
    val catalogId: Int?
) : Timestamped(), Identifiable, Parcelable {
    /** hasVocals in the form the song screen calls it. */
    fun hasVocals() = hasVocals


    /**
     * Identifiable's id is the variant id as decimal text, so variantId 42 gives "42".
     */
    override val idText get() = variantId.toString()

    /**
     * Set by fromVariant and not a constructor parameter. Reading it before any assignment throws
     * UninitializedPropertyAccessException, and syncVariants reads it for every variant it stores.
     */
    lateinit var catalog: CatalogItem

    override fun equals(other: Any?): Boolean {
        // Compares field by field. start and end are left out here and also in hashCode, so
        // objects that are equal still hash alike.
        if (other is BrivaVio) {
            return variantId == other.variantId &&
                    other.created == created &&
                    other.updated == updated &&
                    other.hash == hash &&
                    other.catalogCode == catalogCode &&
                    other.lyrics == lyrics &&
                    other.lyricsVersion == lyricsVersion &&
                    other.duration == duration &&
                    other.preview == preview &&
                    other.hasVocals == hasVocals &&
                    other.isDuet == isDuet &&
                    other.isExplicit == isExplicit &&
                    other.isOriginal == isOriginal &&
                    other.isPremium == isPremium &&
                    other.rating == rating &&
                    other.availableMarkets == availableMarkets &&
                    other.popularity == popularity &&
                    other.songId == songId &&
                    other.catalogId == catalogId &&
                    other.resourceId == resourceId
        } else {
            // Any object that is not a BrivaVio is handed to Timestamped's equals.
            return super.equals(other)
        }
    }

    /**
     * Folds the fields into a running value, multiplying by 31 before each one, in the order
     * equals compares them. For example, variantId 3 gives 31 * 3 + created.hashCode() after the
     * first step. A null songId or catalogId adds 0, and each boolean adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = variantId
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + hash.hashCode()
        result = 31 * result + catalogCode.hashCode()
        result = 31 * result + lyrics.hashCode()
        result = 31 * result + lyricsVersion.hashCode()
        result = 31 * result + duration
        result = 31 * result + preview.hashCode()
        result = 31 * result + if (hasVocals) 1 else 0
        result = 31 * result + if (isDuet) 1 else 0
        result = 31 * result + if (isExplicit) 1 else 0
        result = 31 * result + if (isOriginal) 1 else 0
        result = 31 * result + if (isPremium) 1 else 0
        result = 31 * result + rating.hashCode()
        result = 31 * result + availableMarkets.hashCode()
        result = 31 * result + popularity.hashCode()
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + (songId?.hashCode() ?: 0)
        result = 31 * result + (catalogId?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is labelled Variant, shows start and end unlike equals, and carries the full
     * lyrics.
     */
    override fun toString(): String {
        return "Variant(id=${variantId}, created=${created}, updated=${updated}, hash=${hash}, catalogCode=${catalogCode}, lyrics=${lyrics}, lyricsVersion=${lyricsVersion}, duration=${duration}, preview=${preview}, hasVocals=${hasVocals}, isDuet=${isDuet}, isExplicit=${isExplicit}, isOriginal=${isOriginal}, isPremium=${isPremium}, rating=${rating}, availableMarkets=${availableMarkets}, popularity=${popularity}, start=${start}, end=${end}, resourceId=${resourceId}, songId=${songId}, catalogId=${catalogId})"
    }

    override fun describeContents() = 0

    /**
     * The write order here is the wire format, because createFromParcel reads the same fields in
     * the same order. Adding or moving a field needs the same change in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(variantId)
        writeSerializable(created)
        writeSerializable(updated)
        writeString(hash)
        writeString(catalogCode)
        writeString(lyrics)
        writeString(lyricsVersion)
        writeInt(duration)
        writeString(preview)
        // Booleans go out as 1 or 0, and the reader treats any non-zero int as true.
        writeInt(if (hasVocals) 1 else 0)
        writeInt(if (isDuet) 1 else 0)
        writeInt(if (isExplicit) 1 else 0)
        writeInt(if (isOriginal) 1 else 0)
        writeInt(if (isPremium) 1 else 0)
        writeDouble(rating)
        writeStringList(availableMarkets)
        writeDouble(popularity)
        writeInt(start)
        writeInt(end)
        writeString(resourceId)
        // A nullable int is written as a presence flag, then the value: songId 42 writes 1 and
        // then 42, while null writes only 0. The reader therefore takes one or two ints depending
        // on the flag.
        if (songId != null) {
            writeInt(1)
            writeInt(songId)
        } else {
            writeInt(0)
        }
        if (catalogId != null) {
            writeInt(1)
            writeInt(catalogId)
        } else {
            writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<BrivaVio> {
        /**
         * The !! calls throw NullPointerException if a string or list slot holds null. The Date
         * casts depend on writeToParcel having put Date objects in those slots.
         */
        override fun createFromParcel(parcel: Parcel): BrivaVio = with(parcel) {
            BrivaVio(
                variantId = readInt(),
                created = readSerializable() as Date,
                updated = readSerializable() as Date,
                hash = readString()!!,
                catalogCode = readString()!!,
                lyrics = readString()!!,
                lyricsVersion = readString()!!,
                duration = readInt(),
                preview = readString()!!,
                hasVocals = readInt() != 0,
                isDuet = readInt() != 0,
                isExplicit = readInt() != 0,
                isOriginal = readInt() != 0,
                isPremium = readInt() != 0,
                rating = readDouble(),
                availableMarkets = createStringArrayList()!!,
                popularity = readDouble(),
                start = readInt(),
                end = readInt(),
                resourceId = readString()!!,
                songId = if (readInt() != 0) readInt() else null,
                catalogId = if (readInt() != 0) readInt() else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BrivaVio>(size)
    }

    companion object {
        /**
         * songId comes from the caller rather than the SDK item. catalogId and catalog are both
         * taken from item.catalog, so the id and the object refer to the same catalog.
         */
        fun fromVariant(item: Variant, songId: Int): BrivaVio {
            return BrivaVio(
                variantId = item.id,
                created = item.created,
                updated = item.updated,
                hash = item.hash,
                catalogCode = item.catalogCode,
                lyrics = item.lyrics,
                lyricsVersion = item.lyricsVersion,
                duration = item.duration,
                preview = item.preview,
                hasVocals = item.hasVocals,
                isDuet = item.isDuet,
                isExplicit = item.isExplicit,
                isOriginal = item.isOriginal,
                isPremium = item.isPremium,
                rating = item.rating,
                availableMarkets = item.availableMarkets,
                popularity = item.popularity,
                start = item.start,
                end = item.end,
                resourceId = item.resourceId,
                songId = songId,
                catalogId = item.catalog.id
            ).apply {
                // Set in apply because catalog cannot be passed to the constructor; this makes the
                // result ready for syncVariants.
                this.catalog = CatalogItem.fromCatalog(item.catalog)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BrivaVio> = ParcelCreator()
    }
}
