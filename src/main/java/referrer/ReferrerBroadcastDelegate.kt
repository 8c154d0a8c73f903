/*
 * Stores the referrer extra under the same key in private preferences. A broadcast without the
 * extra changes nothing, and each new referrer overwrites the last.
 */
package referrer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Keeps the install referrer of an INSTALL_REFERRER broadcast in the "referrer" preferences. */
class ReferrerBroadcastDelegate : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer") ?: return
        context.getSharedPreferences("referrer", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply()
    }
}
