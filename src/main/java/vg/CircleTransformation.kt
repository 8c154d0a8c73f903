package vg

import android.content.Context
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Crops a picture to a circle (Glide's circle crop). */
class CircleTransformation(context: Context) : CircleCrop()
