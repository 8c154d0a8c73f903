/*
 * Reads the current user's country from AppInitializer at each call and delegates to
 * filterPlaylistsByCountry.
 */
package app.common

import app.flow.filterPlaylistsByCountry
import app.model.BrivaVio
import com.jallevio.client.AppInitializer

/**
 * Filters song variants for the signed-in user's country.
 */
object SongListFilter {
    /**
     * Returns a new list of the variants available in the user's country; without a user country
     * nothing is filtered out.
     */
    fun filterByCountry(variants: List<BrivaVio>): List<BrivaVio> {
        // With no current user or no country, the same list instance is returned, not a copy.
        val country = AppInitializer.instance.currentItem?.country ?: return variants
        return variants.filterPlaylistsByCountry(country)
    }
}
