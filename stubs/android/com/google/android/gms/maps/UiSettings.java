// Stand-in for the Maps SDK's UiSettings: the map controls the app switches on (nothing is drawn here).
package com.google.android.gms.maps;

public final class UiSettings {
  UiSettings() {}

  /**
   * Ignores the flag, unlike the SDK's setter.
   */
  public void setCompassEnabled(boolean enabled) {}

  public void setMyLocationButtonEnabled(boolean enabled) {}

  public void setZoomControlsEnabled(boolean enabled) {}
}
