/*
 * Holds one timed lyric syllable with its word id and optional notes, built from a network
 * Syllable through create and passed between Android components as a Parcelable. Only start, end,
 * text and wordId go into a parcel, so notes come back null after a round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.jallevio.sdk.networking.models.Syllable

class LyricSyllable(val start: Int, val end: Int, val text: String, private val wordId: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(end)
        parcel.writeString(text)
        parcel.writeInt(wordId)
    }

    private var rank = 0

    var notes: List<SyllableNote>? = null

    /**
     * Equality also compares rank and notes, which hashCode leaves out; any other type falls back
     * to identity equality from Any.
     */
    override fun equals(other: Any?) = if (other is LyricSyllable) {
        other.rank == rank && other.start == start && other.end == end && other.text == text &&
            other.wordId == wordId && other.notes == notes
    } else {
        super.equals(other)
    }

    override fun hashCode() = ((start * 31 + end) * 31 + text.hashCode()) * 31 + wordId

    override fun toString() = "Syllable(start=$start, end=$end, text=$text, wordId=$wordId)"

    override fun describeContents() = 0

    class SyllableCreator : Parcelable.Creator<LyricSyllable> {
        /**
         * Reads the fields in the same order writeToParcel wrote them, so both must change
         * together.
         */
        override fun createFromParcel(source: Parcel) = LyricSyllable(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<LyricSyllable>(size)
    }

    companion object {
        /**
         * Notes stay null when the source has none; otherwise each is tagged with the same wordId.
         */
        fun create(item: Syllable, wordId: Int) = LyricSyllable(
            item.start,
            item.end,
            item.text,
            wordId,
        )
            .apply { notes = item.notes?.map { SyllableNote.fromNote(it, wordId) } }

        @JvmField val CREATOR: Parcelable.Creator<LyricSyllable> = SyllableCreator()
    }
}
