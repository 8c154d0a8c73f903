/*
 * Routes each c_2 by its b_2 level: DEBUG goes to Logcat, ERROR to r1_2.d, WARNING to r1_2.f, and
 * any other level is dropped.
 */
package app.analytics

import android.util.Log
import io.sentry.android.core.r1_2
import app.log.b_2
import app.log.c_2
import app.log.d_2

class AndroidLogger : d_2 {
    override fun a(log: c_2) {
        when (log.a()) {
            b_2.DEBUG -> Log.d("AndroidLog", "message=${log.b()}")
            b_2.ERROR -> r1_2.d("AndroidLog", "message=${log.b()}")
            b_2.WARNING -> r1_2.f("AndroidLog", "message=${log.b()}")
            else -> {}
        }
    }
}
