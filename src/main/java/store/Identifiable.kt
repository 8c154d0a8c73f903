/*
 * Lets code in the store package use app.core2.Identifiable by its short name.
 */
package store

typealias Identifiable = app.core2.Identifiable
