/*
 * Aliases kotlinx-serialization types; both strategies are star-projected, so they accept any
 * type.
 */
package jr

// kotlinx-serialization's format and strategies under their shrunk names.
typealias n_2 = kotlinx.serialization.SerialFormat
typealias i_2 = kotlinx.serialization.SerializationStrategy<*>
typealias a_2 = kotlinx.serialization.DeserializationStrategy<*>
