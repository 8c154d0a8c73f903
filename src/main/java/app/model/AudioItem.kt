/*
 * Holds one audio entry's fields and moves them between the SDK's Audio model and Android parcels.
 * AudioFactory.create copies an Audio response into an AudioItem tagged with a caller-supplied
 * variantId. writeToParcel flattens every field in a fixed order, and AudioCreator reads them back
 * in that same order to rebuild an equal instance. Equality, hashing and toString cover all ten
 * constructor fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Audio

class AudioItem(
    private val id: Int,
    val file: String,
    private val bitrate: Int,
    val type: AudioType,
    private val pitch: Int,
    private val mimetype: String,
    private val start: Int,
    private val end: Int,
    private val resourceId: String,
    private val variantId: Int
): Timestamped(), Identifiable, Parcelable {
    /**
     * Exposes the numeric id as text for Identifiable, so id 42 gives "42".
     */
    override val idText: String get() {
        return id.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the wire format that createFromParcel reads back in exactly the same
     * order, so adding, removing or reordering a write needs the same change there. The type is
     * written by its constant name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(file)
        out.writeInt(bitrate)
        out.writeString(type.name)
        out.writeInt(pitch)
        out.writeString(mimetype)
        out.writeInt(start)
        out.writeInt(end)
        out.writeString(resourceId)
        out.writeInt(variantId)
    }

    class AudioCreator: Parcelable.Creator<AudioItem> {
        override fun createFromParcel(parcel: Parcel): AudioItem {
            // Each !! throws NullPointerException if a string slot holds null. AudioType.valueOf
            // throws IllegalArgumentException if the stored name matches no constant.
            return AudioItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                AudioType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AudioItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioItem) return false

        if (id != other.id) return false
        if (file != other.file) return false
        if (bitrate != other.bitrate) return false
        if (type != other.type) return false
        if (pitch != other.pitch) return false
        if (mimetype != other.mimetype) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (resourceId != other.resourceId) return false
        if (variantId != other.variantId) return false

        return true
    }

    /**
     * Combines the same ten fields that equals compares, using the usual multiplier of 31, so
     * equal items always hash equally.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + file.hashCode()
        result = 31 * result + bitrate
        result = 31 * result + type.hashCode()
        result = 31 * result + pitch
        result = 31 * result + mimetype.hashCode()
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + variantId
        return result
    }

    override fun toString(): String {
        return "Audio(id=$id, file=$file, bitrate=$bitrate, type=$type, pitch=$pitch, mimetype=$mimetype, start=$start, end=$end, resourceId=$resourceId, variantId=$variantId)"
    }

    enum class AudioType(private val value: String) {
        VOCAL("song-cover"),
        INSTRUMENTAL("song-normal");
    }

    companion object AudioFactory {

        @JvmField
        val CREATOR: Parcelable.Creator<AudioItem> =
            AudioCreator()

        /**
         * The type is matched by its string form, so valueOf throws IllegalArgumentException
         * unless item.type.toString() is exactly VOCAL or INSTRUMENTAL; the enum's string values
         * play no part.
         */
        fun create(item: Audio, variantId: Int): AudioItem {
            return AudioItem(
                id = item.id,
                file = item.file,
                bitrate = item.bitrate,
                type = AudioType.valueOf(item.type.toString()),
                pitch = item.pitch,
                mimetype = item.mimetype,
                start = item.start,
                end = item.end,
                resourceId = item.resourceId,
                variantId = variantId,
            )
        }
    }
}
