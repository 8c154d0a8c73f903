/*
 * resolvePremiumAction accepts a null ProductType, while selectPremiumAction requires one.
 */
package brivavio

import app.brivavio.ProductType

/** The premium dialog's actions: pick a plan, and resolve the plan to buy. */
interface PremiumActionHandler {
    fun resolvePremiumAction(premiumAction: ProductType?)
    fun selectPremiumAction(premiumAction: ProductType)
}
