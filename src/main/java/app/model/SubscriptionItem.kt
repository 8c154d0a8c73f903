/*
 * A purchase record for one user, with sku, order id, revenue and currency, that can pass through
 * a Parcel. It is built directly or by CREATOR, which reads the six fields in the order
 * writeToParcel writes them. Equality and hashing cover all six constructor fields but not the
 * inherited timestamp, and that timestamp is not parcelled either, so an unparcelled copy gets a
 * fresh one. idText is itemId as text.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable

class SubscriptionItem(
        val itemId: Int,
        val userId: Int,
        val sku: String,
        val orderId: String,
        val revenue: Long,
        val currency: String
) : Timestamped(), Identifiable, Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SubscriptionItem> {
            // readString()!! throws if a null string was written for sku, orderId or currency.
            override fun createFromParcel(source: Parcel) = SubscriptionItem(
                    itemId = source.readInt(),
                    userId = source.readInt(),
                    sku = source.readString()!!,
                    orderId = source.readString()!!,
                    revenue = source.readLong(),
                    currency = source.readString()!!
            )

            override fun newArray(size: Int): Array<SubscriptionItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // region equals, hashCode and toString
    @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse", "EqualsWhichDoesntCheckParameterClass")
    override fun equals(other: Any?): Boolean {
        return if (other !is SubscriptionItem) {
            // Any.equals is an identity check, so any non-SubscriptionItem gives false.
            super.equals(other)
        } else {
            itemId == other.itemId &&
            userId == other.userId &&
            sku == other.sku &&
            orderId == other.orderId &&
            revenue == other.revenue &&
            currency == other.currency
        }
    }

    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + userId
        result = 31 * result + sku.hashCode()
        result = 31 * result + orderId.hashCode()
        // Long.hashCode folds the high 32 bits into the low ones; revenue 5 hashes to 5.
        result = 31 * result + revenue.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        // itemId is printed under the label id.
        return "SubscriptionItem(id=$itemId, userId=$userId, sku=$sku, orderId=$orderId, revenue=$revenue, currency=$currency)"
    }
    // endregion

    override val idText get() = itemId.toString()

    /**
     * Order must match createFromParcel: itemId, userId, sku, orderId, revenue, currency.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeInt(userId)
        dest.writeString(sku)
        dest.writeString(orderId)
        dest.writeLong(revenue)
        dest.writeString(currency)
    }
}
