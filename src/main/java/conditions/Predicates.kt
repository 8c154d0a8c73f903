/*
 * Declares Condition, a single-method interface whose check answers yes or no.
 */
package conditions

/** Yes/no conditions; app/ui's ConditionAdapter and its copies wrap a function as one. */
object Predicates {
    fun interface Condition {
        fun check(): Boolean
    }
}
