/*
 * Turns a networking genre into a parcelable model, copying scalar fields through the constructor
 * and attaching the image bank afterwards in from. writeToParcel and createFromParcel share one
 * field order: id, name, a presence flag with the isPrimary value, then imageBankId. imagebank is
 * never parcelled, so reading it on an unparcelled copy throws until it is assigned.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Genre

data class Genre2(
    val id: Int,
    val name: String,
    @get:JvmName("getIsPrimary") val isPrimary: Boolean?,
    val imageBankId: Int
) : Timestamped(), Identifiable, Parcelable {

    override val idText get() = id.toString()

    companion object {

        fun from(item: Genre) = Genre2(
            id = item.id,
            name = item.name,
            isPrimary = item.isPrimary,
            imageBankId = item.imagebank.id
        ).apply {
            imagebank = ImageBankItem.FACTORY.fromImageBank(item.imagebank)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Genre2> {

            override fun newArray(size: Int) = arrayOfNulls<Genre2>(size)

            override fun createFromParcel(parcel: Parcel) = Genre2(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                // A leading 0 marks a missing value; otherwise the value itself follows.
                isPrimary = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                imageBankId = parcel.readInt()
            )
        }
    }

    /**
     * Declared outside the constructor, so the generated copy and hashCode ignore it and a copy
     * starts with it uninitialized.
     */
    lateinit var imagebank: ImageBankItem

    // Equality also compares the image bank, which is set after construction.
    override fun equals(other: Any?): Boolean =
        if (other is Genre2) {
            other.id == id && other.name == name && other.isPrimary == isPrimary &&
                other.imageBankId == imageBankId &&
                (if (other::imagebank.isInitialized) other.imagebank else null) == (if (::imagebank.isInitialized) imagebank else null)
        } else {
            super.equals(other)
        }

    override fun toString() =
        "Genre(id=$id, name=$name, isPrimary=$isPrimary, imageBankId=$imageBankId)"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0, so the
        // reader checks the flag before reading another int.
        if (isPrimary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPrimary) 1 else 0)
        }
        out.writeInt(imageBankId)
    }
}
