/*
 * Maps three short type names onto OkHttp's media type, request body and response body.
 */
package ur

// OkHttp's body types under their shrunk names.
typealias x_2 = okhttp3.MediaType
typealias c0_2 = okhttp3.RequestBody
typealias e0_2 = okhttp3.ResponseBody
