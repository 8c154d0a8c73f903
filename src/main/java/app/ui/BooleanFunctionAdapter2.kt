/*
 * Adapts a no-argument Boolean function to the navigation library's navigate-up listener, so
 * onNavigateUp returns the wrapped function's result.
 */
package app.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a navigate-up listener; equality follows the wrapped function
class BooleanFunctionAdapter2(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate() = function

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }

    /**
     * The other object's class is not compared, so an instance of another adapter class that wraps
     * the same function counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashing the delegate matches equals, so equal adapters share a hash.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
