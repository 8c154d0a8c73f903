// Stand-in for the Maps SDK's BitmapDescriptor: a marker image (nothing is drawn here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
  BitmapDescriptor() {}
}
