/*
 * Two read-only extension properties that rename the binding's rootView and songImage.
 */
package app.brivavio

import app.ui.binding.SongRequestRejectionBinding

/** The rejection dialog's views, by the names the dialog reads them. */
val SongRequestRejectionBinding.root get() = rootView
val SongRequestRejectionBinding.imgSong get() = songImage
