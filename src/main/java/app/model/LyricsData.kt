/*
 * Stores one lyrics record, a LyricsMeta block plus a singer list, for a given variant and song,
 * converted from the networking Lyrics model by fromLyrics. LyricsData and its nested LyricsMeta
 * are both Parcelable: the outer class writes its ints and hands the meta block to
 * LyricsMeta.writeToParcel, and its CREATOR reads them back in the same order through
 * LyricsMeta.CREATOR. Only constructor values cross the parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Lyrics

class LyricsData(
    val format: Int,
    val meta: LyricsMeta,
    val variantId: Int,
    val songId: Int
) : Timestamped(), Identifiable, Parcelable {

    /**
     * Only settable inside this class and not written to the parcel, so a copy made by CREATOR has
     * id 0.
     */
    var id: Int = 0
        private set

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException; fromLyrics sets
     * it, but createFromParcel does not.
     */
    lateinit var singers: List<SingerEntry>

    /**
     * An uninitialized singers counts as null, so two objects both lacking singers can match,
     * while one with singers set never equals one without; non-LyricsData arguments go to the
     * superclass equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LyricsData) {
            other.id == id &&
            other.format == format &&
            other.meta == meta &&
            other.variantId == variantId &&
            other.songId == songId &&
            (if (other::singers.isInitialized) other.singers else null) == (if (::singers.isInitialized) singers else null)
        } else super.equals(other)
    }

    override val idText: String get() {
        return id.toString()
    }

    /**
     * Covers only format, meta, variantId and songId, a subset of what equals checks, so equal
     * objects still hash alike; two objects differing only in id share a hash yet are unequal.
     */
    override fun hashCode(): Int {
        var result = format
        result = result * 31 + meta.hashCode()
        result = result * 31 + variantId
        result = result * 31 + songId

        return result
    }

    override fun toString(): String {
        return "Lyrics(format=$format, meta=$meta, variantId=$variantId, songId=$songId)" // Does not include singers
    }

    /**
     * The field order here must match the reads in createFromParcel; neither id nor singers is
     * written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(format)
        meta.writeToParcel(out, flags)
        out.writeInt(variantId)
        out.writeInt(songId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LyricsData> = object: Parcelable.Creator<LyricsData> {
            override fun createFromParcel(parcel: Parcel): LyricsData {
                // Reads format, then lets LyricsMeta.CREATOR consume the whole meta block, then
                // variantId and songId, so any change to the write order must be mirrored here.
                return LyricsData(
                    parcel.readInt(),
                    LyricsMeta.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LyricsData?> {
                return arrayOfNulls(size)
            }
        }

        fun fromLyrics(item: Lyrics, variantId: Int, songId: Int): LyricsData {
            val lyrics = LyricsData(
                item.format,
                LyricsMeta.fromMeta(item.meta),
                variantId,
                songId
            )
            lyrics.singers = item.singers.map { SingerEntry.fromSinger(it, lyrics.id) }
            return lyrics
        }
    }

    /**
     * Holds descriptive metadata; equality and hashing cover all nine fields, and artists and
     * genres compare as lists, so element order matters.
     */
    class LyricsMeta(
        val name: String,
        val artists: List<String>,
        val genres: List<String>,
        val language: String,
        val year: Int,
        val duet: Boolean,
        val start: Int?,
        val end: Int?,
        val duration: Int
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LyricsMeta) return false

            if (name != other.name) return false
            if (artists != other.artists) return false
            if (genres != other.genres) return false
            if (language != other.language) return false
            if (year != other.year) return false
            if (duet != other.duet) return false
            if (start != other.start) return false
            if (end != other.end) return false
            return duration == other.duration
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = result * 31 + artists.hashCode()
            result = result * 31 + genres.hashCode()
            result = result * 31 + language.hashCode()
            result = result * 31 + year
            result = result * 31 + (if (duet) 1 else 0)
            result = result * 31 + (start?.hashCode() ?: 0)
            result = result * 31 + (end?.hashCode() ?: 0)
            result = result * 31 + duration

            return result
        }

        override fun toString(): String {
            return "Meta(name=$name, artists=$artists, genres=$genres, language=$language, year=$year, duet=$duet, start=$start, end=$end, duration=$duration)"
        }

        /**
         * start and end are nullable, so each is written as a presence flag followed by the value
         * only when present: start=null writes 0, while start=42 writes 1 and then 42. duet goes
         * out as 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeStringList(artists)
            out.writeStringList(genres)
            out.writeString(language)
            out.writeInt(year)
            out.writeInt(if (duet) 1 else 0)

            if (start == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(start)
            }

            if (end == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(end)
            }

            out.writeInt(duration)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LyricsMeta> = object: Parcelable.Creator<LyricsMeta> {
                override fun createFromParcel(parcel: Parcel): LyricsMeta {
                    // Reads must follow writeToParcel exactly: for start and end the first readInt
                    // is the presence flag, and the second readInt runs only when that flag is
                    // non-zero. duet is true for any non-zero int.
                    return LyricsMeta(
                        parcel.readString()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<LyricsMeta?> {
                    return arrayOfNulls(size)
                }
            }

            fun fromMeta(item: Lyrics.Meta): LyricsMeta {
                return LyricsMeta(
                    item.name,
                    item.artists,
                    item.genres,
                    item.language,
                    item.year,
                    item.duet,
                    item.start,
                    item.end,
                    item.duration
                )
            }
        }
    }
}
