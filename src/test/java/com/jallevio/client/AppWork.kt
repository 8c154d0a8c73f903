/*
 * Drains leftover app work between Robolectric tests by polling the main looper and AppSession
 * until both stay quiet together.
 */
package com.jallevio.client

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Ends a test: runs the main looper's due work, without moving its clock, until it and the app's
 * background threads stay idle (or 20 s have passed), so that nothing the test's app still posts
 * runs in the next test's set-up, before that test has an application.
 */
fun finishAppWork() {
    val looper = shadowOf(Looper.getMainLooper())
    val deadline = System.currentTimeMillis() + 20_000
    var quiet = 0
    while (quiet < 8 && System.currentTimeMillis() < deadline) {
        looper.idle()
        Thread.sleep(50)
        // Eight quiet rounds in a row are needed, about 400 ms, and any busy round resets the
        // count to zero.
        quiet = if (looper.isIdle && !AppSession.busy()) quiet + 1 else 0
    }
}
