// Stand-in for AppsFlyer's SingleInstallBroadcastReceiver: takes the install-referrer broadcast and attributes nothing (no AppsFlyer account here).
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SingleInstallBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {}
}
