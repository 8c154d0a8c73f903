package app.storage

/**
 * A purchase as the old Realm store kept it; SubscriptionManager moves each one into the Room
 * store at start. Realm builds it through the no-argument constructor the defaults give.
 */
open class RealmSubscriptionItem(
    var userId: Int = 0,
    var sku: String = "",
    var orderId: String = "",
    var pricePaid: Long = 0,
    var currencyCode: String = ""
)
