package app.brivavio

import app.ui.binding.SongRequestRejectionBinding

/** The rejection dialog's song picture, by the name the dialog reads it. */
val SongRequestRejectionBinding.imgSong get() = songImage
