/*
 * Pairs a named gate with its on/off Boolean value as an immutable record.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
