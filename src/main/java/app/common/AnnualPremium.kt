/*
 * Pairs an annual price and a per-month price, both as text, with a subscription state.
 */
package app.common

data class AnnualPremium(
    val price: String,
    val pricePerMonth: String,
    val subscriptionType: SubscriptionState
)
