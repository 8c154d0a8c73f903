/*
 * Lets code in app.ui.list use the adapter's ListEntry under the same name.
 */
package app.ui.list

typealias ListEntry = app.ui.adapter.ListEntry
