/*
 * A single-command interface, paired with SinglistsInputs for the same screen.
 */
package ui

import app.model.PlaylistEntity

/** What the my-singlists screen tells its view model: the singlist tapped. */
interface SinglistsOutputs {
    fun selectItem(item: PlaylistEntity)
}
