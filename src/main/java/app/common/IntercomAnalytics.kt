/*
 * Sends user identity and events to Intercom as an AnalyticsTracker. identify gathers profile
 * fields into a map, and normalizeProperties reshapes that map into Intercom user attributes.
 * trackTagged and trackLabel register a user id and set a username attribute, and trackProperties
 * logs events enriched with fields of the current user. A null trackers list means every provider;
 * otherwise Intercom acts only when it is listed.
 */
package app.common

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import app.model.UserProfile
import com.jallevio.client.AppInitializer

class IntercomAnalytics : AnalyticsTracker {


    override fun identify(user: UserProfile) {
        val properties = HashMap<String, Any?>()
        properties["Subscription"] = SubscriptionHelper.getSubscriptionType(user).label
        properties["email"] = user.email
        properties["name"] = user.name
        properties["Country"] = user.country
        properties["country"] = user.country
        properties["Platform"] = "Android"
        // Converts milliseconds to whole seconds, so 1700000000123 becomes 1700000000.
        properties["created_at"] = user.created.time / 1000
        properties["Has active subscription"] = user.subscription
        normalizeProperties(properties)
    }

    override fun flush() {
        // No-op for Intercom
    }

    override fun trackEventWithProperties(title: String, description: String?, value: HashMap<String, Any>?) {
        // No-op for Intercom
    }

    override fun trackNumber(property: String, value: Double) {
        // No-op for Intercom
    }

    override fun trackTagged(identity: String, userId: String, resourceId: String, trackers: List<AnalyticsProvider>?) {
        if (trackers == null || trackers.contains(AnalyticsProvider.INTERCOM)) {
            val user = Registration.create().withUserId(userId)
            val intercom = Intercom.client()
            intercom.registerIdentifiedUser(user)
            val att = UserAttributes.Builder().withCustomAttribute("username", identity).build()
            intercom.updateUser(att)
        }
    }

    override fun trackProperties(event: String, dimensions: HashMap<String, Any?>?, trackers: List<AnalyticsProvider>?) {
        if (trackers == null || trackers.contains(AnalyticsProvider.INTERCOM)) {
            val userProfile = AppInitializer.instance.store.currentUser.value
            if (userProfile != null) {
                // This writes into the caller's map, and only when a user is signed in and the map
                // is not null.
                dimensions?.put("Subscription", SubscriptionHelper.getSubscriptionType(userProfile).label)
                dimensions?.put("Country", userProfile.country)
                dimensions?.put("Platform", "Android")
                dimensions?.put("created_at", userProfile.created.time / 1000)
            }
            // Without dimensions the event is logged by name alone.
            if (dimensions != null) {
                Intercom.client().logEvent(event, dimensions)
            } else {
                Intercom.client().logEvent(event)
            }
        }
    }

    /**
     * Does the same registration as trackTagged, but with no tracker filter.
     */
    override fun trackLabel(identity: String, identityId: String) {
        val user = Registration.create().withUserId(identityId)
        val intercom = Intercom.client()
        intercom.registerIdentifiedUser(user)
        val att = UserAttributes.Builder().withCustomAttribute("username", identity).build()
        intercom.updateUser(att)
    }

    override fun reset() {
        Intercom.client().logout()
    }

    /**
     * Moves email and name out of the map and into the builder's dedicated setters. Keys named
     * exactly "subscription" or "country" go into a nested custom_attributes map. Keys that start
     * with a dollar sign are renamed to plain names, and whatever remains becomes the user's
     * custom attributes. From identify, for example, "country" ends up nested while "Country"
     * stays at the top level. The map passed in is modified in place.
     */
    fun normalizeProperties(properties: HashMap<String, Any?>) {
        val email = properties["email"]
        val name = properties["name"]
        properties.remove("name")
        properties.remove("email")

        fun extractCustomAttributes(properties: HashMap<String, Any?>): HashMap<String, Any?> {
            val customKeys = listOf(
                "subscription", "country"
            )
            // Matching is case-sensitive.
            return properties.filterKeys { it in customKeys }.toMap(hashMapOf())
        }

        val customProperties = extractCustomAttributes(properties)

        customProperties.keys.forEach {
            properties.remove(it)
        }

        if (customProperties.isNotEmpty()) {
            properties["custom_attributes"] = customProperties
        }

        fun renameKeys(parameters: Map<String, String>, properties: HashMap<String, Any?>) {
            for ((key, value) in parameters) {
                val propertyValue = properties[key]
                // Null values are left unrenamed, and a renamed key overwrites any entry that
                // already has the target name.
                if (propertyValue != null) {
                    properties.remove(key)
                    properties[value] = propertyValue
                }
            }
        }
        val parameters1 = mapOf(
            "\$email" to "email",
            "\$created_at" to "created_at",
            "\$name" to "name",
            "\$username" to "username"
        )
        renameKeys(parameters1, properties)


        val user = UserAttributes.Builder().withEmail("" + email).withName("" + name)
                .withCustomAttributes(properties).build()
        Intercom.client().updateUser(user)

    }
}
