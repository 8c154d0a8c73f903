/*
 * Makes the adapter's ListEntry type reachable from the data package under the same name.
 */
package data

typealias ListEntry = app.ui.adapter.ListEntry
