package store

/** A row that a list tells apart by its id text. */
typealias Identifiable = app.core2.Identifiable
