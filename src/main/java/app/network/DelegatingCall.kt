/*
 * Base for Retrofit calls that pass cancellation, state queries and the request through to a
 * wrapped call, while subclasses supply clone and enqueue. execute throws NotImplementedError, so
 * these calls must be enqueued.
 */
package app.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.Request

/**
 * Call wrapper that forwards to another call
 *
 */
internal abstract class DelegatingCall(
    protected val proxy: Call<Any?>
) : Call<Any?>{

    override fun execute(): Response<Any?> = throw NotImplementedError()

    override fun cancel() = proxy.cancel()

    override fun isCanceled() = proxy.isCanceled

    override fun isExecuted() = proxy.isExecuted

    override fun request(): Request = proxy.request()

    final override fun clone(): Call<Any?> = doClone()

    final override fun enqueue(
        callback: Callback<Any?>
    ) = doEnqueue(callback)

    abstract fun doClone(): Call<Any?>

    abstract fun doEnqueue(
        callback: Callback<Any?>
    )
}
