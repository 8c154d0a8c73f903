/*
 * Passes each non-null user from the repository to analytics, first as the current user and then
 * as a resource access for the Segment provider only. A null user does nothing.
 */
package com.jallevio.client

import app.common.AnalyticsProvider
import app.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class MediaItemCollector(private val appInitializer: AppInitializer) : FlowCollector<UserProfile?> {
    private suspend fun handleUserProfile(userProfile: UserProfile?) {
        if (userProfile != null) {
            appInitializer.trackerfy.setUser(userProfile)
            // This is the same dispatcher as appInitializer.trackerfy, since only one instance
            // exists.
            AppInitializer.instance.trackerfy.accessResource(
                userProfile.name,
                userProfile.id.toString(), userProfile.resourceId,
                listOf(AnalyticsProvider.SEGMENT)
            )
        }
    }

    override suspend fun emit(value: UserProfile?) {

        handleUserProfile(value)

    }

}
