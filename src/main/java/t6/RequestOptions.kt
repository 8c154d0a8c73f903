package t6

typealias RequestOptions = com.bumptech.glide.request.RequestOptions
