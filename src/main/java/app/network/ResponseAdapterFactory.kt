/*
 * Retrofit call-adapter factory for methods that return Call<TokensTuple<T>>. get makes T the body
 * type, and adapt wraps the raw call in a CallDelegate. On enqueue, the delegate wraps a
 * successful response with a body in a TokensTuple, together with a new-user flag taken from a
 * header. Every other outcome becomes a failure. Callbacks go through Retrofit's callback executor
 * when one is set, and results of a canceled call are dropped.
 */
package app.network

import com.jallevio.sdk.networking.Extensions.TokensTuple
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

internal class ResponseAdapterFactory : CallAdapter.Factory(){

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // Only Call<TokensTuple<T>> return types are handled here
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        // Argument 0 of Call<TokensTuple<T>> is TokensTuple<T>, whose raw class is checked next.
        val responseType =
            getParameterUpperBound(0, returnType as ParameterizedType)

        if (getRawType(responseType) != TokensTuple::class.java) {
            return null
        }

        // For Call<TokensTuple<User>> this resolves to User.class, the type the converter parses
        // the body into. Only the raw class is kept, so any generic arguments of T are lost.
        val actualResponseType = getRawType(
            getParameterUpperBound(0, responseType as ParameterizedType))
        // Null when the Retrofit instance has no callback executor; CallDelegate then calls back
        // on the wrapped call's own callback thread.
        val callbackExecutor = retrofit.callbackExecutor()
        return ExecutorCallAdapter(actualResponseType, callbackExecutor)
    }

    private class CallDelegate(
        proxy: Call<Any?>,
        private val callbackExecutor: Executor?
    ) : DelegatingCall(proxy){

        /**
         * The copy wraps a clone of the inner call, so it keeps the same executor and the same
         * TokensTuple mapping.
         */
        override fun doClone(): Call<Any?>
                = CallDelegate(proxy.clone(), callbackExecutor)

        override fun timeout(): Timeout = Timeout.NONE

        override fun doEnqueue(callback: Callback<Any?>)
        {
            proxy.enqueue(object : Callback<Any?> {
                override fun onResponse(
                    call: Call<Any?>,
                    response: Response<Any?>
                )
                {
                    if (call.isCanceled) return
                    if (callbackExecutor != null) {
                        callbackExecutor.execute {
                            if (response.isSuccessful) {
                                // True only for the exact value "1", false for any other value,
                                // null when the header is absent.
                                val isNewUser = response.headers()["X-User-Registered"]
                                        ?.run { this == "1" }
                                val data = response.body()
                                // A 2xx response with no body, such as 204, is reported as an
                                // HttpException carrying that response, not as a success.
                                if (data != null) {
                                    callback.onResponse(
                                        this@CallDelegate,
                                        Response.success(TokensTuple(data, isNewUser))
                                    )
                                }
                                else { callback.onFailure(this@CallDelegate, HttpException(response)) }
                            }
                            else { callback.onFailure(this@CallDelegate, HttpException(response)) }
                        }
                    }
                    else {
                        if (response.isSuccessful) {
                            val isNewUser = response.headers()["X-User-Registered"]
                                    ?.run { this == "1" }
                            val data = response.body()
                            if (data != null) {
                                val tokensTuple = TokensTuple(data, isNewUser)
                                callback.onResponse(
                                    this@CallDelegate,
                                    Response.success(tokensTuple)
                                )
                            }
                            else { callback.onFailure(this@CallDelegate, HttpException(response)) }
                        }
                        else {
                            callback.onFailure(this@CallDelegate, HttpException(response))
                        }
                    }
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    if (call.isCanceled) return
                    if (callbackExecutor != null) {
                        callbackExecutor.execute{ callback.onFailure(
                            this@CallDelegate, t)
                        }
                    } else { callback.onFailure(this@CallDelegate, t) }
                }
            })
        }
    }

    class ExecutorCallAdapter(
        private val responseType: Class<*>,
        private val callbackExecutor: Executor?
    ) : CallAdapter<Any?, Call<Any?>> {

        /**
         * Retrofit converts the body into T rather than into TokensTuple, because the tuple is
         * built only after conversion.
         */
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<Any?>): Call<Any?>
                = CallDelegate(call, callbackExecutor)
    }

    companion object
    {
        fun create(): ResponseAdapterFactory
        {
            return ResponseAdapterFactory()
        }
    }

}
