/*
 * Extension on VenueRequests that builds a QueueRequests from its singa client.
 */
package api

import com.jallevio.sdk.networking.models.QueueRequests
import com.jallevio.sdk.networking.models.VenueRequests

fun VenueRequests.languageModel(): QueueRequests {
    return QueueRequests(singa)
}
