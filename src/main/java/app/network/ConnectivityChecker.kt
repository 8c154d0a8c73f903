/*
 * Process-wide singleton that tells whether the active network offers cellular, Wi-Fi or Ethernet
 * transport. init must run before isNetworkAvailable, because the lateinit managers are set only
 * there. An earlier call throws UninitializedPropertyAccessException.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

class ConnectivityChecker private constructor(){

    companion object {

        private val instance2 = ConnectivityChecker()
        fun getInstance() = instance2
    }

    // region == Initialization ==
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager
    // endregion

    fun init(context: Context) {

        wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun isNetworkAvailable() : Boolean {

        val n = connectivityManager.activeNetwork
        val nc = connectivityManager.getNetworkCapabilities(n)

        // With no active network or no capabilities, nc is null and the result is false. A network
        // with none of the three transports also yields false.
        nc?.let {
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true
            }
        }
        return false
    }
}
