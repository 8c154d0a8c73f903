package app.ui

import app.common.LibraryDataSource

/** The song info screen's view of its view model's menu results (recentSongs: the last call's state). */
interface ItemSongActions : LibraryDataSource
