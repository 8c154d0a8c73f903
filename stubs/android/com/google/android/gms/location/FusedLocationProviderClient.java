// Stand-in for Google Play services' FusedLocationProviderClient: no location fix (no GMS here) unless a test sets one; answers with real Tasks.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderClient {
  private static Location locationForTest;
  private final Set<LocationCallback> requested = new HashSet<>();

  FusedLocationProviderClient() {}

  /** Test hook, called by tests only: the fix every client reports from now on (null: none). */
  public static void setLocationForTest(Location location) { locationForTest = location; }

  public Task<Location> getLastLocation() { return Tasks.forResult(locationForTest); }

  /** Reports the test's fix once, if there is one, on the given looper. */
  public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    Location fix = locationForTest;
    requested.add(callback);
    if (fix != null) {
      new Handler(looper).post(() -> {
        if (requested.remove(callback)) callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
      });
    }
    return Tasks.forResult(null);
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    requested.remove(callback);
    return Tasks.forResult(null);
  }
}
