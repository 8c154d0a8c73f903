/*
 * Wraps a variant, its song and an optional rating so they can travel in a Parcel. writeToParcel
 * and createFromParcel must keep the same order: variant, song, a presence int, then the rating
 * only when that int is 1.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable
import app.model.Song2
import app.model.BrivaVio

data class VariantContainer(
    val variant: BrivaVio,
    val song: Song2,
    val rating: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(variant, flags)
        parcel.writeParcelable(song, flags)
        // presence flag followed by the value
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantContainer> {
        /**
         * The !! makes reading fail with an exception when a parcelable was written as null. A
         * presence int of 0 restores a null rating without reading a second int.
         */
        override fun createFromParcel(parcel: Parcel): VariantContainer {
            return VariantContainer(
                parcel.readParcelable<BrivaVio>(VariantContainer::class.java.classLoader)!!,
                parcel.readParcelable<Song2>(VariantContainer::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VariantContainer?> {
            return arrayOfNulls(size)
        }
    }
}
