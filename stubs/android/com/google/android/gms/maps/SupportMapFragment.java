// Stand-in for the Maps SDK's SupportMapFragment: a fragment that draws no map and hands out the stand-in GoogleMap.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();

  /** Calls back on the main thread, as the real fragment does once its map is ready. */
  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }
}
