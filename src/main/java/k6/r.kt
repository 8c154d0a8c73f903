package k6

/** Glide's centre inside under its short name. */
typealias r = com.bumptech.glide.load.resource.bitmap.CenterInside
