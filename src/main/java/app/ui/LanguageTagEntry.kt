/*
 * Pairs a Language2 with an active flag as an Identifiable entry, with equality and hash covering
 * both values.
 */
package app.ui

import app.core2.Identifiable
import app.model.Language2

class LanguageTagEntry(val item: Language2, val isActive: Boolean) : Identifiable {
    /**
     * Ignores isActive, so toggling the flag keeps the same id text even though the entries then
     * differ under equals.
     */
    override val idText get() = item.toString()

    override fun toString() = "LanguageTagEntry(item=$item, isActive=$isActive)"

    override fun equals(other: Any?): Boolean {
        return this === other || (other is LanguageTagEntry && item == other.item
                && isActive == other.isActive)
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + (if (isActive) 1 else 0)
        return result
    }
}
