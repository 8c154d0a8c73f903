// Stand-in for CameraX's CameraInfo: the zoom state of a bound camera.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
  LiveData<ZoomState> getZoomState();
}
