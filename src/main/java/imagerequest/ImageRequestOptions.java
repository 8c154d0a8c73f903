package imagerequest;

import com.bumptech.glide.request.RequestOptions;

/** Glide's request options under the name the song preview player builds them by. */
public class ImageRequestOptions extends RequestOptions {
}
