/*
 * ImageUtils maps Size to Image2.ImageSize by constant name.
 */
package bh

/** An image of a song; [Size] names the sizes the screens ask for. */
class Image {
    enum class Size { SMALL, MEDIUM, LARGE, EXTRALARGE }
}
