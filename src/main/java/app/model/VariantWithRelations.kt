/*
 * Combines a variant with its catalog item and, when built, attaches the catalog to that variant.
 */
package app.model

import app.core2.Buildable

class VariantWithRelations(
    val variant: BrivaVio,
    val catalog: CatalogItem
) : Buildable<BrivaVio> {
    override fun build(): BrivaVio {
        // build writes into the held variant itself and returns that same object, so every holder
        // of the variant sees the catalog and repeated calls give one instance.
        variant.catalog = catalog
        return variant
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariantWithRelations) return false

        if (variant != other.variant) return false
        if (catalog != other.catalog) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variant.hashCode()
        result = 31 * result + catalog.hashCode()
        return result
    }

    override fun toString(): String {
        return "VariantWithRelations(variant=$variant, catalog=$catalog)"
    }
}
