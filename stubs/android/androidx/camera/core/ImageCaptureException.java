// Stand-in for CameraX's ImageCaptureException: a failed capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
  /**
   * Drops the error code, which CameraX's getImageCaptureError returns.
   */
  public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
    super(message, cause);
  }
}
