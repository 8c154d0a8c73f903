/*
 * Builds a new SubscriptionRepository over this DataRepository on each call.
 */
package app.sync

import app.core2.DataRepository

internal fun DataRepository.subscriptionRepository(): SubscriptionRepository = SubscriptionRepository(this)
