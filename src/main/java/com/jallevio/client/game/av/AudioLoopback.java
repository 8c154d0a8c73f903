/*
 * Single-instance wrapper around the native AudioMonitor library, which runs a live audio effect
 * and reports a MIDI pitch. start lazily creates the native engine, passes the device's output
 * sample rate and buffer size to it, then switches the effect on; stop switches it off. Two flags
 * gate every native call: available means the engine was created and the stream properties were
 * found, and playing means the effect is on. getCurrentPitch reads the pitch only while both flags
 * are true.
 */
package com.jallevio.client.game.av;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.jallevio.client.SingaApplication;

public enum AudioLoopback {
    instance;

    /**
     * Set by create() and cleared when a stream property is missing; while false, the next start
     * retries initialize.
     */
    private boolean available = false;

    static native boolean create();
    static native int getMidiPitch();
    static native boolean setAPI(int v);
    static native void setDefaultStreamValues(int sampleRate, int framesPerBuffer);
    static native boolean setEffectOn(boolean v);

    /**
     * The stream values must reach the native side before setEffectOn(true); start only turns the
     * effect on when this leaves available true.
     */
    private void configureStreams(Context context) {
      if (!available) {
        return;
      }
      AudioManager l_audioManager;
      String framesPerBufferKey;
      framesPerBufferKey = "android.media.property.OUTPUT_FRAMES_PER_BUFFER"  ;
      // "audio" is the value of Context.AUDIO_SERVICE.
      l_audioManager = (AudioManager) context.getSystemService ("audio");
      String sampleRateKey;
      sampleRateKey = "android.media.property.OUTPUT_SAMPLE_RATE"  ;
      String sampleRateValue = l_audioManager.getProperty (sampleRateKey);
      // A device that does not report the property marks the engine unavailable, so start returns
      // without playing.
      if (sampleRateValue == null) {
        available = false;
        return;
      }
      int sampleRate = Integer.parseInt(sampleRateValue);
      String framesPerBufferValue = l_audioManager.getProperty(framesPerBufferKey);
      if (framesPerBufferValue == null) {
        available = false;
        return;
      }
      setDefaultStreamValues(sampleRate, Integer.parseInt(framesPerBufferValue));
    }

    private void initialize() {
      available = create();
      // setAPI(1) is called only on SDK level 26; other levels keep the native default.
      if (Build.VERSION.SDK_INT != 26) { 
      }
      else
        setAPI(1);
    }
  private boolean playing = false;

    static {
        // Loaded when the class initializes, so it runs before any of the native methods above can
        // be called.
        System.loadLibrary("AudioMonitor");
    }

    public int getCurrentPitch() {
      if (playing && available) {
        return getMidiPitch();
      }
      // -1 signals that no pitch is available, either because the effect is off or because the
      // engine never came up.
      return -1;
    }

    public void start() {
      if (!available) {
        initialize();
      }
      if (!playing) {
        if (available) {
          Context context;
          // Uses the application-wide context, so start needs no caller context but does need
          // SingaApplication.instance to be set.
          context = SingaApplication.instance;
          configureStreams(context);
          if (!available) {
            return;
          }
          playing = true;
          setEffectOn(true);
        }
      }
    }

    /**
     * Does nothing when not playing, so calling it repeatedly is harmless and setEffectOn(false)
     * is sent once per start.
     */
    public void stop() {
      if (playing) {
        if (available) {
          playing = false;
          setEffectOn(false);
        }
      }
    }

}
