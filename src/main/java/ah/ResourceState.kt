/*
 * Three fixed stages with no payload; an Error carries no cause.
 */
package ah

/** How far loading a screen's content has come. */
sealed class ResourceState {
    object Loading : ResourceState()
    object Success : ResourceState()
    object Error : ResourceState()
}
