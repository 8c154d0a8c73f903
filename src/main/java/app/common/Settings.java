/*
 * Singleton that reads and writes user preferences, almost all in the private "SETTINGS" file,
 * fetched through the application context on every call. Every setter commits synchronously, so a
 * getter called right afterwards sees the new value. Automatic variant selection is derived from
 * three stored values: a per-user flag, a marker that the user changed it, and a song count from a
 * separate preferences file.
 */
package app.common;

import android.content.Context;
import android.hardware.Camera;

import com.jallevio.client.SingaApplication;

public final class Settings {
  public static final Settings INSTANCE = new Settings();

  private Settings() {
  }

  public final void setBackgroundVisuals(boolean value) {
    SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("background-visuals", value).commit();
  }

  public final boolean isBackgroundVisuals() {
    // Absent values default to true, so background visuals are on until they are explicitly turned
    // off.
    return SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("background-visuals", true);
  }

  public final int getPitch() {
    // No setter here; the value reads as 0 until something writes the "pitch" key.
    return SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getInt("pitch", 0);
  }

  public final boolean hasUserChangedAutomaticVariantSelection() {
    return SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("user-has-changed-automatic-variant-selection-value", false);
  }

  public final boolean isAutomaticVariantSelection() {
    return SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("automatic_variant_selection", false);
  }

  public final void setAutomaticVariantSelection(boolean value) {
    SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("automatic_variant_selection", value).commit();
  }

  public final boolean isAutomaticVariantSelectionDefault() {
    int metrics = SingaApplication.Companion.getAppContext().getSharedPreferences("automaticVariantSelectionValues", Context.MODE_PRIVATE).getInt("totalSongCount", 0);
    // && binds tighter than ?:, so this is (!changed && count <= 10) ? true : stored flag. With
    // the marker unset, a count of 7 gives true and a count of 11 gives the stored flag, which
    // defaults to false. Once the marker is set, the stored flag decides at any count.
    return !hasUserChangedAutomaticVariantSelection() &&  metrics <= 10 ? true : isAutomaticVariantSelection();
  }

  /** Whether a tap on a song plays a variant picked for it, as the click handlers ask it. */
  public static boolean automaticVariantSelection() {
    // Static bridge to the derived value for callers that hold no instance.
    return INSTANCE.isAutomaticVariantSelectionDefault();
  }

  public final void setUserHasChangedAutomaticVariantSelection(boolean value) {
    // Must be set together with setAutomaticVariantSelection. Otherwise a stored false is still
    // overridden to true while the song count is 10 or less.
    SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("user-has-changed-automatic-variant-selection-value", value).commit();
  }

  public final boolean isPracticeMode() {
    return SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("practice-mode", false);
  }

  /** The practice-mode flag under the name the song screen reads it by: the vocal track by default. */
  public final boolean getVocalsByDefault() {
    return isPracticeMode();
  }

  public final void setPracticeMode(boolean value) {
    SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("practice-mode", value).commit();
  }

  public final boolean isCameraLocation() {
    // With one camera or none this returns true without reading the preference. With two or more
    // it returns the stored choice, defaulting to false.
    return Camera.getNumberOfCameras() > 1 ? SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("camera-location", false) : true;
  }

  public final void setCameraLocation(boolean value) {
    SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("camera-location", value).commit();
  }

  public final boolean isAudioLoopback() {
    return SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("audio-loopback", false);
  }

  public final void setAudioLoopback(boolean value) {
    SingaApplication.Companion.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("audio-loopback", value).commit();
  }
}
