package com.jallevio.client.ui.viewfragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a plain Kotlin function to a LiveData Observer, with equality based on the wrapped
 * function.
 * Equality and hash follow the wrapped function, so two wrappers of one lambda count as one
 * observer.
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) :
    Observer<T?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T?) {
        // A null value is passed on to the function unchanged.
        function.invoke(t)
    }

    /**
     * Two wrappers of the same function compare equal, matching Kotlin's FunctionAdapter equality
     * for converted lambdas.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
