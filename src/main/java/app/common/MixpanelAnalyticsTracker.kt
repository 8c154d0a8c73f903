/*
 * Forwards AnalyticsTracker calls to Mixpanel, and every method asks MixpanelAPI.getInstance for
 * the same token instead of keeping a client. trackProperties and trackTagged act only when no
 * provider list is given or the list names MIXPANEL. identify fills the people profile, then
 * registers super properties for later events.
 */
package app.common

import android.content.Context
import app.model.UserProfile
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.text.SimpleDateFormat
import java.util.Locale

class MixpanelAnalyticsTracker(private val context: Context) : AnalyticsTracker {
    /**
     * Formats local time with milliseconds and no zone, and Locale.US keeps the digits ASCII. For
     * example, epoch 0 on a UTC device reads 1970-01-01T00:00:00.000.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

    /**
     * Adds value to the current profile's numeric property, and a negative value lowers it. No
     * provider list is checked here.
     */
    override fun trackNumber(property: String, value: Double) {
        MixpanelAPI.getInstance(
            context,
            "YOUR_MIXPANEL_TOKEN",
            true
        )
            .people
            .increment(property, value)
    }

    override fun trackProperties(
        event: String,
        map: HashMap<String, Any?>?,
        list: List<AnalyticsProvider>?
    ) {
        // A null list means all providers, while an empty list sends nothing.
        if (list == null || list.contains(AnalyticsProvider.MIXPANEL)) {

            val mixpanel = MixpanelAPI.getInstance(
                context,
                "YOUR_MIXPANEL_TOKEN",
                true
            )
            // Without a map, only the event name is sent.
            if (map != null) {
                mixpanel?.trackMap(event, map)
            } else {
                mixpanel?.track(event)
            }
        }
    }

    override fun trackTagged(
        identity: String,
        userId: String,
        resourceId: String,
        list: List<AnalyticsProvider>?
    ) {
        if (list == null || list.contains(AnalyticsProvider.MIXPANEL)) {
            val mixpanel = MixpanelAPI.getInstance(
                context,
                "YOUR_MIXPANEL_TOKEN",
                true
            )
            mixpanel
                .identify(userId)
        }
    }

    override fun trackLabel(identity: String, identityId: String) {
        val mixpanel = MixpanelAPI.getInstance(
            context,
            "YOUR_MIXPANEL_TOKEN",
            true
        )
        // A null original aliases identityId to the current distinct id. People updates are then
        // bound to that same id.
        mixpanel
            .alias(identityId, null)
        mixpanel
            .people
            .identify(mixpanel.distinctId)
    }

    override fun trackEventWithProperties(
        title: String,
        label: String?,
        map: HashMap<String, Any?>?
    ) {

    }

    override fun identify(user: UserProfile) {
        val mixpanel = MixpanelAPI.getInstance(
            context,
            "YOUR_MIXPANEL_TOKEN",
            true
        )
        // Keys starting with $ are Mixpanel's reserved profile fields, and the others show up as
        // custom properties.
        val userProperties = HashMap<String, Any?>()
        userProperties["User Id"] = user.id
        userProperties["Username"] = user.username
        userProperties["\$email"] = user.email
        userProperties["Subscription"] = SubscriptionHelper.getSubscriptionType(user).label
        userProperties["\$name"] = user.name
        userProperties["\$created"] = user.created
        userProperties["Country"] = user.country
        // DateFormat formats a Number as epoch milliseconds
        val createdDate = user.created.time
        // If formatting fails, Created at is left unset and the other properties still go out.
        try {
            userProperties["Created at"] = dateFormat.format(createdDate)
        } catch (e: Exception) {
        }
        userProperties["Platform"] = "Android"

        mixpanel
            .people
            .setMap(userProperties)
        // Super properties ride on every later event. They use plain keys and leave out Country
        // and the raw created date.
        val superPropeties = HashMap<String, Any?>()
        superPropeties["User Id"] = user.id
        superPropeties["Username"] = user.username
        superPropeties["Email"] = user.email
        superPropeties["Subscription"] = SubscriptionHelper.getSubscriptionType(user).label
        superPropeties["Name"] = user.name
        try {
            superPropeties["Created at"] = dateFormat.format(createdDate)
        } catch (e: Exception) {
        }
        superPropeties["Platform"] = "Android"
        registerSuperProperties(superPropeties)
    }

    /**
     * Sends queued events and profile updates now rather than at the next scheduled upload.
     */
    override fun flush() {
        val mixpanel = MixpanelAPI.getInstance(
            context,
            "YOUR_MIXPANEL_TOKEN",
            true
        )
        mixpanel
            .flush()
    }

    /**
     * Merges into already registered super properties and overwrites only the keys given here.
     */
    fun registerSuperProperties(properties: HashMap<String, Any?>) {
        MixpanelAPI.getInstance(
            context,
            "YOUR_MIXPANEL_TOKEN",
            true
        )
            .registerSuperPropertiesMap(
                properties
            )
    }

    /**
     * Drops the stored distinct id and super properties for this token, so later events aren't
     * tied to the last user.
     */
    override fun reset() {
        val mixpanel = MixpanelAPI.getInstance(
            context,
            "YOUR_MIXPANEL_TOKEN",
            true
        )
        mixpanel
            .reset()
    }

}
