/*
 * Enumerates genre types; GENRE_DEFAULT is its only constant.
 */
package app.core2

enum class GenreType { GENRE_DEFAULT }
