/*
 * Gives app.image.RoundedCornersTransform a name in the vg package.
 */
package vg

typealias RoundedCornersTransformation = app.image.RoundedCornersTransform
