/*
 * Five purchase kinds, with trials and the pass kept apart from plain premium.
 */
package app.brivavio

/** What a purchase buys; BasePremiumActivity.purchase maps each to its product id and type. */
enum class ProductType {
    PREMIUM, ANNUAL_PREMIUM, TRIAL, ANNUAL_TRIAL, WEEKEND_PASS
}
