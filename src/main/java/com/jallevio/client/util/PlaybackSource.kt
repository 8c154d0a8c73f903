package com.jallevio.client.util

/** Where a version choice was opened from. */
typealias PlaybackSource = app.common.NavigationTarget
