// Stand-in for CameraX's ImageCapture: a camera is a device, so a capture writes a plain generated
// picture (a solid 640x480 JPEG) to the file the app gave and reports it saved.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
  public static final int ERROR_FILE_IO = 1;
  public static final int ERROR_CAMERA_CLOSED = 3;

  private ImageCapture() {}

  public void setFlashMode(int flashMode) {}

  /**
   * Unlike CameraX, which captures a frame from the bound camera, this works with no camera bound
   * and writes the file on the calling thread; only the callback goes through the executor.
   */
  public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
    Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.rgb(70, 130, 180));
    try (OutputStream out = new FileOutputStream(outputFileOptions.file)) {
      picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
    } catch (IOException e) {
      executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, e.getMessage(), e)));
      return;
    }
    executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
  }

  public interface OnImageSavedCallback {
    void onImageSaved(OutputFileResults outputFileResults);

    void onError(ImageCaptureException exception);
  }

  public static final class OutputFileResults {
    private OutputFileResults() {}
  }

  public static final class OutputFileOptions {
    private final File file;

    private OutputFileOptions(File file) { this.file = file; }

    public static final class Builder {
      private final File file;

      public Builder(File file) { this.file = file; }

      public OutputFileOptions build() { return new OutputFileOptions(file); }
    }
  }

  public static final class Builder {
    public ImageCapture build() { return new ImageCapture(); }
  }
}
