package common

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.common.attachStateRestorer

/** This adapter, putting [state] back into [list] once it first gets items (app.common's attachStateRestorer). */
fun <A : RecyclerView.Adapter<*>> A.restoringState(list: RecyclerView?, state: Parcelable?, onRestored: () -> Unit): A =
    attachStateRestorer(this, list, state, onRestored)
