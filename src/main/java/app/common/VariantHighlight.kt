package app.common

import app.model.BrivaVio
import com.jallevio.client.AppInitializer

/** A variant is highlighted when the user's stored preferences mark it as the song's default. */
fun isVariantHighlighted(variant: BrivaVio): Boolean =
    AppInitializer.instance.store.tags.value.any { it?.variant == variant.variantId && it.isDefault }

/** The variants offered in the user's country, as SongListFilter keeps them. */
fun List<BrivaVio>.filterByCountry() = SongListFilter.filterByCountry(this)
