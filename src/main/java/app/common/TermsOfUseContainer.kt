/*
 * Parcelable holder whose only field is a Unit?, so it can travel in an Intent or Bundle. Writing
 * stores a single int marker, and reading consumes it and always rebuilds the holder with Unit, so
 * a null field comes back as Unit.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable

data class TermsOfUseContainer(
    val unit: Unit?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The only possible value is Unit, so a marker is enough
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsOfUseContainer> = object : Parcelable.Creator<TermsOfUseContainer> {

            override fun createFromParcel(parcel: Parcel): TermsOfUseContainer {
                // Reading the marker keeps the parcel position in step with the single write in
                // writeToParcel.
                parcel.readInt()
                return TermsOfUseContainer(Unit)
            }

            override fun newArray(size: Int): Array<TermsOfUseContainer?> {
                return arrayOfNulls(size)
            }

        }
    }
}
