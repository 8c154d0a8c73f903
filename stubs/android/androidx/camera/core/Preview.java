// Stand-in for CameraX's Preview: a preview use case that shows nothing (no camera here).
package androidx.camera.core;

public final class Preview extends UseCase {
  private Preview() {}

  /**
   * Ignored here; CameraX streams frames to the provider.
   */
  public void setSurfaceProvider(SurfaceProvider surfaceProvider) {}

  public void setTargetRotation(int rotation) {}

  public interface SurfaceProvider {}

  public static final class Builder {
    public Preview build() { return new Preview(); }
  }
}
