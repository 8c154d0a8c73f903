/*
 * Presents a no-argument Boolean lambda as a b_2.b_3, and every b() call invokes the lambda
 * afresh.
 */
package app.ui

import kotlin.jvm.internal.FunctionAdapter
import o6.b_2

/** Exposes a boolean-returning function as a [b_2.b_3] condition. */
class BoolFunctionCallback: b_2.b_3, FunctionAdapter {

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
     * Two wrappers match when both are b_2.b_3 FunctionAdapters with equal delegates, even if
     * their classes differ, for example this class and BoolFunctionRef around one lambda. hashCode
     * agrees with this.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return if (other is b_2.b_3 && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
