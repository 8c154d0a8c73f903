/*
 * Pairs a variant's variantId with a response index's string id as a join record; equals and
 * hashCode use only that pair, and position, which starts at 0 and is set only inside the class,
 * is ignored.
 */
package app.model

class VariantIndexJoin(
    val variantId: Int,
    val indexId: String
) {
    var position: Int = 0
        private set

    companion object {
        fun of(variant: BrivaVio, index: ResponseIndex): VariantIndexJoin {
            return VariantIndexJoin(variant.variantId, index.id)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariantIndexJoin) return false

        if (variantId != other.variantId) return false
        if (indexId != other.indexId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variantId
        // For variantId 2 and indexId "a" the hash is 31 * 2 + 97 = 159.
        result = 31 * result + indexId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VariantResponseIndexJoin(variantId=$variantId, indexId=$indexId)"
    }
}
