// Stand-in for Google Play services' FusedLocationProviderClient: no location fix (no GMS here) until a test or the start command's `location` sets the device's one; answers with real Tasks.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {
  private static Location locationForTest;
  /** The pending update requests of every client, each with the looper it reports on. */
  private static final Map<LocationCallback, Looper> requested = new LinkedHashMap<>();

  FusedLocationProviderClient() {}

  /** The device's fix from now on, called by tests and the start command: pending update requests get it once (null: no fix, none pending). */
  public static void setLocationForTest(Location location) {
    locationForTest = location;
    if (location == null) {
      requested.clear();
    } else {
      for (Map.Entry<LocationCallback, Looper> pending : new LinkedHashMap<>(requested).entrySet()) report(pending.getKey(), pending.getValue());
    }
  }

  public Task<Location> getLastLocation() { return Tasks.forResult(locationForTest); }

  /** Reports the fix once, now if there is one, else when one is set, on the given looper. */
  public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    // The request's intervals, priority and update count are ignored.
    requested.put(callback, looper);
    if (locationForTest != null) report(callback, looper);
    return Tasks.forResult(null);
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    requested.remove(callback);
    return Tasks.forResult(null);
  }

  private static void report(LocationCallback callback, Looper looper) {
    Location fix = locationForTest;
    new Handler(looper).post(() -> {
      if (requested.remove(callback) != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
    });
  }
}
