/*
 * Holds one catalog entry (id, name, prefix). fromCatalog builds it from the networking Catalog
 * model, and it travels between Android components as a Parcelable whose CREATOR reads the fields
 * back in the order writeToParcel wrote them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Catalog

/**
 * As a data class, its generated equals, hashCode and copy use only id, name and prefix, not any
 * state inherited from Timestamped.
 */
data class CatalogItem(
    val id: Int,
    val name: String,
    val prefix: String
): Timestamped(), Identifiable, Parcelable {

    override val idText: String get() {
        return id.toString()
    }

    override fun toString(): String {
        return "Catalog(id=$id, name=$name, prefix=$prefix)"
    }

    /**
     * The order is id, name, prefix, and createFromParcel must read in this same order; its !!
     * reads throw if a null string arrives.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(prefix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogItem> = object: Parcelable.Creator<CatalogItem> {
            override fun createFromParcel(parcel: Parcel): CatalogItem {
                return CatalogItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CatalogItem?> {
                return arrayOfNulls(size)
            }
        }

        fun fromCatalog(item: Catalog) = CatalogItem(
            item.id,
            item.name,
            item.prefix
        )
    }
}
