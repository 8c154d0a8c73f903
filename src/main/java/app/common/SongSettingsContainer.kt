/*
 * Bundles a chosen variant, pitch, track version and song into a Parcelable so the selection can
 * be passed between Android components. writeToParcel and createFromParcel must keep the same
 * field order: variant, pitch, track name, song.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable
import app.model.Song2
import app.model.BrivaVio
import com.jallevio.sdk.networking.models.VariantPreferences

data class SongSettingsContainer(
    val variant: BrivaVio,
    val pitch: Int, val track:
    VariantPreferences.TrackVersion, val song: Song2
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(variant, flags)
        dest.writeInt(pitch)
        // The track is written by its enum name and read back with valueOf, which throws if the
        // name is not a TrackVersion constant.
        dest.writeString(track.name)
        dest.writeParcelable(song, flags)
    }

    class SongSettingsContainerCreator : Parcelable.Creator<SongSettingsContainer> {
        override fun createFromParcel(parcel: Parcel): SongSettingsContainer {
            return SongSettingsContainer(
                parcel.readParcelable(SongSettingsContainer::class.java.classLoader)!!,
                parcel.readInt(),
                VariantPreferences.TrackVersion.valueOf(parcel.readString()!!),
                parcel.readParcelable(SongSettingsContainer::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SongSettingsContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SongSettingsContainerCreator()
    }
}
