package k6

/** Glide's centre crop under its short name. */
typealias i_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop
