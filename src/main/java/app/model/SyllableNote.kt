/*
 * Holds one note's value, start, end and syllable id, and lets Android pass it through a Parcel.
 * writeToParcel writes the four ints in a fixed order, and ParcelCreator reads them back in that
 * same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.jallevio.sdk.networking.models.Note

data class SyllableNote(
    val note: Int,
    val start: Int,
    val end: Int,
    val syllableId: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyllableNote> = ParcelCreator()
        fun fromNote(item: Note, syllableId: Int): SyllableNote {
            return SyllableNote(
                item.note,
                item.start,
                item.end,
                syllableId
            )
        }
    }

    override fun toString(): String {
        // Labels the output Note rather than the class name.
        return "Note(note=$note, start=$start, end=$end, syllableId=$syllableId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the reads in createFromParcel; swapping two writes would
     * silently swap the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(note)
        out.writeInt(start)
        out.writeInt(end)
        out.writeInt(syllableId)
    }

    class ParcelCreator : Parcelable.Creator<SyllableNote> {
        override fun createFromParcel(parcel: Parcel): SyllableNote {
            return SyllableNote(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SyllableNote?> {
            return arrayOfNulls(size)
        }
    }
}
