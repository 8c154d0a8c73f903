/*
 * Helper queries over a singer's lines and over lists of LyricLayout, each scanning the whole list
 * on every call. Lines are matched by their startBeat and endBeat, and layouts by the flags that
 * updateHighlight sets.
 */
package app.lyrics

import app.player.ReadOnlyNodeList
import lyrics.LineLayout
import lyrics.SingerLayout

/**
 * Counts layouts whose latest updateHighlight set active to true.
 */
val List<LyricLayout>.activeCount: Int
	get() = this.count {
		it.getActive()
}

/**
 * Both ends are inclusive, so a beat equal to a line's endBeat still matches; when lines overlap,
 * the first in list order wins.
 */
fun SingerLayout.findSegmentContaining (startBeat: Int): ReadOnlyNodeList.Node<LineLayout>? {
	return this.lines.firstOrNull {
		val seg = it.value
		startBeat >= seg.startBeat && startBeat <= seg.endBeat
	}
}

/**
 * Throws NoSuchElementException when no layout is trailing.
 */
val List<LyricLayout>.trailing get() = this.first {
	it.isTrailing()
}

/**
 * Looks only at lines that ended strictly before the beat and returns the one with the latest
 * start; on equal starts, the earlier entry in list order is kept.
 */
fun SingerLayout.findLatestStartedBefore (startBeat: Int): ReadOnlyNodeList.Node<LineLayout>? {
	val candidates = this.lines.filter { startBeat > it.value.endBeat }
	if (candidates.isEmpty()) {
		return null
	}
	return candidates.reduce { a, b ->
		maxOf(a, b, compareBy<ReadOnlyNodeList.Node<LineLayout>> { it.value.startBeat })
	}
}

/**
 * A line starting exactly at the beat is excluded.
 */
fun SingerLayout.findEarliestAfter (startBeat: Int): ReadOnlyNodeList.Node<LineLayout>? {
	val candidates = this.lines.filter { startBeat < it.value.startBeat }
	if (candidates.isEmpty()) {
		return null
	}
	return candidates.reduce { a, b ->
		minOf(a, b, compareBy<ReadOnlyNodeList.Node<LineLayout>> { it.value.startBeat })
	}
}

/**
 * Throws on an empty list. A layout with no later line has a null key, which sorts after any
 * beat.
 */
fun List<LyricLayout>.findEarliestSegments (startBeat: Int): Pair<LyricLayout, LineLayout?> = this.map { tl ->
	val seg = tl.getSinger().findEarliestAfter(startBeat)
	Pair(tl, seg?.value)
}.reduce { a, b ->
	minOf(a, b, compareBy<Pair<LyricLayout, LineLayout?>, Int?>(nullsLast()) { it.second?.startBeat })
}

fun List<LyricLayout>.countActive(): Int = this.activeCount

fun List<LyricLayout>.findTrailing(): LyricLayout = this.trailing

/**
 * Top-level forms that take the singer as a parameter and are exposed to Java under the given
 * JvmName.
 */
@JvmName("segmentContaining") fun findSegmentContaining(singer: SingerLayout, startBeat: Int) = singer.findSegmentContaining(startBeat)

@JvmName("latestStartedBefore") fun findLatestStartedBefore(singer: SingerLayout, startBeat: Int) = singer.findLatestStartedBefore(startBeat)

@JvmName("earliestAfter") fun findEarliestAfter(singer: SingerLayout, startBeat: Int) = singer.findEarliestAfter(startBeat)
