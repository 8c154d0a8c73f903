package com.jallevio.client.ui.viewfragments

/** The queue navigator screen's view model: the queue screens' own QueueViewModel of this package. */
typealias QueueNavigatorViewModel = QueueViewModel
