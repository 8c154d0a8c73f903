/*
 * Lets code in app.ui use search.SearchMode under the same name.
 */
package app.ui

typealias SearchMode = search.SearchMode
