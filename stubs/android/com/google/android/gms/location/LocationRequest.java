// Stand-in for Google Play services' LocationRequest: how often and how precisely to ask for a fix.
package com.google.android.gms.location;

public final class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;

  private long interval;
  private long fastestInterval;
  private int priority;
  private int numUpdates = Integer.MAX_VALUE;

  private LocationRequest() {}

  public static LocationRequest create() { return new LocationRequest(); }

  public long getInterval() { return interval; }

  /**
   * Only stored: the stub client reads none of these settings.
   */
  public LocationRequest setInterval(long millis) { interval = millis; return this; }

  public long getFastestInterval() { return fastestInterval; }

  public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }

  public int getPriority() { return priority; }

  public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

  public int getNumUpdates() { return numUpdates; }

  public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }
}
