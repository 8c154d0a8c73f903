/*
 * Adapts a plain function to a LiveData Observer that passes each value to it, with equality and
 * hash delegated to that function.
 */
package com.jallevio.client.ui.viewfragments

import androidx.lifecycle.Observer

internal class LiveDataObserver<T>(private val function:(T)->Unit):Observer<T>{

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is LiveDataObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
