/*
 * Lets code import the app's Song2 model simply as Song.
 */
package model

typealias Song = app.model.Song2
