/*
 * Groups a lyric line's syllables under its line id, built from a network Word through create.
 * Syllables are assigned after construction, so a word restored from a parcel has them
 * uninitialized.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.jallevio.sdk.networking.models.Word

class LyricWord(private val lineId: Int) : Parcelable {
    lateinit var syllables: List<LyricSyllable>
    private var extra = 0

    /**
     * An uninitialized syllables list compares as null, so two unfilled words with equal lineId
     * and extra are equal.
     */
    override fun equals(other: Any?) = if (other is LyricWord) {
        other.extra == extra && other.lineId == lineId &&
            (if (other::syllables.isInitialized) other.syllables else null) == (if (::syllables.isInitialized) syllables else null)
    } else {
        super.equals(other)
    }

    override fun hashCode() = lineId

    override fun toString() = "Word(lineId=$lineId)"

    // Only the line id is parceled; syllables are not restored from a parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lineId)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Each syllable receives lineId as its wordId.
         */
        fun create(item: Word, lineId: Int) =
            LyricWord(lineId).apply { syllables = item.syllables.map { LyricSyllable.create(it, lineId) } }

        @JvmField val CREATOR: Parcelable.Creator<LyricWord> = WordCreator()
    }

    class WordCreator : Parcelable.Creator<LyricWord> {
        override fun createFromParcel(source: Parcel) = LyricWord(source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<LyricWord>(size)
    }
}
