/*
 * Builds HTTP authentication values for a SocialAuthClient: a Bearer-style Authorization header
 * from Tokens, and a Basic credential from the client's id and secret.
 */
package com.jallevio.sdk.networking

import okhttp3.Credentials
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders

import java.nio.charset.Charset

val SocialAuthClient.authorizationHeaderName get() = "Authorization"

fun SocialAuthClient.authorizationValue(tokens: Tokens): String {
    // The token type and access token are joined by one space, so type Bearer with token abc gives
    // "Bearer abc".
    return "${tokens.tokenType} ${tokens.accessToken}"
}

fun SocialAuthClient.authHeaders(tokens: Tokens): Headers {
	return mapOf(Pair(authorizationHeaderName, authorizationValue(tokens))).toHeaders()
}

fun SocialAuthClient.basicCredentials(): String {
    // OkHttp encodes id:secret in UTF-8 as Base64 and prefixes it with "Basic ".
    return Credentials.basic(credentials.id, credentials.secret, Charset.forName("UTF-8"))
}
