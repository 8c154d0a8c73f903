/*
 * Reads the current user from the initializer's store, and no user counts as inactive.
 */
package common

import com.jallevio.client.AppInitializer

/** The signed-in user's subscription. */
object Subscription {
    fun isActive(): Boolean = AppInitializer.instance.store.user.value?.subscription?.isActive == true
}
