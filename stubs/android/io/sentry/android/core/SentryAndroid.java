// Stand-in for sentry-android-core's SentryAndroid: reads the DSN from the manifest's
// io.sentry.dsn meta-data as the real one does, lets the app configure the options and starts the
// real io.sentry core with them (an empty DSN leaves it off).
package io.sentry.android.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import io.sentry.Sentry;

public final class SentryAndroid {
  private SentryAndroid() {}

  public static void init(Context context, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
    SentryAndroidOptions options = new SentryAndroidOptions();
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      if (metaData != null) options.setDsn(metaData.getString("io.sentry.dsn"));
    } catch (PackageManager.NameNotFoundException e) {
      options.setDsn("");
    }
    configuration.configure(options);
    // Starts only the core, while the real one also adds Android integrations such as crash and
    // ANR reporting.
    Sentry.init(options);
  }
}
