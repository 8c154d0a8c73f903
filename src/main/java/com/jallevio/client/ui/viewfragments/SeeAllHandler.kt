package com.jallevio.client.ui.viewfragments

/** The library tab's list footer: the paging load state, with a retry. */
typealias SeeAllHandler = app.common.RetryLoadStateAdapter
