// Stand-in for CameraX's ProcessCameraProvider: a camera is a device, so the provider is ready at
// once and binds a stand-in camera (torch and zoom kept as set); its ImageCapture writes a plain
// generated picture.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
  private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

  private ProcessCameraProvider() {}

  /** A future that is already done: its listeners run at once on their executor. */
  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
    future.set(INSTANCE);
    return future;
  }

  public void unbindAll() {}

  /**
   * Ignores its arguments, unlike CameraX, which binds the use cases to the selected camera for
   * the lifecycle; every call returns a new camera whose zoom starts at 1.
   */
  public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
    MutableLiveData<ZoomState> zoom = new MutableLiveData<ZoomState>(() -> 1f);
    CameraControl control = new CameraControl() {
      @Override public ListenableFuture<Void> enableTorch(boolean torch) { return done(); }

      @Override public ListenableFuture<Void> setZoomRatio(float ratio) {
        zoom.setValue(() -> ratio);
        return done();
      }
    };
    CameraInfo info = () -> zoom;
    return new Camera() {
      @Override public CameraControl getCameraControl() { return control; }

      @Override public CameraInfo getCameraInfo() { return info; }
    };
  }

  private static ListenableFuture<Void> done() {
    ResolvableFuture<Void> future = ResolvableFuture.create();
    future.set(null);
    return future;
  }
}
