/*
 * Adapts a no-argument Boolean lambda to Predicates.Condition, and check() runs the lambda on each
 * call.
 */
package app.ui

import conditions.Predicates
import kotlin.jvm.internal.FunctionAdapter

class BooleanSupplierAdapter(
    private val function: () -> Boolean
) : Predicates.Condition, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun check(): Boolean {
        return function.invoke()
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Condition that is also a FunctionAdapter with an equal delegate, so adapters
        // of other classes wrapping the same lambda compare equal.
        return other is Predicates.Condition && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
