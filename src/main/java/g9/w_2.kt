package g9

/** Glide's centre inside under its short name. */
typealias w_2 = com.bumptech.glide.load.resource.bitmap.CenterInside
