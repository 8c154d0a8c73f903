/*
 * Enumerates cache keys; LANGUAGE_DEFAULT is its only constant.
 */
package app.core2

enum class CacheKey { LANGUAGE_DEFAULT }
