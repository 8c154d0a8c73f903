// Stand-in for the Maps SDK's SupportMapFragment: a fragment whose view is an empty frame (no map is
// drawn) and that hands out the stand-in GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // An empty frame, while the SDK's fragment returns a view that draws the map.
    return new FrameLayout(inflater.getContext());
  }

  /** Calls back on the main thread, as the real fragment does once its map is ready. */
  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }
}
