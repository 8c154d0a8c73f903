/*
 * A lyric line for one singer, whose words come from create. create maps each SDK word through
 * LyricWord.create with the same singerId and then assigns words. Only singerId goes through the
 * parcel, so an unparcelled copy has words uninitialised. Equality treats uninitialised words as
 * null, and hashCode uses singerId alone, which equal lines always share.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.jallevio.sdk.networking.models.Line

class LineWithWords(
        val singerId: Int
) : Parcelable {
    companion object Factory {
        @JvmField val CREATOR = object : Parcelable.Creator<LineWithWords> {
            override fun createFromParcel(source: Parcel) = LineWithWords(source.readInt())
            override fun newArray(size: Int): Array<LineWithWords?> = arrayOfNulls(size)
        }

        fun create(item: Line, singerId: Int): LineWithWords {
            val words = item.words.map {
                LyricWord.create(it, singerId)
            }

            val result = LineWithWords(
                    singerId = singerId
            )

            // words is not a constructor parameter, so it is assigned after construction; a line
            // built any other way must set it before it is read.
            result.words = words
            return result
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // region equals, hashCode and toString
    @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse", "EqualsWhichDoesntCheckParameterClass")
    override fun equals(other: Any?): Boolean {
        return if (other !is LineWithWords) {
            super.equals(other)
        } else {
            // The isInitialized checks avoid the exception a lateinit read would throw; two lines
            // both lacking words compare equal on that field.
            tag == other.tag &&
            singerId == other.singerId &&
            (if (::words.isInitialized) words else null) == (if (other::words.isInitialized) other.words else null)
        }
    }

    override fun hashCode(): Int {
        return singerId
    }

    override fun toString(): String {
        return "Line(singerId=$singerId)"
    }
    // endregion

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only singerId is written, matching the single readInt in createFromParcel.
        dest.writeInt(singerId)
    }

    private var tag: Int = 0

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var words: List<LyricWord>
}
