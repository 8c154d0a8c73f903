/*
 * Classifies a user profile's subscription and maps it to a localized label. With no subscription,
 * or an inactive one, the type is FREEMIUM. An active non-renewable subscription is a two-day
 * pass. An active renewable one is TRIAL while its trial end date lies in the future, and PREMIUM
 * otherwise. The label function repeats this logic, except that a non-renewable subscription
 * acquired by voucher is labelled premium. SubscriptionHelper only forwards to these extension
 * functions.
 */
package app.common

import app.model.UserProfile
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import java.util.Date

object SubscriptionHelper {
    fun getSubscriptionType(user: UserProfile) = user.getSubscriptionType()
    fun getSubscriptionLabel(user: UserProfile) = user.getSubscriptionLabel()
}

fun UserProfile.getSubscriptionType(): SubscriptionType {
    var subscriptionType = SubscriptionType.FREEMIUM
    val profileSubscription = subscription
    if (profileSubscription != null) {
        if (profileSubscription.isActive) {
            // The current device time is read once per call, so the result depends on the device
            // clock.
            val now = Date()
            if (!profileSubscription.isRenewable) {
                subscriptionType = SubscriptionType.TWO_DAY_PASS
            } else if (profileSubscription.isRenewable) {
                val trialSubscriptionEndDate = profileSubscription.trialSubscriptionEndDate
                if (trialSubscriptionEndDate != null) {
                    // For example, a trial ending tomorrow gives TRIAL, while one that ended
                    // yesterday gives PREMIUM. after() is strict, so an end equal to now also
                    // gives PREMIUM.
                    subscriptionType = if (trialSubscriptionEndDate.after(now)) {
                        SubscriptionType.TRIAL
                    } else {
                        SubscriptionType.PREMIUM
                    }
                } else {
                    subscriptionType = SubscriptionType.PREMIUM
                }
            }
        }
    }
    return subscriptionType
}

fun UserProfile.getSubscriptionLabel(): String {
    val resources = SingaApplication.instance.resources

    var subscriptionType = SubscriptionType.FREEMIUM
    val profileSubscription = subscription
    if (profileSubscription != null) {
        if (profileSubscription.isActive) {
            val now = Date()
            if (!profileSubscription.isRenewable) {
                // For a voucher subscription this gives the premium label, while
                // getSubscriptionType still reports TWO_DAY_PASS for the same profile.
                subscriptionType =
                    if (profileSubscription.acquisitionChannel == UserProfile.ProfileSubscription.AcquisitionChannel.VOUCHER) {
                        SubscriptionType.PREMIUM
                    } else {
                        SubscriptionType.TWO_DAY_PASS
                    }
            } else if (profileSubscription.isRenewable) {
                val trialSubscriptionEndDate = profileSubscription.trialSubscriptionEndDate
                if (trialSubscriptionEndDate != null) {
                    subscriptionType = if (trialSubscriptionEndDate.after(now)) {
                        SubscriptionType.TRIAL
                    } else {
                        SubscriptionType.PREMIUM
                    }
                } else {
                    subscriptionType = SubscriptionType.PREMIUM
                }
            }
        }
    } else {
        // No subscription returns early; an inactive one reaches the when as FREEMIUM and gets the
        // same text.
        return resources.getString(R.string.notice_settings_subscription_freemium)
    }
    return when (subscriptionType) {
        SubscriptionType.TWO_DAY_PASS -> {
            resources.getString(R.string.prompt_generic_two_day_title)
        }
        SubscriptionType.PREMIUM -> {
            resources.getString(R.string.notice_settings_subscription_premium)
        }
        SubscriptionType.TRIAL -> {
            resources.getString(R.string.notice_settings_subscription_trial)
        }
        SubscriptionType.FREEMIUM -> {
            resources.getString(R.string.notice_settings_subscription_freemium)
        }
    }
}
