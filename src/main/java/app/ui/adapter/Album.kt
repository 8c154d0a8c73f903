package app.ui.adapter

/** A search section's "see all" footer, by the name its click handlers take it. */
typealias Album = FooterType
