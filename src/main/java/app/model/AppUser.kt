/*
 * Holds a user record as a set of constructor fields plus a separately assigned images list, and
 * moves it between Android components through a Parcel. fromUser maps an SDK User, turning each
 * value of its image map into an Image2 tagged with the user's id, and assigns images right after
 * construction. writeToParcel and UserParcelCreator must write and read the fields in the same
 * order, with the nullable trial flag sent as a presence marker followed by its value. Equality
 * covers every field including images, while hashCode and toString leave images out.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.User
import java.util.Date

/**
 * A user of the system.
 * @property id the ID of the user
 * @property hash the hash of the user
 * @property username the username of the user
 * @property name the name of the user
 * @property email the email of the user
 * @property description the description of the user
 * @property isEligibleForTrial whether the user is eligible for a trial
 */
class AppUser(
        val id: Int,
        val hash: String,
        val created: Date,
        val updated: Date,
        val username: String,
        val name: String,
        val country: String?,
        val canonicalURL: String?,
        val email: String?,
        val description: String?,
        val isEligibleForTrial: Boolean?,
        val resourceId: String) : Timestamped(), Identifiable, Parcelable {

    /**
     * Not a constructor field, so it never goes into the parcel; fromUser assigns it, and reading
     * it before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var images: List<Image2>

    class UserParcelCreator : Parcelable.Creator<AppUser> {
        // Kotlin evaluates arguments left to right, so these reads follow writeToParcel's order
        // exactly; the trial flag reads a presence int first and only then a value int, so 1,0
        // gives false and a lone 0 gives null. A user rebuilt here has images unset until
        // something assigns them.
        override fun createFromParcel(parcel: Parcel) =
                AppUser(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString())

        override fun newArray(size: Int): Array<AppUser?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?):Boolean {
        return if(other is AppUser)
        {
            // Two users match only if both have images set and equal, or neither has them set; the
            // second images clause skips reading images when this side is unset, since reading an
            // unset lateinit throws.
            other.id == id &&
            other.hash == hash &&
            other.created == created &&
            other.updated == updated &&
            other.username == username &&
            other.name == name &&
            other.country == country &&
            other.canonicalURL == canonicalURL &&
            other.email == email &&
            other.description == description &&
            other.isEligibleForTrial == isEligibleForTrial &&
            other::images.isInitialized == this::images.isInitialized &&
            (!this::images.isInitialized || other.images == images) &&
            other.resourceId == resourceId
        }
        else super.equals(other)
    }

    override val idText: String
        get() = id.toString()

    /**
     * Folds the fields in declaration order with multiplier 31, starting from id: for id 7 the
     * first step gives 31*7 + hash.hashCode(), that is 217 plus the hash's code. images is left
     * out, which still keeps equal users at equal hashes because equals checks more fields, not
     * fewer.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + hash.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (canonicalURL?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (isEligibleForTrial?.hashCode() ?: 0)
        result = 31 * result + resourceId.hashCode()
        return result
    }

    /**
     * Prints under the prefix User and omits images, so it never touches the lateinit property.
     */
    override fun toString(): String
            = "User(id=$id, " +
            "hash=$hash, " +
            "created=$created, " +
            "updated=$updated, " +
            "username=$username, " +
            "name=$name, " +
            "country=$country, " +
            "canonicalURL=$canonicalURL, " +
            "email=$email, " +
            "description=$description, " +
            "isEligibleForTrial=$isEligibleForTrial, " +
            "resourceId=$resourceId)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(hash)
        out.writeSerializable(created)
        out.writeSerializable(updated)
        out.writeString(username)
        out.writeString(name)
        out.writeString(country)
        out.writeString(canonicalURL)
        out.writeString(email)
        out.writeString(description)
        // A set flag is written as 1 followed by its value, a null flag as a lone 0; the creator
        // relies on this to know whether a second int follows.
        out.writeInt(if (isEligibleForTrial != null) 1 else 0)
        if(isEligibleForTrial != null)
            out.writeInt(if(isEligibleForTrial) 1 else 0)
        out.writeString(resourceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUser> = AppUser.UserParcelCreator()

        fun fromUser(item: User): AppUser {
            // A missing image map yields an empty list, so a user built here always has images
            // initialized.
            val images = item.image?.let {
                it.values.map {
                    Image2.from(it, userId = item.id)
                }
            } ?: listOf()
            val user = AppUser(
                    item.id,
                    item.hash,
                    item.created,
                    item.updated,
                    item.username,
                    item.name,
                    item.country,
                    item.canonicalURL,
                    item.email,
                    item.description,
                    item.isEligibleForTrial,
                    item.resourceId)
            user.images = images
            return user
        }
    }
}
