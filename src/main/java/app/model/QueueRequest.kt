/*
 * Holds one singer's song request in a venue queue, built either from an SDK VenueQueueRequest by
 * create or from a Parcel by ParcelCreator. The eleven constructor values are fixed, while singer,
 * song and queue are lateinit and only create assigns them, so an instance made by the constructor
 * or read from a Parcel has them unset. equals compares the constructor values and treats an unset
 * lateinit as null. writeToParcel and createFromParcel must keep the same field order, or every
 * later read is shifted.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.VenueQueueRequest

class QueueRequest(
    val id: String,
    val state: RequestState,
    val pitch: Int,
    val tempo: Int,
    val singerPseudonym: String,
    val minutesUntilStart: Int?,
    val singersAhead: Int?,
    val resourceId: String,
    val userId: Int?,
    val requestedSongId: Int?,
    val venueQueueId: Int?
) : Identifiable, Timestamped(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueueRequest> = ParcelCreator()

        /**
         * index is used only by VenueQueueInfo.fromVenueQueue; RequestState.valueOf throws
         * IllegalArgumentException unless the SDK state's toString exactly matches a constant name
         * such as PENDING.
         */
        fun create(vqr: VenueQueueRequest, index: Int): QueueRequest {
            val queueRequest = QueueRequest(
                id = vqr.id,
                state = RequestState.valueOf(vqr.state.toString()),
                pitch = vqr.pitch,
                tempo = vqr.tempo,
                singerPseudonym = vqr.singerPseudonym,
                minutesUntilStart = vqr.minutesUntilStart,
                singersAhead = vqr.singersAhead,
                resourceId = vqr.resourceId,
                userId = vqr.singer.id,
                requestedSongId = vqr.song.id,
                venueQueueId = vqr.queue.id
            )

            // These three are not constructor parameters, so they are assigned after construction;
            // userId, requestedSongId and venueQueueId above are copied from the ids of the same
            // SDK objects.
            queueRequest.singer = AppUser.fromUser(vqr.singer)
            queueRequest.song = RequestedSong2.from(vqr.song)
            queueRequest.queue = VenueQueueInfo.fromVenueQueue(vqr.queue, index)

            return queueRequest
        }
    }

    /**
     * Reading this before create assigns it throws UninitializedPropertyAccessException; the same
     * holds for song and queue.
     */
    lateinit var singer: AppUser

    lateinit var song: RequestedSong2

    lateinit var queue: VenueQueueInfo

    override val idText: String
        get() = id

    /** The state, and its values, by the names the venue requests read them. */
    val status get() = state
    /**
     * Aliases that point at the same RequestState constants, so Status.PENDING ==
     * RequestState.PENDING.
     */
    object Status {
        val PENDING = RequestState.PENDING
        val ACCEPTED = RequestState.ACCEPTED
        val DENIED = RequestState.DENIED
    }

    /**
     * label is stored but not read here; conversion uses the constant's name through valueOf and
     * name.
     */
    enum class RequestState (private val label: String) {
        PENDING("pending"),
        ACCEPTED("accepted"),
        DENIED("denied");
    }

    /**
     * Each lateinit is read only after an isInitialized check, so comparing a parceled copy with
     * an instance from create never throws, but they are unequal because null meets a set value.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is QueueRequest) {
            other.id == id &&
                other.state == state &&
                other.pitch == pitch &&
                other.tempo == tempo &&
                other.singerPseudonym == singerPseudonym &&
                other.minutesUntilStart == minutesUntilStart &&
                other.singersAhead == singersAhead &&
                other.userId == userId &&
                other.requestedSongId == requestedSongId &&
                other.venueQueueId == venueQueueId &&

                (if (other::singer.isInitialized) other.singer else null) == (if (::singer.isInitialized) singer else null) &&
                (if (other::song.isInitialized) other.song else null) == (if (::song.isInitialized) song else null) &&
                (if (other::queue.isInitialized) other.queue else null) == (if (::queue.isInitialized) queue else null) &&
                other.resourceId == resourceId
        } else
            super.equals(other)
    }

    /**
     * Uses only the constructor values; since equals checks all of these plus the lateinit fields,
     * equal objects still get equal hashes.
     */
    override fun hashCode(): Int {
        var hashCode = id.hashCode()
        hashCode = 31 * hashCode + state.hashCode()
        hashCode = 31 * hashCode + pitch
        hashCode = 31 * hashCode + tempo
        hashCode = 31 * hashCode + singerPseudonym.hashCode()
        hashCode = 31 * hashCode + (minutesUntilStart?.hashCode() ?: 0)
        hashCode = 31 * hashCode + (singersAhead?.hashCode() ?: 0)
        hashCode = 31 * hashCode + resourceId.hashCode()
        hashCode = 31 * hashCode + (userId?.hashCode() ?: 0)
        hashCode = 31 * hashCode + (requestedSongId?.hashCode() ?: 0)
        hashCode = 31 * hashCode + (venueQueueId?.hashCode() ?: 0)
        return hashCode
    }

    /**
     * Prints only the constructor values, so no lateinit field is read and an unset one cannot
     * throw here.
     */
    override fun toString(): String {
        return "VenueQueueRequest(id=$id, state=$state, pitch=$pitch, tempo=$tempo, singerPseudonym=$singerPseudonym, minutesUntilStart=$minutesUntilStart, singersAhead=$singersAhead, resourceId=$resourceId, userId=$userId, requestedSongId=$requestedSongId, venueQueueId=$venueQueueId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constructor values are written; singer, song and queue are not, so a copy read back
     * from the Parcel has them unset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(state.name)
        dest.writeInt(pitch)
        dest.writeInt(tempo)
        dest.writeString(singerPseudonym)

        // Each nullable Int is written as a presence flag then the value: minutesUntilStart = 5
        // writes 1 then 5, while null writes just 0.
        if (minutesUntilStart == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(minutesUntilStart)
        }

        if (singersAhead == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(singersAhead)
        }

        dest.writeString(resourceId)

        if (userId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(userId)
        }

        if (requestedSongId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(requestedSongId)
        }

        if (venueQueueId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(venueQueueId)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; each nullable Int consumes its flag and
     * reads a second Int only when the flag is not 0, and !! throws NullPointerException if a
     * string comes back null.
     */
    class ParcelCreator : Parcelable.Creator<QueueRequest> {
        override fun createFromParcel(parcel: Parcel): QueueRequest {
            return QueueRequest(
                parcel.readString()!!,
                RequestState.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls sized for the caller to fill.
         */
        override fun newArray(size: Int): Array<QueueRequest?> {
            return arrayOfNulls(size)
        }
    }
}
