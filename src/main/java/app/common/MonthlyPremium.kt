/*
 * Holds a monthly premium price string together with its subscription state.
 */
package app.common

data class MonthlyPremium(
    val price: String,
    val subscriptionType: SubscriptionState
)
