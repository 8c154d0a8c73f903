/*
 * Each function reads its sku from SubscriptionManager when it is called. The subscribed and plain
 * forms of premium give the same id, as do the two weekend pass forms, and the trial uses the
 * monthly sku.
 */
package app.common

/** Play product ids for BasePremiumActivity.purchase; the skus stand in SubscriptionManager. */
object BillingManager {
    object PurchaseMessages {
        fun premiumProductId() = SubscriptionManager.premiumMonthlySku
        fun subscribedPremiumProductId() = SubscriptionManager.premiumMonthlySku
        fun trialProductId() = SubscriptionManager.monthlySku
        fun annualPremiumProductId() = SubscriptionManager.annualSku
        fun annualTrialProductId() = SubscriptionManager.annualTrialSku
        fun weekendPassProductId() = SubscriptionManager.passSku
        fun subscribedWeekendPassProductId() = SubscriptionManager.passSku
    }
}
