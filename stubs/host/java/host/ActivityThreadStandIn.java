package host;

import android.app.ActivityThread;
import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Stand-in for the process's ActivityThread as Android answers for it: currentApplication() is
 * null while there is no ActivityThread. Robolectric (the Android host here) has none between two
 * tests, and its own shadow throws a NullPointerException there instead, so that a framework call
 * reaching it at that moment failed the next test. Everything else is Robolectric's shadow.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ActivityThreadStandIn extends ShadowActivityThread {
    @Implementation
    protected static Application currentApplication() {
        Object thread = RuntimeEnvironment.getActivityThread();
        return thread == null ? null : ((ActivityThread) thread).getApplication();
    }
}
