package g9

/** Glide's centre crop under its short name. */
typealias k_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop
