/*
 * Outcomes a song menu action can report: done, dismissed, or waiting on a variant choice or a
 * confirmation.
 */
package app.common

import app.model.Song2

sealed class SongMenuResult {
    class Completed : SongMenuResult()

    class Dismissed : SongMenuResult()

    data class RequiresVariant(
        val song: Song2,
        val variantSelectionActionType: NavigationTarget,
        val followingMenuAction: MenuAction?
    ) : SongMenuResult()

    data class RequiresConfirmation(
        val action: ConfirmationAction
    ) : SongMenuResult()
}
