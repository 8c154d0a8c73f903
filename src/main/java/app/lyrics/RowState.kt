package app.lyrics

/**
 * A layout's next change: the beat it comes at (null for none), whether the layout is active now,
 * and whether it will be active after that beat.
 */
data class RowState(val startFrame: Int?, val bypassFrameChanges: Boolean, val active: Boolean?)
