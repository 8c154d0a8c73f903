/*
 * A parcelable singer part of a lyrics set. It is built from an SDK Singer by turning each line
 * into a LineWithWords tagged with the lyrics id. Only the role name and lyrics id go through a
 * parcel, so an entry read back still has uninitialized lines. Equality also checks revision and
 * lines.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.jallevio.sdk.networking.models.Singer

class SingerEntry(val role: Role, private val lyricsId: Int) : Parcelable {
    private var revision = 0
    lateinit var lines: List<LineWithWords>
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(role.name)
        out.writeInt(lyricsId)
    }

    enum class Role(private val label: String) {
        MALE("male"), FEMALE("female"), TOGETHER("together"), UNKNOWN("unknown");
    }

    class SingerCreator : Parcelable.Creator<SingerEntry> {
        override fun createFromParcel(parcel: Parcel): SingerEntry {
            // readString()!! throws on a null string, and valueOf throws if the name matches no
            // Role constant.
            return SingerEntry(Role.valueOf(parcel.readString()!!), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SingerEntry?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SingerEntry) {
            val otherElement = other
            otherElement.revision == revision &&
                    otherElement.role == role &&
                    otherElement.lyricsId == lyricsId &&
                    (if (otherElement::lines.isInitialized) otherElement.lines else null) == (if (::lines.isInitialized) lines else null)
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        var result = role.hashCode()
        // Hashes only role and lyricsId, which equal entries always share.
        result = 31 * result + lyricsId
        return result
    }

    override fun toString(): String {
        return "Singer(role=$role, lyricsId=$lyricsId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingerEntry> = SingerCreator()
        fun fromSinger(item: Singer, lyricsId: Int): SingerEntry {
            val lines: MutableList<LineWithWords> = ArrayList()
            for (line in item.lines) {
                lines.add(LineWithWords.create(line, lyricsId))
            }
            // The SDK role's string must match a Role constant name exactly, or valueOf throws.
            val e = SingerEntry(Role.valueOf(item.role.toString()), lyricsId)
            e.lines = lines
            return e
        }
    }
}
