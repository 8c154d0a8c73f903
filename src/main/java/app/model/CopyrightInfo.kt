package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Copyright

class CopyrightInfo(
    val id: Int,
    val name: String,
    val role: CopyrightRole
) : Timestamped(), Identifiable, Parcelable {
    override val idText: String
        get() = id.toString()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Combines the same three fields that equals compares, multiplying by 31 at each step so equal
     * objects always get equal hashes; for id 5, name hash h and role hash r the result is
     * (5*31+h)*31+r.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + role.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CopyrightInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (role != other.role) return false

        return true
    }

    override fun toString(): String {
        return "Copyright(id=$id, name=$name, role=$role)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // The role is stored by its enum constant name, not its apiValue, because createFromParcel
        // restores it with valueOf.
        out.writeString(role.name)
    }

    enum class CopyrightRole(private val apiValue: String) {
        UNKNOWN("unknown"),
        ARTIST("artist"),
        COPYRIGHT_OWNER("copyright_owner"),
        ORIGINAL_LYRICS("original_lyrics"),
        TRANSLATED_LYRICS("translated_lyrics"),
        PUBLISHER("publisher"),
        COMPOSER("composer"),
        PRODUCER("producer"),
        ARRANGER("arranger");
    }

    companion object CREATOR : Parcelable.Creator<CopyrightInfo> {
        fun fromModel(item: Copyright): CopyrightInfo {
            val copyright = item.let {
                CopyrightInfo(it.id, it.name, CopyrightRole.valueOf(it.role.toString()))
            }

            return copyright
        }

        override fun createFromParcel(parcel: Parcel): CopyrightInfo {
            val copyright = parcel.let {
                // The values are read in the order writeToParcel wrote them, and each !! throws if
                // a null string was read there.
                CopyrightInfo(it.readInt(), it.readString()!!, CopyrightRole.valueOf(it.readString()!!))
            }

            return copyright
        }

        override fun newArray(size: Int): Array<CopyrightInfo?> {
            return arrayOfNulls(size)
        }
    }
}
