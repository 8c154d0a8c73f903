// Stand-in for CameraX's ZoomState: the current zoom ratio.
package androidx.camera.core;

public interface ZoomState {
  float getZoomRatio();
}
