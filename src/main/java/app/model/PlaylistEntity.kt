/*
 * Holds one playlist's scalar fields plus its image lists and owning user, built from the SDK
 * Playlist by fromModel and passed between Android components as a Parcelable. The constructor
 * takes the twelve scalar values; image, coverImage, backgroundImage and user are lateinit and are
 * assigned afterwards, which fromModel does in its apply block. writeToParcel and createFromParcel
 * carry only the twelve constructor values, so an instance read back from a Parcel has those
 * lateinit properties unset, and reading them throws until they are assigned.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Playlist

class PlaylistEntity(
    val id: Int,
    val hash: String,
    val title: String,
    val entryCount: Int,
    val availability: Availability,
    val description: String,
    val language: String?,
    @get:JvmName("getEntriesUrl") val entriesURL: String,
    val isOfficial: Boolean,
    @get:JvmName("getCanonicalUrl") val canonicalURL: String?,
    val resourceId: String,
    val userId: Int
) : Timestamped(), Identifiable, Parcelable {
    override val idText: String
        get() = id.toString()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which is
     * what happens on an instance from createFromParcel.
     */
    lateinit var image: List<Image2>
    /**
     * A read-only alias that returns the same list as image.
     */
    val images get() = image
    lateinit var coverImage: List<Image2>
    lateinit var backgroundImage: List<Image2>
    lateinit var user: AppUser

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Each lateinit property is compared as null when it is unset, so equals never throws on a
        // parceled instance. Two instances with both lists unassigned match, but one unset and one
        // set, even to an empty list, do not.
        return if (other is PlaylistEntity) {
            other.id == id &&
                    other.hash == hash &&
                    other.title == title &&
                    other.entryCount == entryCount &&
                    other.availability == availability &&
                    other.description == description &&
                    other.language == language &&
                    other.entriesURL == entriesURL &&
                    other.isOfficial == isOfficial &&
                    other.canonicalURL == canonicalURL &&
                    other.userId == userId &&
                    (if (other::image.isInitialized) other.image else null) == (if (::image.isInitialized) image else null) &&
                    (if (other::coverImage.isInitialized) other.coverImage else null) == (if (::coverImage.isInitialized) coverImage else null) &&
                    (if (other::backgroundImage.isInitialized) other.backgroundImage else null) == (if (::backgroundImage.isInitialized) backgroundImage else null) &&
                    other.resourceId == resourceId &&
                    (if (other::user.isInitialized) other.user else null) == (if (::user.isInitialized) user else null)
        } else {
            // Arguments that are not a PlaylistEntity are handed to the superclass equals.
            super.equals(other)
        }
    }

    /**
     * Hashes only the constructor values and leaves the lateinit lists and user out, so it never
     * reads an unset property. Objects that are equal under equals still share a hash, because
     * they agree on every field hashed here. A null language or canonicalURL contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + hash.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + entryCount
        result = 31 * result + availability.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + entriesURL.hashCode()
        result = 31 * result + (if (isOfficial) 1 else 0)
        result = 31 * result + (canonicalURL?.hashCode() ?: 0)
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + userId
        return result
    }

    override fun toString(): String {
        return "Playlist(id=$id, hash=$hash, title=$title, entryCount=$entryCount, availability=$availability, description=$description, language=$language, entriesURL=$entriesURL, isOfficial=$isOfficial, canonicalURL=$canonicalURL, resourceId=$resourceId, userId=$userId)"
    }

    /**
     * The nullable language and canonicalURL go through writeString, which accepts null.
     * availability is written as its constant name and isOfficial as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(hash)
        out.writeString(title)
        out.writeInt(entryCount)
        out.writeString(availability.name)
        out.writeString(description)
        out.writeString(language)
        out.writeString(entriesURL)
        out.writeInt(if (isOfficial) 1 else 0)
        out.writeString(canonicalURL)
        out.writeString(resourceId)
        out.writeInt(userId)
    }

    enum class Availability(private val apiValue: String) {
        PUBLICALLY_AVAILABLE("public"),
        PRIVATELY_AVAILABLE("private");
    }

    companion object CREATOR : Parcelable.Creator<PlaylistEntity> {
        fun fromModel(item: Playlist): PlaylistEntity {
            // Each image map's values are converted with the playlist id attached, and a null map
            // becomes an empty list, so fromModel always initializes all three lists.
            val images = item.image?.values?.map {
                Image2.from(it, playlistId = item.id)
            } ?: listOf()

            val coverImages = item.coverImage?.values?.map {
                Image2.from(it, playlistId = item.id)
            } ?: listOf()

            val backgroundImages = item.backgroundImage?.values?.map {
                Image2.from(it, playlistId = item.id)
            } ?: listOf()

            val playlistEntity = item.let {
                // Availability.valueOf needs the SDK value's toString to equal a constant name
                // such as PUBLICALLY_AVAILABLE, otherwise it throws IllegalArgumentException.
                // userId is taken from item.user.id.
                PlaylistEntity(
                    it.id,
                    it.hash,
                    it.title,
                    it.entryCount,
                    Availability.valueOf(it.availability.toString()),
                    it.description,
                    it.language,
                    it.entriesURL,
                    it.isOfficial,
                    it.canonicalURL,
                    it.resourceId,
                    it.user.id
                ).apply {
                    // Assigning all four lateinit properties here lets callers read image,
                    // coverImage, backgroundImage and user on any entity returned by fromModel.
                    this.image = images
                    this.coverImage = coverImages
                    this.backgroundImage = backgroundImages
                    user = AppUser.fromUser(it.user)
                }
            }

            return playlistEntity
        }

        override fun createFromParcel(parcel: Parcel): PlaylistEntity {
            val playlist = parcel.let {
                // Values are read in exactly the order writeToParcel writes them. Each !! throws
                // NullPointerException if the parcel held null there, and any nonzero int becomes
                // isOfficial = true. The lateinit properties are left unset.
                PlaylistEntity(
                    it.readInt(),
                    it.readString()!!,
                    it.readString()!!,
                    it.readInt(),
                    Availability.valueOf(it.readString()!!),
                    it.readString()!!,
                    it.readString(),
                    it.readString()!!,
                    it.readInt() != 0,
                    it.readString(),
                    it.readString()!!,
                    it.readInt()
                )
            }

            return playlist
        }

        override fun newArray(size: Int): Array<PlaylistEntity?> {
            return arrayOfNulls(size)
        }
    }
}
