package g9

/** Glide's crop transformations, by the names the library tab's profile picture asks for. */
typealias k_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop
typealias w_2 = com.bumptech.glide.load.resource.bitmap.CenterInside
