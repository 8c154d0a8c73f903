/*
 * Dialog events are opening a confirmation, opening a song variant selection, dismissing and
 * confirming. The last two compare by identity, not by value.
 */
package app.common

import app.model.Song2

sealed class DialogAction {
    data class OpenConfirmationDialog(val action: ConfirmationAction) : DialogAction()
    class DismissDialog : DialogAction()
    class ConfirmDialog : DialogAction()
    data class OpenVariantSelectionDialog(val song: Song2, val variantSelectionActionType: NavigationTarget) : DialogAction()
}
