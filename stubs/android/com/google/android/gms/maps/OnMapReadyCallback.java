// Stand-in for the Maps SDK's OnMapReadyCallback: receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
