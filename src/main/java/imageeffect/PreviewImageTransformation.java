/*
 * Lets the app's rounded-corner transform be passed where the preview player expects an
 * ImageTransformation, adding no behaviour of its own.
 */
package imageeffect;

import android.content.Context;
import app.image.RoundedCornersTransform;
import imagetransform.ImageTransformation;

/** The song preview's picture with rounded corners of the given radius, drawn the given margin inside its edges. */
public class PreviewImageTransformation extends RoundedCornersTransform implements ImageTransformation {
    public PreviewImageTransformation(Context context, int radius, int margin) {
        super(context, radius, margin);
    }
}
