package imagetransform;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;

/** A Glide transformation of a picture, as the song preview player holds one. */
public interface ImageTransformation extends Transformation<Bitmap> {
}
