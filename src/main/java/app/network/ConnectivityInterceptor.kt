/*
 * Fails each request with an IOException before it is sent whenever the shared ConnectivityChecker
 * finds no usable network; that checker must already be initialized.
 */
package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor : Interceptor{

    override fun intercept(chain: Interceptor.Chain)
            : Response
    {
        val checker = ConnectivityChecker.getInstance()
        if (!checker.isNetworkAvailable()) {
            throw IOException("Connection error")
        }
        return chain.proceed(chain.request())
    }
}
