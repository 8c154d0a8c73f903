package app.ui.adapter

/**
 * A "see all" footer: its label and the row it opens in full.
 */
data class ListEntry(val label: String, val feedType: Enum<*>)
