/*
 * Holds one static helper that wipes the private "GAMEDBGPREFS" preferences file.
 */
package app.common;

import android.content.Context;

import com.jallevio.client.SingaApplication;

public abstract class DebugPrefs {

  public static void clearPrefs() {
    // commit writes synchronously, so the preferences are empty once this returns.
    SingaApplication.Companion.getAppContext().getSharedPreferences("GAMEDBGPREFS", Context.MODE_PRIVATE).edit().clear().commit();
  }

}
