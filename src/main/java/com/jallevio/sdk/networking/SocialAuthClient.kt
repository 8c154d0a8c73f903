/*
 * Builds and holds the Retrofit and OkHttp stack for authentication calls, with two clients: one
 * signs requests with the client's basic credentials for the token endpoints, the other attaches
 * the current access token and retries a 401 after a refresh. Tokens are never stored here. They
 * are read on demand through tokenProvider and pushed out through tokensCallback, so the caller
 * must wire both for a refresh to take effect. The init block picks the interceptor set from the
 * certificate pin, verbose and skipAnalytics arguments, then creates both Retrofit instances and
 * API proxies, which the baseUrl setter recreates.
 */
package com.jallevio.sdk.networking

import android.content.Context
import com.jallevio.sdk.networking.models.Subscription
import com.jallevio.sdk.networking.models.WeekdayAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.network.ConnectivityChecker
import app.network.ConnectivityInterceptor
import app.network.ResponseAdapterFactory
import app.network.addHeaders
import app.network.toHeaders
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * @param skipAnalytics When neither a certificate pin nor verbose logging is used, the
 * token-authenticated client is built without the extra analytics header and connectivity interceptors.
 */
class SocialAuthClient(
    val credentials: ClientCredentials,
    certificatePin: String? = null,
    private val verbose: Boolean = false,
    context: Context?,
    skipAnalytics: Boolean = false,
    private val userAgent: String,
    private val analyticsHeader: HashMap<String, String>
) {
    @Suppress("unused")
    var unauthorizedCallback: (() -> Unit)? = null
    /**
     * Receives every token change made here: new tokens after a successful refresh in the
     * authenticator, and null when refreshTokens revokes.
     */
    var tokensCallback: ((Tokens?) -> Unit)? = null
    /**
     * Read-only view of tokensCallback that returns whatever callback is set at the time of
     * reading.
     */
    val tokensListener get() = tokensCallback
    /**
     * The initializer assigns the field directly without running the setter, and the init block
     * later builds the Retrofit instances from this value. The certificate pin is registered for
     * this initial host at construction.
     */
    var baseUrl: HttpUrl = "https://api.service.example/v1.4/".toHttpUrl()
        set(baseURL) {
            field = baseURL

            // Reassigning rebuilds both Retrofit instances and the API proxies over the existing
            // OkHttp clients, so interceptors, timeouts and the pinner stay as built in init. Each
            // rebuild creates a new converter factory from the same moshi instance.
            authRetrofit =
                Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(authClient)
                    .addCallAdapterFactory(ResponseAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            plainRetrofit =
                Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(plainClient)
                    .addCallAdapterFactory(ResponseAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            // Token endpoints go through the basic-credentials client and account endpoints
            // through the access-token client. Keep this pairing when adding APIs.
            tokenApi = plainRetrofit.create(AuthApi::class.java)
            accountApi = authRetrofit.create(UsersApi::class.java)
        }

    /**
     * Computed on every read, so interceptors and the authenticator see the provider's current
     * tokens. It is null when no provider is set or the provider returns null.
     */
    val tokens: Tokens?
        get() = tokenProvider?.invoke()

    var tokenProvider: (() -> Tokens?)? = null

    val moshi: Moshi
    private val converterFactory: MoshiConverterFactory
    /**
     * Carries the access token, the refresh authenticator and the analytics header, and backs
     * accountApi.
     */
    private val authClient: OkHttpClient
    /**
     * Adds basic credentials unless a request already has an Authorization header, and backs
     * tokenApi, including the refresh call made by the authenticator.
     */
    private val plainClient: OkHttpClient
    /**
     * Assigned in init before the constructor returns and replaced by the baseUrl setter. Outside
     * code can read it to create further services on the authenticated client.
     */
    lateinit var authRetrofit: Retrofit
        private set
    private lateinit var plainRetrofit: Retrofit
    private lateinit var tokenApi: AuthApi
    private lateinit var accountApi: UsersApi

    init {
        // AcquisitionChannel strings that match no constant decode to UNKNOWN instead of failing
        // the whole response.
        moshi =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(
                    Subscription.AcquisitionChannel::class.java,
                    EnumJsonAdapter.create(Subscription.AcquisitionChannel::class.java)
                        .withUnknownFallback(Subscription.AcquisitionChannel.UNKNOWN)
                )
                .add(WeekdayAdapter())
                .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                .build()
        // This shared factory is used only by the Retrofit instances built in init.
        converterFactory = MoshiConverterFactory.create(moshi)

        if (context != null) {
            ConnectivityChecker.getInstance().init(context)
        }

        // Four configurations follow: pinned or not, each with or without body logging. Every
        // branch gives authClient the refresh authenticator. Only the unpinned, non-verbose branch
        // consults skipAnalytics.
        if (certificatePin != null) {
            // The pin is bound to the host that baseUrl has at this point, which is the default
            // host, because the setter has not run yet.
            val certificatePinner = CertificatePinner.Builder()
                .add(baseUrl.host, certificatePin)
                .build()

            if (verbose) {
                val logging = HttpLoggingInterceptor()
                // BODY level logs the headers and full bodies of each call.
                logging.level = HttpLoggingInterceptor.Level.BODY
                // OkHttp runs application interceptors in the order added, so the analytics and
                // auth interceptors from buildClient run before the ones appended here, and
                // logging sees the request after the auth headers are set.
                authClient =
                    buildClient(AccessTokenInterceptor()).newBuilder()
                        .authenticator(TokenRefreshAuthenticator())
                        .certificatePinner(certificatePinner)
                        .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
                        .addInterceptor(logging)
                        .addInterceptor(ConnectivityInterceptor())
                        .build()

                val plainLogging = HttpLoggingInterceptor()
                plainLogging.level = HttpLoggingInterceptor.Level.BODY
                plainClient =
                    buildClient(AuthHeaderInterceptor()).newBuilder()
                        .certificatePinner(certificatePinner)
                        .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
                        .addInterceptor(plainLogging)
                        .addInterceptor(ConnectivityInterceptor())
                        .build()
            } else {
                authClient =
                    buildClient(AccessTokenInterceptor()).newBuilder()
                        .authenticator(TokenRefreshAuthenticator())
                        .certificatePinner(certificatePinner)
                        .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
                        .addInterceptor(ConnectivityInterceptor())
                        .build()
                plainClient =
                    buildClient(AuthHeaderInterceptor()).newBuilder()
                        .certificatePinner(certificatePinner)
                        .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
                        .addInterceptor(ConnectivityInterceptor())
                        .build()
            }
        } else {
            if (verbose) {
                val authLogging = HttpLoggingInterceptor()
                authLogging.level = HttpLoggingInterceptor.Level.BODY
                authClient =
                    buildClient(AccessTokenInterceptor()).newBuilder()
                        .authenticator(TokenRefreshAuthenticator())
                        .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
                        .addInterceptor(authLogging)
                        .addInterceptor(ConnectivityInterceptor())
                        .build()

                val plainLogging = HttpLoggingInterceptor()
                plainLogging.level = HttpLoggingInterceptor.Level.BODY
                plainClient =
                    buildClient(AuthHeaderInterceptor()).newBuilder()
                        .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
                        .addInterceptor(plainLogging)
                        .addInterceptor(ConnectivityInterceptor())
                        .build()
            } else {
                // With no pin and no verbose logging, skipAnalytics leaves only buildClient's
                // interceptors plus the authenticator.
                authClient = if (skipAnalytics) {
                    buildClient(AccessTokenInterceptor()).newBuilder()
                        .authenticator(TokenRefreshAuthenticator())
                        .build()
                } else {
                    buildClient(AccessTokenInterceptor()).newBuilder()
                        .authenticator(TokenRefreshAuthenticator())
                        .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
                        .addInterceptor(ConnectivityInterceptor())
                        .build()
                }

                // In this branch plainClient gets nothing beyond what buildClient adds, whatever
                // skipAnalytics is.
                plainClient =
                    buildClient(AuthHeaderInterceptor())
            }
        }

        // This mirrors the construction in the baseUrl setter, so any change to the Retrofit setup
        // has to be made in both places.
        authRetrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(authClient)
                .addCallAdapterFactory(ResponseAdapterFactory.create())
                .addConverterFactory(converterFactory)
                .build()
        plainRetrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(plainClient)
                .addCallAdapterFactory(ResponseAdapterFactory.create())
                .addConverterFactory(converterFactory)
                .build()
        tokenApi = plainRetrofit.create(AuthApi::class.java)
        accountApi = authRetrofit.create(UsersApi::class.java)
    }

    /**
     * Serves as the base for both clients: the analytics header, then the given auth interceptor,
     * as application interceptors. A network interceptor sets User-Agent just before sending,
     * overriding any earlier value and also running on authenticator retries. Connect, read and
     * write timeouts are 60 seconds each.
     */
    private fun buildClient(interceptor: Interceptor): OkHttpClient {
        return OkHttpClient().newBuilder()
            .addInterceptor(AnalyticsHeaderInterceptor(analyticsHeader))
            .addInterceptor(interceptor)
            .addNetworkInterceptor { chain ->
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .header("User-Agent", userAgent)
                        .build()
                )
            }
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Posts the token through the authenticated client. utm_source is included only when non-null,
     * while extra_data is always sent, possibly as null.
     */
    suspend fun sendExtraData(
        token: String,
        extraData: Map<String, Any?>?,
        utmSource: String?
    ) = accountApi.submitGooglePlayReceipt(
        if (utmSource != null) {
            mapOf("token" to token, "extra_data" to extraData, "utm_source" to utmSource)
        } else {
            mapOf("token" to token, "extra_data" to extraData)
        }
    )

    /**
     * Scopes are joined by single spaces from their rawValue, so raw values "read" and "write"
     * give "read write". Expires is formatted in the default time zone with milliseconds and a
     * numeric offset. A new formatter per call means no SimpleDateFormat is shared between
     * coroutines, and provider is sent by enum name.
     */
    @Suppress("unused")
    suspend fun exchangeSocialToken(
        provider: SocialProvider,
        token: String,
        scopes: List<Scope>,
        expires: Date
    ) = tokenApi.requestConnectionToken(
        mapOf(
            "provider" to provider.name,
            "token" to token,
            "scope" to scopes.joinToString(" ") { it.rawValue },
            "expires" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(expires),
            "grant_type" to "social_token"
        )
    )

    /**
     * Uses the password grant through the basic-credentials client, with the scope string built as
     * in exchangeSocialToken. The result is not passed to notifyTokens, so the caller must report
     * the new tokens.
     */
    suspend fun loginWithPassword(username: String, password: String, scopes: List<Scope>) =
        tokenApi.requestOAuthToken(
            mapOf(
                "username" to username,
                "password" to password,
                "scope" to scopes.joinToString(" ") { it.rawValue },
                "grant_type" to "password"
            )
        )

    /**
     * Both existence checks go through accountApi, so they carry the access token when one is
     * available.
     */
    @Suppress("unused")
    suspend fun checkEmail(email: String) = accountApi.checkEmailExists(mapOf("email" to email))

    @Suppress("unused")
    suspend fun checkUsername(username: String) =
        accountApi.checkUsernameExists(mapOf("username" to username))

    /**
     * Sends the current refresh token to the revoke endpoint rather than obtaining new tokens.
     * Returns null without a network call when no tokens are available.
     */
    suspend fun refreshTokens(): retrofit2.Response<Unit>? {
        val currentTokens = tokens ?: return null

        val params =
            mapOf(
                "token" to currentTokens.refreshToken,
                "token_type_hint" to "refresh_token"
            )

        // Listeners are told the tokens are gone before the revoke request is sent, so they see
        // null even if the request fails or throws.
        notifyTokens(null)
        return tokenApi.revokeToken(params)
    }

    /**
     * Creates an account in the current app.
     *
     * @param password The password that the user enters
     * @param email The email that the user enters
     * @param name The username
     */
    @Suppress("Unused")
    suspend fun register(password: String, email: String, name: String) =
        tokenApi.register(
            mapOf(
                "password" to password,
                "email" to email,
                "name" to name
            )
        )

    /**
     * Does nothing when tokensCallback is unset.
     */
    fun notifyTokens(tokens: Tokens?) {
        tokensCallback?.invoke(tokens)
    }

    /**
     * OkHttp calls this after a failed response on authClient. Returning null hands the failure
     * back to the caller, while returning a request retries it.
     */
    inner class TokenRefreshAuthenticator : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            // Only 401 is handled, so other challenges such as 407 come back to the caller as they
            // are.
            if (response.code != 401) {
                return null
            }

            // A 401 on a request that carried the client's basic credentials means those
            // credentials were rejected and a refresh would not help. unauthorizedCallback is
            // called and nothing is retried.
            if (response.request.header(authorizationHeaderName) == basicCredentials()) {
                unauthorizedCallback?.invoke()
                return null
            }

            // Locking on this authenticator makes concurrent 401s refresh one after another.
            // Because tokens is read inside the lock, a later thread uses whatever the provider
            // returns after the earlier refresh was reported.
            synchronized(this) {
                val currentTokens = tokens ?: return null

                val result =
                    try {
                        // Runs synchronously with execute(), because authenticate is already
                        // called on OkHttp's blocking thread. It goes through tokenApi, whose
                        // client has no authenticator, so this call never re-enters this method.
                        val tokenResponse =
                            tokenApi.requestOAuthTokenCall(
                                mapOf(
                                    "refresh_token" to currentTokens.refreshToken,
                                    "grant_type" to "refresh_token"
                                )
                            )
                                .execute()

                        // Retrofit gives a null body for non-2xx replies, so a rejected refresh
                        // token ends in unauthorizedCallback.
                        val newTokens = tokenResponse.body()
                        if (newTokens != null) {
                            notifyTokens(newTokens)
                            // Retries the original request with headers built from the new tokens.
                            // If the retry also gets a 401, OkHttp calls this authenticator again.
                            response.request.newBuilder()
                                .addHeaders(authHeaders(newTokens))
                                .build()
                        } else {
                            unauthorizedCallback?.invoke()
                            null
                        }
                    } catch (e: Exception) {
                        // Network or parsing failures end the retry without a callback, and the
                        // 401 response reaches the caller.
                        null
                    }

                return result
            }
        }
    }

    inner class AuthHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // An Authorization header set by the caller is kept; otherwise the client's basic
            // credentials are added.
            return if (originalRequest.header(authorizationHeaderName) == null) {
                val basicCredentialsRequest = originalRequest.newBuilder()
                    .header(authorizationHeaderName, basicCredentials())
                    .build()
                chain.proceed(basicCredentialsRequest)
            } else {
                chain.proceed(originalRequest)
            }
        }
    }

    inner class AccessTokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            // Token headers are added only when the request has no Authorization header yet and
            // tokens exist. Otherwise it goes out unchanged, unauthenticated when there are no
            // tokens.
            val currentTokens =
                if (originalRequest.header(authorizationHeaderName) == null) tokens else null

            val newRequest =
                if (currentTokens != null) {
                    originalRequest.newBuilder()
                        .addHeaders(authHeaders(currentTokens))
                        .build()
                } else {
                    originalRequest
                }
            return chain.proceed(newRequest)
        }
    }

    /**
     * The map is checked on each request, and an empty map lets the request through unchanged.
     */
    inner class AnalyticsHeaderInterceptor(private val analyticsHeader: HashMap<String, String>) :
        Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            return if (analyticsHeader.isNotEmpty()) {
                val newRequest = request.newBuilder().addHeaders(analyticsHeader.toHeaders()).build()
                chain.proceed(newRequest)
            } else chain.proceed(request)
        }
    }
}
