// Stand-in for CameraX's Camera: the bound stand-in camera (see ProcessCameraProvider).
package androidx.camera.core;

public interface Camera {
  CameraControl getCameraControl();

  CameraInfo getCameraInfo();
}
