/*
 * Lets a no-argument Boolean lambda stand in for a b_2.b_3, and b() evaluates the lambda on every
 * call.
 */
package app.ui

import kotlin.jvm.internal.FunctionAdapter
import o6.b_2

/** Exposes a boolean-returning function as a [b_2.b_3] condition. */
class BoolFunctionRef: b_2.b_3, FunctionAdapter {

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
     * Equality depends only on the delegate. Another b_2.b_3 FunctionAdapter of any class with an
     * equal delegate matches, so BoolFunctionRef(f) equals BoolFunctionAdapter(f), and hashCode
     * matches this.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return if (other is b_2.b_3 && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
