package com.jallevio.client.ui.listviewholders.apiobjects

/** A paged list row (content, header or footer) by the name the paging helpers give it. */
typealias ListModel<T> = app.ui.adapter.ListItem
