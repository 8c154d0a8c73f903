// Stand-in for Play services' open-source licences screen: an empty activity that keeps the title it is given.
package com.google.android.gms.oss.licenses;

import android.app.Activity;

/**
 * Shows nothing, while the real one lists licences.
 */
public class OssLicensesMenuActivity extends Activity {
  private static String title;

  public static void setActivityTitle(String activityTitle) {
    title = activityTitle;
  }
}
