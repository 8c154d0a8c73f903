/*
 * Adapts a no-argument Boolean lambda to b_2.b_3, and each b() call runs the lambda again.
 */
package app.ui

import kotlin.jvm.internal.FunctionAdapter
import o6.b_2

/** Exposes a boolean-returning function as a [b_2.b_3] condition. */
class BoolFunctionAdapter: b_2.b_3, FunctionAdapter {

    private val function: () -> Boolean
    constructor(function: () -> Boolean) {
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun b(): kotlin.Boolean {
        return function.invoke()
    }

    /**
     * Any b_2.b_3 that is also a FunctionAdapter with an equal delegate counts as equal, whatever
     * its class, so this equals a BoolFunctionBinder wrapping the same lambda. hashCode follows
     * the delegate to stay consistent with this.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return if (other is b_2.b_3 && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
