/*
 * Gives each SurfaceView a holder whose canvases draw into bitmaps, so posted frames can be read
 * back.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's surfaces and their compositor, which Robolectric (the Android host
 * here) doesn't have: its SurfaceView has no surface and no canvas. Here each SurfaceView's holder
 * lends a canvas of the view's size, and the frame posted last is what the screen shows over the
 * window (frameOf, read by the start command's shot).
 */
@Implements(SurfaceView.class)
public class SurfaceViewStandIn extends ShadowSurfaceView {
    @RealObject private SurfaceView view;
    private Bitmap drawing;
    private Canvas drawingCanvas;
    private Bitmap frame;
    private Canvas frameCanvas;

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        // The surface is there while the view has a size, as once the window has laid it out.
        private final Surface surface = new Surface() {
            @Override public boolean isValid() { return view.getWidth() > 0 && view.getHeight() > 0; }
        };

        @Override public Surface getSurface() { return surface; }

        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, view.getWidth(), view.getHeight()); }

        @Override public Canvas lockCanvas() {
            if (!surface.isValid()) return null;
            drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawing);
            return drawingCanvas;
        }

        // The canvas argument is ignored and the last locked drawing is posted, whereas Android
        // throws when it is not the canvas that lockCanvas returned.
        @Override public void unlockCanvasAndPost(Canvas canvas) {
            frame = drawing;
            frameCanvas = drawingCanvas;
        }
    };

    @Implementation @Override
    protected SurfaceHolder getHolder() { return holder; }

    /** The frame last posted on the view's surface, or null. */
    public static Bitmap frameOf(SurfaceView view) { return ((SurfaceViewStandIn) Shadow.extract(view)).frame; }

    /** The canvas that frame was drawn on (under LEGACY graphics it keeps the texts drawn). */
    public static Canvas canvasOf(SurfaceView view) { return ((SurfaceViewStandIn) Shadow.extract(view)).frameCanvas; }
}
