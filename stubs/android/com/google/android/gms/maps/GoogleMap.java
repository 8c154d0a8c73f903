// Stand-in for the Maps SDK's GoogleMap: no map renderer here, so a map that draws nothing. It keeps
// its camera position and its markers, and runs the listeners a user's touches would: a tap on a
// marker goes to the marker click listener and, unless that consumes it, opens the marker's info
// window (made by the info window adapter); a tap on the info window goes to its listener. The taps
// themselves come from tests (clickMarkerForTest, clickInfoWindowForTest).
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
  private final UiSettings uiSettings = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  private OnCameraIdleListener cameraIdleListener;
  private OnCameraMoveListener cameraMoveListener;
  private OnMarkerClickListener markerClickListener;
  private OnInfoWindowClickListener infoWindowClickListener;
  private InfoWindowAdapter infoWindowAdapter;
  private View infoWindow;
  private final Marker.Owner owner = new Marker.Owner() {
    // Removing a marker leaves its info window view in place, while the SDK closes a removed
    // marker's window.
    @Override
    public void remove(Marker marker) { markers.remove(marker); }

    /** The adapter's window, else its contents (null: the SDK's default window, none here). */
    @Override
    public void showInfoWindow(Marker marker) {
      View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
      infoWindow = window != null || infoWindowAdapter == null ? window : infoWindowAdapter.getInfoContents(marker);
    }
  };

  GoogleMap() {}

  /** Nothing is drawn: the marker is only kept. */
  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(owner, options);
    markers.add(marker);
    return marker;
  }

  public CameraPosition getCameraPosition() { return cameraPosition; }

  public UiSettings getUiSettings() { return uiSettings; }

  /** The camera moves at once; the move and idle listeners hear of it as they would after a gesture. */
  public void moveCamera(CameraUpdate update) {
    // Tilt and bearing are reset to 0, where the SDK's newLatLngZoom keeps the current ones.
    cameraPosition = new CameraPosition(update.target, update.zoom, 0, 0);
    if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
  }

  public void animateCamera(CameraUpdate update) { moveCamera(update); }

  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    // The duration is ignored and the callback finishes before this returns, whereas the SDK
    // animates and calls onFinish later.
    moveCamera(update);
    if (callback != null) callback.onFinish();
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

  public void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListener = listener; }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

  /** Test hook, called by tests only: the markers on the map. */
  public List<Marker> getMarkersForTest() { return Collections.unmodifiableList(new ArrayList<>(markers)); }

  /** Test hook, called by tests only: a tap on the marker. */
  public void clickMarkerForTest(Marker marker) {
    // Unlike the SDK, an unconsumed tap only opens the info window; the camera does not move to
    // the marker.
    if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
  }

  /** Test hook, called by tests only: the open info window's view (null: none). */
  public View getInfoWindowForTest() { return infoWindow; }

  /** Test hook, called by tests only: a tap on the marker's info window. */
  public void clickInfoWindowForTest(Marker marker) {
    if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
  }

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
