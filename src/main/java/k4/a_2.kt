package k4

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's local broadcasts under the short names the countdown screen calls: b = getInstance, d = sendBroadcast. */
class a_2 private constructor(private val manager: LocalBroadcastManager) {
    fun d(intent: Intent) = manager.sendBroadcast(intent)

    companion object {
        fun b(context: Context) = a_2(LocalBroadcastManager.getInstance(context))
    }
}
