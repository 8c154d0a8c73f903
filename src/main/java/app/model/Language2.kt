/*
 * Persists a language in Room keyed by its code. The code is also its idText, the only input to
 * equality and hashing, and the only value written to a parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core2.Buildable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Language

@androidx.annotation.Keep
@Entity(tableName = "languages")
class Language2(@PrimaryKey val code: String) : Timestamped(), Identifiable, Buildable<Language2>, Parcelable {

    override val idText: String
        get() = code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language2) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    /**
     * Returns a new instance with the same code, which compares equal to this one.
     */
    override fun build(): Language2 {
        return Language2(code)
    }

    override fun toString(): String {
        return "Language(code=$code)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the code is written, and createFromParcel reads that single string back, so the two
     * must stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
    }

    class LanguageCreator : Parcelable.Creator<Language2> {

        override fun createFromParcel(parcel: Parcel): Language2 {
            return Language2(parcel.readString())
        }

        override fun newArray(size: Int): Array<Language2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun fromLanguage(item: Language): Language2 {
            return Language2(item.code)
        }

        @JvmField val CREATOR = LanguageCreator()
    }
}
