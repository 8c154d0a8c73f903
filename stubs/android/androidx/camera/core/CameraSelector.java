// Stand-in for CameraX's CameraSelector: the back or the front camera.
package androidx.camera.core;

public final class CameraSelector {
  /**
   * Both selectors here are empty objects with no lens facing, unlike CameraX, where they require
   * the back and front lens.
   */
  public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
  public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

  private CameraSelector() {}
}
