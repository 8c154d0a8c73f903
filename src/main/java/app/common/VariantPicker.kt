/*
 * Chooses which variant of a song to use. Variants are filtered by country, then the user's
 * default preference from the store's tags is tried, then a lone surviving variant. If allowed, an
 * ordered fallback runs over the unfiltered list. The two preference helpers search the same tag
 * list.
 */
package app.common

import com.jallevio.client.AppInitializer
import com.jallevio.sdk.networking.models.VariantPreferences
import app.model.Song2
import app.model.BrivaVio

fun Song2.pickVariant(ignoreFiltering: Boolean = false): BrivaVio? {
    return this.variants.selectVariant(ignoreFiltering)
}

/** The same pick, for callers that pass the song. */
fun pickVariant(song: Song2): BrivaVio? = song.pickVariant()

fun List<BrivaVio>.selectVariant(ignoreFiltering: Boolean = false): BrivaVio? {
    val filteredVariants = SongListFilter.filterByCountry(this)
    // Null tags are skipped, and a tag counts only if it names this variant and is marked default.
    var variant = filteredVariants.firstOrNull { variant ->
        AppInitializer.getInstance().store.tags.value.any { item ->
            item?.let { preferences ->
                return@any preferences.variant == variant.variantId && preferences.isDefault
            }
            false
        }
    }
    // A single country-filtered variant is picked even without a preference.
    if (variant == null && filteredVariants.size == 1) {
        variant = filteredVariants.first()
    }

    // The filtered pick, null included, is returned unless ignoreFiltering is set, or nothing was
    // picked and automatic selection is the default.
    if (!ignoreFiltering && (variant != null || !Settings.INSTANCE.isAutomaticVariantSelectionDefault)) {
        return variant
    }

    // Fall back to the unfiltered variants, best candidate first
    return variant
        ?: this.find { it.isOriginal }
        ?: this.maxByOrNull { it.rating }
        ?: this.maxByOrNull { it.popularity }
        ?: this.find { it.isPremium }
        ?: this.find { it.hasVocals }
        ?: this.firstOrNull()
}

/**
 * Returns the first matching tag whether or not it is marked default. hasPreferredPreferences also
 * requires isDefault.
 */
fun BrivaVio.findPreferences(): VariantPreferences? {
    return AppInitializer.getInstance().store.tags.value.find { tag ->
        tag?.variant == variantId
    }
}

fun BrivaVio.hasPreferredPreferences(): Boolean {
    return AppInitializer.getInstance().store.tags.value.any { tag ->
        tag?.variant == variantId && tag.isDefault
    }
}
