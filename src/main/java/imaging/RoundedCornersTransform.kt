/*
 * Exposes the app's rounded-corner transform under this package's name.
 */
package imaging

typealias RoundedCornersTransform = app.image.RoundedCornersTransform
