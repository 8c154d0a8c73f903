/*
 * Describes a confirmation dialog's optional texts, plus an optional attached object.
 */
package app.common

data class ConfirmationAction(
    val userPrimary: Boolean,
    val title: String?,
    val subtitle: String?,
    val confirm: String?,
    val cancel: String?,
    val relatedObject: Any? = null
)
