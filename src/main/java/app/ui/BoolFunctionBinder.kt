/*
 * Turns a no-argument Boolean lambda into a b_2.b_3, and b() returns whatever the lambda yields on
 * each call.
 */
package app.ui

import kotlin.jvm.internal.FunctionAdapter
import o6.b_2

/** Exposes a boolean-returning function as a [b_2.b_3] condition. */
class BoolFunctionBinder: b_2.b_3, FunctionAdapter {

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
     * Equality checks only the delegate of another b_2.b_3 FunctionAdapter and ignores its
     * concrete class, so BoolFunctionBinder(f) equals BoolFunctionHolder(f). hashCode uses the
     * same delegate.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return if (other is b_2.b_3 && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
