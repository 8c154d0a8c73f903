/*
 * Links a language code to a response index id. Equality and hashing use only those two ids, so
 * count plays no part in identity.
 */
package app.model

class LanguageResponseIndexJoin(val languageId: String, val indexId: String) {
    companion object Factory {
        /**
         * The join stores the language's code and the index's id, not the objects.
         */
        fun create(language: Language2, index: ResponseIndex) =
            LanguageResponseIndexJoin(language.code, index.id)
    }

    /**
     * Starts at 0 and can only be set from inside this class.
     */
    var count = 0
        private set

    // region equals, hashCode and toString
    @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse", "EqualsWhichDoesntCheckParameterClass")
    override fun equals(other: Any?): Boolean {
        return if (other !is LanguageResponseIndexJoin) {
            super.equals(other)
        } else {
            languageId == other.languageId && indexId == other.indexId
        }
    }

    override fun hashCode(): Int {
        var result = languageId.hashCode()
        result = 31 * result + indexId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageResponseIndexJoin(languageId=$languageId, indexId=$indexId)"
    }
    // endregion
}
