/*
 * Wraps a no-argument Boolean lambda as a b_2.b_3, and b() simply reruns the lambda each time.
 */
package app.ui

import kotlin.jvm.internal.FunctionAdapter
import o6.b_2

/** Exposes a boolean-returning function as a [b_2.b_3] condition. */
class BoolFunctionHolder: b_2.b_3, FunctionAdapter {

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
     * The class of the other object is not compared. Any b_2.b_3 FunctionAdapter whose delegate
     * equals this one's is equal, such as a BoolFunctionWrapper over the same lambda, and the hash
     * comes from the same delegate.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return if (other is b_2.b_3 && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
