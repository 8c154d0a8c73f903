/*
 * Lays out one singer's lyrics as three stacked text rows that cycle through the singer's lines as
 * the song's beat advances. The constructor sets up one centered Paint and gives each
 * LyricLineFrame the same left and top, with vertical offsets of minus one line spacing, zero and
 * plus one spacing. Each call to updateHighlight with the current beat assigns lines to rows,
 * moves each row's progress toward 1 as its line gets close, and recomputes the hasNextLine,
 * hasCurrentLine and active flags. findActiveRow and resolveHighlight read the rows and flags left
 * by the latest updateHighlight, so they should run after it for the same beat.
 */
package app.lyrics

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.animation.Positionable
import app.animation.Scalable
import com.jallevio.client.game.GameView
import kotlin.math.ceil
import lyrics.findLineAt
import lyrics.SingerLayout

class LyricLayout (
	@get:JvmName("singerLayout") val singer: SingerLayout,
	private val font: Typeface,
	@get:JvmName("textSizeOf") val textSize: Float,
	private var left: Int,
	private var top: Int,
	@get:JvmName("rowIndexOf") var rowIndex: Int,
	private var offset: Int,
	private var gap: Int,
	private val leading: Boolean,
	private val trailing: Boolean
): Positionable, Scalable {
	
	companion object {
		/**
		 * ascentFactor plus descentFactor is 1.5, the multiplier that measureTextHeight applies to
		 * the measured glyph height.
		 */
		val ascentFactor: Double = 1.175
		val descentFactor: Double = 0.325
	}
	
	/**
	 * All three rows share this one Paint, so the text size, typeface and centered alignment set
	 * in init apply to each of them.
	 */
	private val paint = Paint()
	private val spaceWidth: Float
	@get:JvmName("firstRowOf") val firstRow: LyricLineFrame
	@get:JvmName("secondRowOf") val secondRow: LyricLineFrame
	@get:JvmName("thirdRowOf") val thirdRow: LyricLineFrame
	val hasNextLine: Boolean get() = this._hasNextLine
	val hasCurrentLine: Boolean get() = this._hasCurrentLine
	val progress: Float get() = this._progress
	/**
	 * Holds the value passed to setRate and returned by getRate; setScale writes _progress, not
	 * this field.
	 */
	private var scale = 1f
	private var _hasNextLine: Boolean = false
	private var _hasCurrentLine: Boolean = false
	@get:JvmName("activeOf") var active = false
		private set
	private var _progress: Float = 0f

	/**
	 * The paint must be set up before spaceWidth and measureLineSpacing are taken, because both
	 * measure text with it.
	 */
	init {
		this.paint.textSize = this.textSize
		this.paint.typeface = this.font
		this.paint.isAntiAlias = true
		this.paint.textAlign = Paint.Align.CENTER
		this.paint.hinting = Paint.HINTING_ON
		
		this.spaceWidth = this.paint.measureText(" ")
		
		// With a measured spacing of 32, the rows sit 32 pixels above top, at top, and 32 below
		// top.
		this.firstRow = LyricLineFrame(this.paint, this.spaceWidth, this.textSize, this.left, this.top,
			-this.measureLineSpacing(), this.gap)
		this.secondRow = LyricLineFrame(this.paint, this.spaceWidth, this.textSize, this.left, this.top, 0,
			this.gap)
		this.thirdRow = LyricLineFrame(this.paint, this.spaceWidth, this.textSize, this.left, this.top,
			this.measureLineSpacing(), this.gap)
	}

	// Moves the frame's progress from topProgress towards 1 while the beat runs from startBeat to endBeat.
	private fun updateFade (
		currentBeat: Int,
		frame: LyricLineFrame,
		startBeat: Int,
		endBeat: Int,
		topProgress: Float
	) {
		// The result works out to topProgress + (1 - topProgress) * elapsed / span. For startBeat
		// 10, endBeat 30, topProgress 0.8 and currentBeat 20: span is 20, elapsed is 10, and
		// progress is 0.8 + 0.2 * 0.5 = 0.9. Beats before startBeat clamp to topProgress, and
		// beats after endBeat clamp to 1.
		val span = (endBeat - startBeat).toFloat()
		val step = (1f - topProgress) / 1000f
		
		var elapsed = (currentBeat - startBeat).toFloat()
		elapsed = if (elapsed > span) {
			span
		} else if (elapsed < 0f) {
			0f
		} else {
			elapsed
		}

		val progress = elapsed * step * (1f / (span / 1000f)) + topProgress
		if (progress < topProgress || progress > 1f) {
			return
		}
		
		frame.progress = progress
	}

	private fun measureLineSpacing (): Int {
		val rect = Rect()
		// The sample covers upper and lower case letters plus three accented ones, so the bounds
		// take in tall glyphs; 55 is the full length of this string. Spacing is 1.6 times the
		// bounds height, rounded up, so a height of 20 gives 32.
		this.paint.getTextBounds("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00e5\u00e4\u00f6", 0, 55, rect)
		return ceil(rect.height().toFloat() * 1.6).toInt()
	}
	
	private fun measureTextHeight (): Int {
		val rect = Rect()
		this.paint.getTextBounds("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00e5\u00e4\u00f6", 0, 55, rect)
		// A bounds height of 20 gives ceil(20 * 1.5) = 30.
		return ceil(rect.height().toFloat() * (ascentFactor + descentFactor).toFloat()).toInt()
	}
	
	override fun getDuration(): Int {
		return this.offset
	}
	
	override fun getOffset(): Int {
		return this.rowIndex
	}

	fun setOffset(e: Int) {
		this.offset = e
	}

	val offset2: Int get() = this.offset

	fun getCurrentOffset(): Int {
		return this.offset
	}

	/**
	 * The value is stored as progress and copied to each row's scale.
	 */
	override fun setScale(s: Float) {
		this._progress = s
		firstRow.scale = this.progress
		secondRow.scale = this.progress
		thirdRow.scale = this.progress
	}
	
	/**
	 * Each row gets the same rate, read back through getRate.
	 */
	override fun setRate(t: Float) {
		this.scale = t
		firstRow.rate = this.getRate()
		secondRow.rate = this.getRate()
		thirdRow.rate = this.getRate()
	}
	
	/**
	 * Each row keeps the vertical offset it got in the constructor, so changing top moves all
	 * three together.
	 */
	fun setTop(r: Int) {
		this.top = r
		this.firstRow.top = this.top
		this.secondRow.top = this.top
		this.thirdRow.top = this.top
	}
	
	override fun getStart(): Int {
		return this.computeExtent()
	}
	
	override fun getEnd(): Int {
		return this.computeHeight()
	}
	
	override fun getRate(): Float {
		return this.scale
	}
	
	fun getLeft(): Int {
		return this.left
	}
	
	fun getTop(): Int {
		return this.top
	}
	
	fun getFirstRow(): LyricLineFrame {
		return this.firstRow
	}
	
	fun getSecondRow(): LyricLineFrame {
		return this.secondRow
	}
	
	fun getThirdRow(): LyricLineFrame {
		return this.thirdRow
	}
	
	fun getSinger(): SingerLayout {
		return this.singer
	}

	fun getActive(): Boolean {
		return this.active
	}

	fun getRowIndex(): Int {
		return this.rowIndex
	}

	fun getTextSize(): Float {
		return this.textSize
	}
	
	/**
	 * Only the row assignments are cleared and the progress values stay. Because all three rows
	 * are then null, the next updateHighlight fills them again.
	 */
	fun clearHighlights () {
		firstRow.row = null
		secondRow.row = null
		thirdRow.row = null
	}

	/**
	 * Adds three text heights and the two gaps between them, scales by the rate and rounds up.
	 * With a text height of 30 and a spacing of 32 at rate 1, this is 3 * 30 + 2 * 2 = 94.
	 */
	fun computeHeight(): Int {
		return ceil((this.measureTextHeight() * 3 + (this.measureLineSpacing() - this.measureTextHeight()) * 2)
			.toFloat() * this.getRate()).toInt()
	}

	/**
	 * firstOrNull on this three-element list gives the first row's lineEnd; 1 is used only when
	 * that value is null.
	 */
	fun computeExtent(): Int {
		return listOf (
			firstRow.lineEnd,
			secondRow.lineEnd,
			thirdRow.lineEnd
		).firstOrNull() ?: 1
	}
	
	/**
	 * Works in four steps: fill empty rows, advance the first row, advance the second and third
	 * rows, then recompute the flags. Each step reads rows that an earlier step may have changed.
	 */
	fun updateHighlight (startBeat: Int) {
		// Nothing shown yet: fill the rows with the upcoming line and the lines that follow closely.
		if (firstRow.row == null && secondRow.row == null && thirdRow.row == null) {
			// Follows the .next links and starts the fades at 1, 0.8 and 0.6, so the row furthest
			// ahead starts faintest. A following line joins only if its gap from the previous
			// line's end is at most phraseDelay; otherwise the remaining rows stay empty with
			// progress 0.
			val segement = this.singer.lines.findLineAt(startBeat)
			if (segement != null) {
				val beatsLeft = segement.value.startBeat - startBeat
				if (beatsLeft <= GameView.phraseDelay) {
					firstRow.row = segement
					firstRow.progress = 1f
					val nextSegement = segement.next
					if (nextSegement != null) {
						val nextBeatsLeft = nextSegement.value.startBeat - segement.value.endBeat
						if (nextBeatsLeft <= GameView.phraseDelay) {
							secondRow.row = nextSegement
							secondRow.progress = 0.8f
							val nextNextSegement = nextSegement.next
							if (nextNextSegement != null) {
								val nextNextBeatsLeft = nextNextSegement.value.startBeat - nextSegement.value.endBeat
								if (nextNextBeatsLeft <= GameView.phraseDelay) {
									thirdRow.row = nextNextSegement
									thirdRow.progress = 0.6f
								} else {
									thirdRow.progress = 0f
								}
							} else {
								thirdRow.progress = 0f
							}
						} else {
							secondRow.progress = 0f
							thirdRow.progress = 0f
						}
					} else {
						secondRow.progress = 0f
						thirdRow.progress = 0f
					}
				}
			}
		}
		

		val earliestRow = firstRow.row
		if (earliestRow != null) {
			val nextRow = secondRow.row
			val nextNextRow = thirdRow.row
			if (nextNextRow != null) {
				// Once the first row's line has ended and the third row's line has started, the
				// first row is reused for the line after the third row. The rows thus cycle
				// through lines without moving on screen.
				if (earliestRow.value.endBeat < startBeat && nextNextRow.value.startBeat <= startBeat) {
					val nextSegment = nextNextRow.next
					if (nextSegment != null) {
						val beatsLeft = nextSegment.value.startBeat - nextNextRow.value.endBeat
						if (beatsLeft <= GameView.phraseDelay) {
							firstRow.row = nextSegment
							firstRow.progress = 0.8f
						} else {
							firstRow.row = null
							firstRow.progress = 0f
						}
					} else {
						firstRow.row = null
						firstRow.progress = 0f
					}
				}


				// These start beats come from the rows as read before the reassignment above, so
				// on the call that reuses the first row the comparison still uses its earlier
				// line. When the first row holds a later line than the third, it fades from 0.8 to
				// 1 over the beats between the two starts.
				val thirdRowStart = nextNextRow.value.startBeat
				val firstRowStart = earliestRow.value.startBeat

				if (thirdRowStart < firstRowStart) {
					this.updateFade(startBeat, firstRow, thirdRowStart, firstRowStart, 0.8f)
				} else {
					firstRow.progress = 1f
				}
			} else {
				// Without a third row, the first row is emptied once its line ended more than
				// tickDelay beats ago; until then it shows at full progress.
				if (nextRow != null) {
					if (earliestRow.value.endBeat < startBeat && nextRow.value.endBeat + GameView.tickDelay < startBeat) {
						firstRow.row = null
						firstRow.progress = 0f
					} else if (earliestRow.value.endBeat + GameView.tickDelay < startBeat) {
						firstRow.row = null
						firstRow.progress = 0f
					} else {
						firstRow.progress = 1f
					}
				} else {
					if (earliestRow.value.endBeat + GameView.tickDelay < startBeat) {
						firstRow.row = null
						firstRow.progress = 0f
					} else {
						firstRow.progress = 1f
					}
				}
			}
		}
		
		
		val nextRow = secondRow.row
		if (nextRow != null) {
			val nextNextRow = thirdRow.row
			if (nextNextRow != null) {
				val currentFirstRow = firstRow.row
				if (currentFirstRow != null) {
					// Same cycle as above: once the third row's line has ended and the first row's
					// line has begun, the second and third rows take the two lines after the first
					// row, with the same phraseDelay gap check.
					if (nextNextRow.value.endBeat < startBeat && currentFirstRow.value.startBeat <= startBeat) {
						val nextSegment = currentFirstRow.next
						if (nextSegment != null) {
							val beatsLeft = nextSegment.value.startBeat - currentFirstRow.value.endBeat
							if (beatsLeft <= GameView.phraseDelay) {
								secondRow.row = nextSegment
								secondRow.progress = 0.8f
								
								val followingSegment = nextSegment.next
								if (followingSegment != null) {
									val followingBeatsLeft = followingSegment.value.startBeat - nextSegment.value.endBeat
									if (followingBeatsLeft <= GameView.phraseDelay) {
										thirdRow.row = followingSegment
										thirdRow.progress = 0.6f
									} else {
										thirdRow.row = null
										thirdRow.progress = 0f
									}
								} else {
									thirdRow.row = null
									thirdRow.progress = 0f
								}
							} else {
								secondRow.row = null
								secondRow.progress = 0f
								thirdRow.row = null
								thirdRow.progress = 0f
							}
						} else {
							secondRow.row = null
							secondRow.progress = 0f
							thirdRow.row = null
							thirdRow.progress = 0f
						}
					}
					
					
					// The second and third rows fade in over the beats from the first row's start
					// to their own start, beginning at 0.8 and 0.6. A row whose line starts no
					// later than the first row's shows at 1.
					val firstRowStart = currentFirstRow.value.startBeat
					val secondRowStart = nextRow.value.startBeat
					
					if (firstRowStart < secondRowStart) {
						this.updateFade(startBeat, secondRow, firstRowStart, secondRowStart, 0.8f)
					} else {
						secondRow.progress = 1f
					}
					
					val thirdRowStart = nextNextRow.value.startBeat
					
					if (firstRowStart < thirdRowStart) {
						this.updateFade(startBeat, thirdRow, firstRowStart, thirdRowStart, 0.6f)
					} else {
						thirdRow.progress = 1f
					}
				} else {
					// With no first row, both lower rows stay at full progress until the third
					// row's line ended more than tickDelay beats ago, and then both are cleared
					// together.
					if (nextNextRow.value.endBeat + GameView.tickDelay < startBeat) {
						secondRow.row = null
						secondRow.progress = 0f
						thirdRow.row = null
						thirdRow.progress = 0f
					} else {
						secondRow.progress = 1f
						thirdRow.progress = 1f
					}
				}
			} else {
				val currentFirstRow = firstRow.row
				if (currentFirstRow != null) {
					val firstRowStart = currentFirstRow.value.startBeat
					val secondRowStart = nextRow.value.startBeat
					
					if (firstRowStart < secondRowStart) {
						this.updateFade(startBeat, secondRow, firstRowStart, secondRowStart, 0.8f)
					} else {
						secondRow.progress = 1f
					}
				} else {
					if (nextRow.value.endBeat + GameView.tickDelay < startBeat) {
						secondRow.row = null
						secondRow.progress = 0f
					} else {
						secondRow.progress = 1f
					}
				}
			}
		}


		// hasNextLine is true when the beat falls between longDelay beats before some line's start
		// and that line's end. The window start is clamped at 0, so early lines never use negative
		// beats. hasCurrentLine uses the same test with phraseDelay.
		val toastList = this.singer.lines
		this._hasNextLine = toastList.any { 
			startBeat >= (if ((it.value.startBeat - GameView.longDelay) > 0) it.value.startBeat - GameView.longDelay else 0)
					&& startBeat <= it.value.endBeat
		}
		
		val toastList1 = this.singer.lines
		this._hasCurrentLine = toastList1.any { 
			startBeat >= (if ((it.value.startBeat - GameView.phraseDelay) > 0) it.value.startBeat - GameView.phraseDelay else 0)
					&& startBeat <= it.value.endBeat
		}
		
		this.active = this.hasNextLine || this.hasCurrentLine
	}
	
	fun isTrailing(): Boolean {
		return this.trailing
	}
	
	/**
	 * Returns the row whose line has not yet ended and starts earliest, or null when no row holds
	 * such a line.
	 */
	fun findActiveRow (startBeat: Int): LyricLineFrame? {
		val candidates = listOf(this.firstRow, this.secondRow, this.thirdRow).filter {
			val line = it.row?.value
			line != null && startBeat <= line.endBeat
		}
		if (candidates.isEmpty()) {
			return null
		}
		return candidates.reduce { a, b -> minOf(a, b, RowStartComparator()) }
	}
	
	/**
	 * RowState gets a beat or null, then active, then !active or null. A current line followed by
	 * a gap larger than longDelay, or by no line, gives the current line's end beat; a shorter gap
	 * gives null. Between lines, it gives the next line's start minus longDelay, clamped at 0.
	 */
	fun resolveHighlight(startBeat: Int) = let {
		val currentRow = this.singer.findSegmentContaining(startBeat)
		val nextRow = this.singer.findEarliestAfter(startBeat)
		if (currentRow != null) {
			if (nextRow != null) {
				val overlap = nextRow.value.startBeat - currentRow.value.endBeat
				if (overlap > GameView.longDelay) {
					RowState(currentRow.value.endBeat, this.active, !this.active)
				} else {
					RowState(null, this.active, null)
				}
			} else {
				RowState(currentRow.value.endBeat, this.active, !this.active)
			}
		} else {
			if (nextRow != null) {
				val nextRowStart = nextRow.value.startBeat
				val gapStart = if ((nextRowStart - GameView.longDelay) > 0) nextRowStart - GameView.longDelay else 0
				RowState(gapStart, this.active, !this.active)
			} else {
				RowState(null, this.active, null)
			}
		}
	}
	
	/**
	 * Casts both arguments to LyricLineFrame, so it must only compare rows. compareValues orders a
	 * null start beat before any number.
	 */
	class RowStartComparator: Comparator<Any> {
		override fun compare (toast1: Any, toast2: Any): Int {
			return compareValues((toast1 as LyricLineFrame).row?.value?.startBeat, (toast2 as LyricLineFrame).row?.value?.startBeat)
		}
	}
}
