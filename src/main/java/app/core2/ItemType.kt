/*
 * Enumerates item types; VARIANT_DEFAULT is its only constant.
 */
package app.core2

enum class ItemType { VARIANT_DEFAULT }
