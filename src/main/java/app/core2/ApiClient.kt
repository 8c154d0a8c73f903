/*
 * Creates an on-disk HTTP cache and a SocialAuthClient, sets the client's base URL and links its
 * token hooks to the caller's Session callbacks. Tokens from the client reach the caller as
 * Session values, and sessions go back as tokens.
 */
package app.core2

import android.content.Context
import com.jallevio.sdk.networking.SocialAuthClient
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File

/**
 * REST client: owns the HTTP cache and the network client, and bridges
 * token updates to and from [Session].
 */
class ApiClient(
    cacheDir: File,
    credentials: ApiCredentials,
    baseUrl: String?,
    baseUrlOverride: HttpUrl?,
    tokensCallback: ((Session?) -> Unit)?,
    tokenProvider: (() -> Session?)?,
    verbose: Boolean,
    context: Context,
    userAgent: String,
    analyticsHeader: HashMap<String, String>,
) {

    /**
     * The size limit is 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    val cache = Cache(cacheDir, 100 * 1024 * 1024L)
    val networkClient: SocialAuthClient = SocialAuthClient(
        credentials = ApiCredentials.toClientCredentials(credentials),
        verbose = verbose,
        context = context,
        userAgent = userAgent,
        analyticsHeader = analyticsHeader,
    )

    val networking get() = networkClient

    init {
        baseUrl?.let { networkClient.baseUrl = it.toHttpUrl() }
        // This runs after baseUrl, so the override wins when both are given.
        baseUrlOverride?.let { networkClient.baseUrl = it }
        // A null token set reaches the caller as null; any other set is wrapped by
        // Session.fromTokens first.
        networkClient.tokensCallback = { tokens ->
            if (tokens != null) tokensCallback?.invoke(Session.fromTokens(tokens)) else tokensCallback?.invoke(null)
        }
        networkClient.tokenProvider = { Session.toTokens(tokenProvider?.invoke()) }
    }

    companion object {
        /**
         * Build a request-options Map from optional list-query fields.
         *
         * Extra query fields (date ranges, IDs, etc.) flow through `extra`.
         */
        fun buildQueryParams(
            list: List<Pair<String, Any?>>? = null,
            sort: String? = null,
            pageSize: Int? = null,
            page: Int? = null,
            extra: Map<String, Any?>? = null,
        ): Map<String, Any?> {
            val m = mutableMapOf<String, Any?>()
            // A repeated key keeps its last value.
            list?.forEach { m[it.first] = it.second }
            sort?.let { m["sort"] = it }
            page?.let { m["page"] = it }
            pageSize?.let { m["page_size"] = it }
            // This merge runs last, so its keys overwrite list, sort or paging entries; for
            // example, an extra page of 3 replaces a page of 1.
            extra?.let { m.putAll(it) }
            return m
        }
    }
}
