package com.jallevio.sdk.networking

import com.jallevio.sdk.networking.Extensions.EmailExists
import com.jallevio.sdk.networking.Extensions.UsernameExists

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both existence checks post to the same path. The request body decides which check runs, and each
 * reply is parsed into its own type.
 */
interface UsersApi {
	/**
	 * Returns Response, so the caller checks the status. A non-2xx reply does not throw.
	 */
	@POST("me/receipts/googleplay/")
	suspend fun submitGooglePlayReceipt(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): Response<ResponseBody>

	/**
	 * Determines whether a user with the specified email exists.
	 */
	@POST("users/exists/")
	suspend fun checkEmailExists(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): EmailExists

	/**
	 * Determines whether a user with the specified `username` exists.
	 */
	@POST("users/exists/")
	suspend fun checkUsernameExists(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): UsernameExists
}
