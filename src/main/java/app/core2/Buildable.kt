/*
 * Declares one method, build, which returns the wrapped model type.
 */
package app.core2

/** A row read with its relations, built into the model it wraps. */
interface Buildable<T> {
    fun build(): T
}
