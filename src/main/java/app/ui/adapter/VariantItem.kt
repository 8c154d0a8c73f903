/*
 * idText is the variantId as text, so two items that differ only in selected share an id.
 */
package app.ui.adapter

import app.core2.Identifiable
import app.model.BrivaVio

/** A variant row of the song settings list; selected marks the variant the user has chosen. */
data class VariantItem(val variant: BrivaVio, private val selected: Boolean) : Identifiable {
    override val idText: String
        get() = variant.variantId.toString()

    fun isSelected() = selected
}
