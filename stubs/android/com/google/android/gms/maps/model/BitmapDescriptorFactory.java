// Stand-in for the Maps SDK's BitmapDescriptorFactory: makes marker images (nothing is drawn here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  /**
   * Ignores hue, while the SDK's tints the pin.
   */
  public static BitmapDescriptor defaultMarker(float hue) { return new BitmapDescriptor(); }
}
