/*
 * Makes eg.IntentActions usable from the state package under the same name.
 */
package state

typealias IntentActions = eg.IntentActions
