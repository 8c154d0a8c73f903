/*
 * Turns a song menu result into the event the singlist screen acts on, mapping each result kind to
 * exactly one event. The when in from has no else branch, so a new result kind stops it compiling
 * until that kind is mapped. A version request keeps its song and origin, a confirmation keeps its
 * action, and the other two results carry no data.
 */
package common

import app.common.ConfirmationAction
import app.common.NavigationTarget
import app.common.SongMenuResult
import app.model.Song2

/**
 * A song menu's outcome as the singlist screen handles it: close the menu, choose the song's
 * version first ([Completed], with the action's origin), go back, or confirm the action.
 */
sealed class ActivityEvent {
    /**
     * Dismissed and NavigateBack are plain classes, so two instances are never equal and should be
     * compared by type.
     */
    class Dismissed : ActivityEvent()
    data class Completed(val song: Song2, val origin: NavigationTarget) : ActivityEvent()
    class NavigateBack : ActivityEvent()
    data class RequiresConfirmation(val request: ConfirmationAction) : ActivityEvent()

    companion object {
        fun from(result: SongMenuResult): ActivityEvent = when (result) {
            is SongMenuResult.Dismissed -> Dismissed()
            is SongMenuResult.RequiresVariant -> Completed(result.song, result.variantSelectionActionType)
            is SongMenuResult.Completed -> NavigateBack()
            is SongMenuResult.RequiresConfirmation -> RequiresConfirmation(result.action)
        }
    }
}
