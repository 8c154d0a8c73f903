// Stand-in for CameraX's ImageCapture: no camera here, so every capture ends in onError.
package androidx.camera.core;

import java.io.File;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
  public static final int ERROR_CAMERA_CLOSED = 3;

  private ImageCapture() {}

  public void setFlashMode(int flashMode) {}

  public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
    executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_CAMERA_CLOSED, "no camera", null)));
  }

  public interface OnImageSavedCallback {
    void onImageSaved(OutputFileResults outputFileResults);

    void onError(ImageCaptureException exception);
  }

  public static final class OutputFileResults {
    private OutputFileResults() {}
  }

  public static final class OutputFileOptions {
    private OutputFileOptions() {}

    public static final class Builder {
      public Builder(File file) {}

      public OutputFileOptions build() { return new OutputFileOptions(); }
    }
  }

  public static final class Builder {
    public ImageCapture build() { return new ImageCapture(); }
  }
}
