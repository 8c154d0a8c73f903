package app.util

import app.common.DialogAction
import app.sync.FetchResult

/**
 * A menu action's call state, with the toast and dialog it asks for; read as first, second, third.
 */
typealias Resource = Triple<FetchResult<*>, ToastMessage?, DialogAction?>

/**
 * Toast text and duration (Toast.LENGTH_SHORT or LENGTH_LONG).
 */
typealias ToastMessage = Pair<String, Int>
