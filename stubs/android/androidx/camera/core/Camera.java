// Stand-in for CameraX's Camera: a bound camera (none can be bound here).
package androidx.camera.core;

public interface Camera {
  CameraControl getCameraControl();

  CameraInfo getCameraInfo();
}
