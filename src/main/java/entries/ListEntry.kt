package entries

/** A "see all" footer's label and the list it opens. */
typealias ListEntry = app.ui.adapter.ListEntry
