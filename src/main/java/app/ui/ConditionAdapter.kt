/*
 * Wraps a Boolean lambda as a Predicates.Condition, and check() invokes it afresh every time.
 */
package app.ui

import conditions.Predicates
import kotlin.jvm.internal.FunctionAdapter

class ConditionAdapter(private val function: () -> Boolean) : Predicates.Condition, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun check(): Boolean {
        return function.invoke()
    }

    override fun equals(other: Any?): Boolean {
        // Equality rests on the delegate alone, so any Condition and FunctionAdapter holding the
        // same lambda, whatever its class, is equal to this one.
        return other is Predicates.Condition && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
