package app.common

/**
 * followingMenuAction links to a next action; null ends the chain.
 */
data class MenuAction(
    val name: String,
    val relatedObject: Any?,
    val followingMenuAction: MenuAction?
)
