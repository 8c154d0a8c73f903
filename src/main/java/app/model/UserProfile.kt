/*
 * Holds a user profile. It is built from the SDK User through fromUser and carried between Android
 * components as a Parcelable. The image list is a lateinit set after construction: fromUser sets
 * it, but it is not written to the parcel, so a profile read back from a Parcel has it unset. The
 * nested ProfileLimits and ProfileSubscription follow the same pattern: a companion factory from
 * the SDK model, plus a writer and a Creator that must read fields in exactly the order they were
 * written. Nullable nested values and the nullable Boolean are written behind an int presence flag
 * of 0 or 1.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Limits
import com.jallevio.sdk.networking.models.Subscription
import com.jallevio.sdk.networking.models.User
import java.util.Date

data class UserProfile(
    val id: Int,
    val hash: String,
    val created: Date,
    val updated: Date,
    val username: String,
    val name: String,
    val country: String?,
    val canonicalUrl: String?,
    val email: String?,
    val description: String?,
    val eligibleForTrial: Boolean?,
    val limits: ProfileLimits?,
    val subscription: ProfileSubscription?,
    val resourceId: String
) : Timestamped(), Identifiable, Parcelable {
    // The names the song screen reads them by.
    val userId get() = id
    val displayName get() = name
    /**
     * Returns the same value as the displayName property.
     */
    fun displayName() = name

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. fromUser
     * assigns it, and createFromParcel does not.
     */
    lateinit var image: List<Image2>

    /**
     * An unset image counts as null here, so two profiles that both lack images can be equal,
     * while one with a list never equals one without.
     */
    override fun equals(other: Any?): Boolean =
        if (other is UserProfile) {
            id == other.id &&
                    hash == other.hash &&
                    created == other.created &&
                    updated == other.updated &&
                    username == other.username &&
                    name == other.name &&
                    country == other.country &&
                    canonicalUrl == other.canonicalUrl &&
                    email == other.email &&
                    description == other.description &&
                    eligibleForTrial == other.eligibleForTrial &&
                    limits == other.limits &&
                    subscription == other.subscription &&
                    (if (::image.isInitialized) image else null) == (if (other::image.isInitialized) other.image else null) &&
                    resourceId == other.resourceId
        } else {
            // Any object that is not a UserProfile is handed to the superclass equals.
            super.equals(other)
        }

    /**
     * The Int id in decimal text, for example 42 becomes "42".
     */
    override val idText get() = id.toString()
    /**
     * image is left out, so the lateinit is never read here. Equal profiles still hash alike
     * because equals also requires matching fields, and each null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + hash.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (canonicalUrl?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (eligibleForTrial?.hashCode() ?: 0)
        result = 31 * result + (limits?.hashCode() ?: 0)
        result = 31 * result + (subscription?.hashCode() ?: 0)
        result = 31 * result + resourceId.hashCode()
        return result
    }

    /**
     * Labels the output "Me" and leaves out image.
     */
    override fun toString() = "Me(id=$id, " +
            "hash=$hash, " +
            "created=$created, " +
            "updated=$updated, " +
            "username=$username, " +
            "name=$name, " +
            "country=$country, " +
            "canonicalURL=$canonicalUrl, " +
            "email=$email, " +
            "description=$description, " +
            "isEligibleForTrial=$eligibleForTrial, " +
            "limits=$limits, " +
            "subscription=$subscription, " +
            "resourceId=$resourceId)"

    /**
     * The write order here is the read order in UserProfileCreator.createFromParcel, so adding or
     * moving a field means changing both. Nullable Strings go through writeString directly, and
     * the two dates are written as Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(hash)
        out.writeSerializable(created)
        out.writeSerializable(updated)
        out.writeString(username)
        out.writeString(name)
        out.writeString(country)
        out.writeString(canonicalUrl)
        out.writeString(email)
        out.writeString(description)
        // Encodes the nullable Boolean in one or two ints: null writes 0, true writes 1 then 1,
        // and false writes 1 then 0.
        eligibleForTrial.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        // A 1 flag is followed by the ProfileLimits fields inline, which the reader expects
        // immediately after the flag.
        limits.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        subscription.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(resourceId)
    }

    companion object {
        /**
         * Refers to the companion object itself.
         */
        val FACTORY = this
        fun fromUser(item: User): UserProfile {
            // Each value in the user's image map becomes an Image2 tagged with the user's id. A
            // missing map gives an empty list, so profiles from fromUser always have image set.
            val image =
                item.image?.values?.map { Image2.from(it, meId = item.id) }
                    ?: emptyList()

            val limit = item.limits?.let { ProfileLimits.fromLimits(it) }

            val subscription =
                item.subscription?.let { ProfileSubscription.fromSubscription(it) }

            // Arguments follow the constructor order; the SDK's canonicalURL and
            // isEligibleForTrial map onto canonicalUrl and eligibleForTrial.
            return UserProfile(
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
                limit,
                subscription,
                item.resourceId
            ).apply { this.image = image }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = UserProfileCreator()
    }

    class UserProfileCreator : Parcelable.Creator<UserProfile> {
        /**
         * Reads fields in writeToParcel's order. The "as String" casts throw if a null comes back
         * for a non-null field. For eligibleForTrial, a flag of 0 gives null; otherwise a second
         * int is read, 0 giving false and anything else true.
         */
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) if (parcel.readInt() != 0) true else false else null },
                parcel.readInt().let { if (it == 0) null else ProfileLimits.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else ProfileSubscription.CREATOR.createFromParcel(parcel) },
                parcel.readString() as String,
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Free-performance limits for the profile, parceled as four fields without presence flags; the
     * renew date goes through writeSerializable, so it may be null.
     */
    data class ProfileLimits(
        @get:JvmName("isEnabled") val enabled: Boolean,
        val freeSongCountRenewDate: Date?,
        val totalFreePerformanceCount: Int,
        val remainingFreePerformanceCount: Int
    ) : Parcelable {
        override fun hashCode(): Int {
            var result = if (enabled) 1 else 0
            result = 31 * result + (freeSongCountRenewDate?.hashCode() ?: 0)
            result = 31 * result + totalFreePerformanceCount
            result = 31 * result + remainingFreePerformanceCount
            return result
        }

        /**
         * Labels the output "Limits".
         */
        override fun toString() = "Limits(isEnabled=$enabled, " +
                "freeSongCountRenewDate=$freeSongCountRenewDate, " +
                "totalFreePerformanceCount=$totalFreePerformanceCount, " +
                "remainingFreePerformanceCount=$remainingFreePerformanceCount)"

        /**
         * The reader in ProfileLimitsCreator expects exactly this sequence: an int for enabled,
         * the date, then the two counts.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (enabled) 1 else 0)
            out.writeSerializable(freeSongCountRenewDate)
            out.writeInt(totalFreePerformanceCount)
            out.writeInt(remainingFreePerformanceCount)
        }

        override fun describeContents() = 0

        companion object {
            /**
             * Copies the SDK limits field by field with no conversion.
             */
            fun fromLimits(item: Limits): ProfileLimits {
                return ProfileLimits(
                    item.isEnabled,
                    item.freeSongCountRenewDate,
                    item.totalFreePerformanceCount,
                    item.remainingFreePerformanceCount
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ProfileLimits> = ProfileLimitsCreator()
        }


        class ProfileLimitsCreator : Parcelable.Creator<ProfileLimits> {


            /**
             * Any nonzero int reads back as enabled true; the date cast allows null.
             */
            override fun createFromParcel(`in`: Parcel): ProfileLimits {
                return ProfileLimits(
                    `in`.readInt() != 0,
                    `in`.readSerializable() as Date?,
                    `in`.readInt(),
                    `in`.readInt()
                )
            }

            /**
             * Returns an array of nulls of the requested size.
             */
            override fun newArray(size: Int): Array<ProfileLimits?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Subscription state for the profile. The activation and expiration dates are non-null, and
     * the trial dates are optional.
     */
    data class ProfileSubscription(
        val isActive: Boolean,
        val isRenewable: Boolean,
        val activationDate: Date,
        val expirationDate: Date,
        val acquisitionChannel: AcquisitionChannel,
        val trialSubscriptionStartDate: Date?,
        val trialSubscriptionEndDate: Date?
    ) : Parcelable {
        override fun hashCode(): Int {
            var result = if (isActive) 1 else 0
            result = 31 * result + (if (isRenewable) 1 else 0)
            result = 31 * result + activationDate.hashCode()
            result = 31 * result + expirationDate.hashCode()
            result = 31 * result + acquisitionChannel.hashCode()
            result = 31 * result + (trialSubscriptionStartDate?.hashCode() ?: 0)
            result = 31 * result + (trialSubscriptionEndDate?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "Subscription(isActive=$isActive, " +
                "isRenewable=$isRenewable, " +
                "activationDate=$activationDate, " +
                "expirationDate=$expirationDate, " +
                "acquisitionChannel=$acquisitionChannel, " +
                "trialSubscriptionStartDate=$trialSubscriptionStartDate, " +
                "trialSubscriptionEndDate=$trialSubscriptionEndDate)"

        /**
         * The channel is written as its enum name so the reader can restore it with valueOf.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isActive) 1 else 0)
            parcel.writeInt(if (isRenewable) 1 else 0)
            parcel.writeSerializable(activationDate)
            parcel.writeSerializable(expirationDate)
            parcel.writeString(acquisitionChannel.name)
            parcel.writeSerializable(trialSubscriptionStartDate)
            parcel.writeSerializable(trialSubscriptionEndDate)
        }

        override fun describeContents() = 0

        /**
         * Restoring from the SDK or from a Parcel requires the incoming text to match one of these
         * names exactly.
         */
        enum class AcquisitionChannel {
            ITUNES,
            PLAY_STORE,
            STRIPE,
            GIFT,
            VOUCHER,
            WPSTORE,
            TRIAL,
            INVITATION,
            UNKNOWN
        }


        companion object {
            /**
             * valueOf throws IllegalArgumentException when the SDK channel's toString matches no
             * constant here, so that error propagates out of fromUser.
             */
            fun fromSubscription(item: Subscription): ProfileSubscription {
                return ProfileSubscription(
                    item.isActive,
                    item.isRenewable,
                    item.activationDate,
                    item.expirationDate,
                    AcquisitionChannel.valueOf(item.acquisitionChannel.toString()),
                    item.trialSubscriptionStartDate,
                    item.trialSubscriptionEndDate
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ProfileSubscription> = ProfileSubscriptionCreator()
        }


        class ProfileSubscriptionCreator : Parcelable.Creator<ProfileSubscription> {
            /**
             * Reads in write order: two flags, two required dates, the channel name, then the two
             * nullable trial dates.
             */
            override fun createFromParcel(parcel: Parcel): ProfileSubscription {
                return ProfileSubscription(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    AcquisitionChannel.valueOf(parcel.readString() as String),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
                )
            }

            /**
             * Returns an array of nulls of the requested size.
             */
            override fun newArray(size: Int): Array<ProfileSubscription?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    override fun describeContents() = 0
}
