// Stand-in for the Maps SDK's GoogleMap: no map renderer here, so a map that draws nothing and only keeps its camera position.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
  private final UiSettings uiSettings = new UiSettings();

  GoogleMap() {}

  /** Nothing is drawn: the marker is only made. */
  public Marker addMarker(MarkerOptions options) { return new Marker(options); }

  public CameraPosition getCameraPosition() { return cameraPosition; }

  public UiSettings getUiSettings() { return uiSettings; }

  public void moveCamera(CameraUpdate update) {
    cameraPosition = new CameraPosition(update.target, update.zoom, 0, 0);
  }

  public void animateCamera(CameraUpdate update) { moveCamera(update); }

  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    moveCamera(update);
    if (callback != null) callback.onFinish();
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) {}

  public void setOnCameraMoveListener(OnCameraMoveListener listener) {}

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {}

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {}

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }
}
