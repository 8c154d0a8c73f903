package app.common

/**
 * followingMenuAction links to a next action; null ends the chain.
 */
data class MenuAction(
    val name: String,
    val relatedObject: Any?,
    val followingMenuAction: MenuAction?
) {
    /** The names the venue requests' handler reads the action by. */
    val key get() = name
    val payload get() = relatedObject
}
