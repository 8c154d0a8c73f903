/*
 * Re-exports eg.IntentActions so callers can import it from this package.
 */
package intents

typealias IntentActions = eg.IntentActions
