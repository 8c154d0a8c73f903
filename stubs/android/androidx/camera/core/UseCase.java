// Stand-in for CameraX's UseCase: what a camera is bound for (preview, capture).
package androidx.camera.core;

public abstract class UseCase {
  UseCase() {}
}
