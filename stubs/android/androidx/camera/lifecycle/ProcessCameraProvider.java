// Stand-in for CameraX's ProcessCameraProvider: no camera here, so the provider never becomes ready and binds no camera.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
  private ProcessCameraProvider() {}

  /** A future that never completes: its listeners never run. */
  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    return ResolvableFuture.create();
  }

  public void unbindAll() {}

  public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
    throw new IllegalArgumentException("No camera available");
  }
}
