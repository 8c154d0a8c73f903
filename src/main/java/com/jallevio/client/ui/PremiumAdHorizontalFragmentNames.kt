/*
 * Renames members of the app initializer, the subscription manager, the plan prices, the user
 * profile and the main view model to the names the horizontal premium ad calls them by. Each
 * function forwards to one member and adds no logic of its own. The ad reaches the billing manager
 * through the initializer's instance, reads the live trial and plan prices from it, and starts a
 * purchase with a product id, a purchase type and an activity.
 */
package com.jallevio.client.ui

import android.app.Activity
import app.common.AnnualPremium
import app.common.MonthlyPremium
import app.common.PurchaseType
import app.common.SubscriptionManager
import app.common.Subscriptions
import app.common.TrialInfo
import app.model.UserProfile
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainViewModel

// The calls of PremiumAdHorizontalFragment by the names it makes them.

fun AppInitializer.Companion.get() = instance
fun AppInitializer.store() = billingManager
fun AppInitializer.draft() = currentItem

fun SubscriptionManager.trialPrice() = twoDayPromptLive()
fun SubscriptionManager.prices() = subscriptionsLive()
fun SubscriptionManager.launchBilling(productId: String, type: PurchaseType, activity: Activity) =
    launchPurchase(productId, type, activity)

fun Subscriptions.monthly() = monthlyPremium
fun Subscriptions.yearly() = annualPremium
fun Subscriptions.trial() = trial
fun MonthlyPremium.price() = price
fun AnnualPremium.price() = price
fun AnnualPremium.pricePerMonth() = pricePerMonth
/** The trial's length, the text the offer shows for it. */
fun TrialInfo.price() = length

/**
 * Only an explicit true counts as eligible, so a null eligibleForTrial means not eligible.
 */
fun UserProfile.isTrialEligible() = eligibleForTrial == true
fun UserProfile.trialState() = subscription
/** Plans are locked while a subscription is active. */
fun UserProfile.ProfileSubscription.isLocked() = isActive

/** Nothing of the offer is kept in the activity's view model. */
fun MainViewModel.clearState() = Unit
/**
 * Returns the view model itself, so navigation calls go straight to its own members such as
 * showHome.
 */
fun MainViewModel.navigation() = this
/** The ad leaves with the next step, back to the home screen. */
fun MainViewModel.dismiss() = Unit
fun MainViewModel.navigateToHome() = showHome()
