package com.jallevio.sdk.networking

import com.jallevio.sdk.networking.Extensions.TokensTuple

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

// Retrofit refuses wildcard parameter types, such as the one Map<String, Any> becomes.
@JvmSuppressWildcards
interface AuthApi {
	/**
	 * Same endpoint as requestOAuthToken, returning a Call for callers outside coroutines.
	 */
	@POST("oauth/token/")
	fun requestOAuthTokenCall(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): Call<Tokens>

	/**
	 * As a suspend call returning the body, a non-2xx reply throws instead of returning a
	 * response.
	 */
	@POST("oauth/token/")
	suspend fun requestOAuthToken(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): Tokens

	// Revokes the tokens.
	@POST("oauth/revoke_token/")
	suspend fun revokeToken(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

	/**
	 * Registers a user with the system.
	 */
	@POST("registration/")
	suspend fun register(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): Response<ResponseBody>

	/**
	 * Requests a connection token.
	 */
	@POST("connections/token/")
	suspend fun requestConnectionToken(@Body parameters: Map<String, Any>): TokensTuple<Tokens>
}
