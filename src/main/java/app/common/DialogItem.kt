/*
 * Carries the text, icon resource and flags of one dialog entry, and writes and reads them through
 * a Parcel so the entry can travel in Android bundles.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class DialogItem(
    val title: String? = null,
    @DrawableRes val icon: Int = -1,
    val isEnabled: Boolean = true,
    val isPremiumFeatureEnabled: Boolean = true,
    val isActive: Boolean = false
) : Parcelable {

    /**
     * The read order in createFromParcel must match this write order, and booleans are stored as 1
     * or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(icon)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt((if (isPremiumFeatureEnabled) 1 else 0))
        dest.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DialogItem> {
        override fun createFromParcel(parcel: Parcel): DialogItem {
            return DialogItem(
                title = parcel.readString(),
                icon = parcel.readInt(),
                isEnabled = parcel.readInt() != 0,
                isPremiumFeatureEnabled = parcel.readInt() != 0,
                isActive = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DialogItem?> {
            return arrayOfNulls(size)
        }
    }
}
