package host;

import com.jallevio.client.game.av.AudioLoopback;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's native library AudioMonitor (AudioLoopback's native methods: the
 * microphone played back to a headset, and the pitch sung into it), which isn't in the source and
 * would be built for one architecture. Robolectric (the Android host here) loads no native library
 * for AudioLoopback's package (robolectric.properties instruments it); these answer its native
 * calls: the stream opens and takes its settings, and no pitch is ever heard (-1).
 */
@Implements(AudioLoopback.class)
public class AudioMonitorStandIn {
    @Implementation protected static boolean create() { return true; }

    @Implementation protected static int getMidiPitch() { return -1; }

    @Implementation protected static boolean setAPI(int v) { return true; }

    @Implementation protected static void setDefaultStreamValues(int sampleRate, int framesPerBuffer) {}

    @Implementation protected static boolean setEffectOn(boolean v) { return true; }
}
