/*
 * Extension that builds a LogService around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient

fun SocialAuthClient.logService(): LogService = LogService(this)
