/*
 * Internal extension that builds an ImageBankClient around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.ImageBankClient

internal fun SocialAuthClient.variantService(): ImageBankClient {
    return ImageBankClient(this)
}
