package o9

/** Glide's request options under the short name the countdown screen uses. */
typealias f_2 = com.bumptech.glide.request.RequestOptions
