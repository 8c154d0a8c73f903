/*
 * Passes each received broadcast, with its context, to two referrer receivers, so one registered
 * receiver serves both.
 */
package com.jallevio.client.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import referrer.ReferrerBroadcastDelegate
import com.appsflyer.SingleInstallBroadcastReceiver

class CombinedReceiver: BroadcastReceiver() {
    /**
     * Fresh delegate instances are created on every call and run one after another.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Forward the broadcast to each referrer receiver
        ReferrerBroadcastDelegate().onReceive(context, intent)

        // AppsFlyer referrer
        SingleInstallBroadcastReceiver().onReceive(context, intent)
    }
}
