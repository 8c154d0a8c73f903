/*
 * Runs a search through the client's authRetrofit, sending all requested entity types as one
 * comma-separated value.
 */
package app.network

import com.jallevio.sdk.networking.Extensions.SearchEntityType
import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.SearchResponse

suspend fun SocialAuthClient.search(
    keyword: String,
    entities: List<SearchEntityType>,
    params: Map<String, Any?>
): SearchResponse
{
    // For two types whose values are user and post this gives "user,post"; an empty list gives an
    // empty string.
    val entitiesStr = entities.joinToString(",") { it.value }
    return authRetrofit.create<SearchApi>(SearchApi::class.java)
            .search(keyword, entitiesStr, params)
}
