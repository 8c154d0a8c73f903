/*
 * Draws dividers and gap fills for a RecyclerView that uses a LinearLayoutManager, in either
 * orientation. getItemOffsets reserves space before each item after the first. onDrawOver paints
 * the divider drawable at the leading edge of each attached child, skipping header rows, with
 * optional dividers before the first item and after the last child. onDraw can paint a solid
 * colour over the gap that opens while the item animator runs. Every setting is fixed by the
 * constructors, and the context must be supplied for any offsets or colours to apply.
 */
package ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import app.common.AppUtils
import com.jallevio.client.R

class DividerItemDecoration : RecyclerView.ItemDecoration {
        /**
         * The drawable painted in onDrawOver; its intrinsic height or width is also the size of
         * the leading gap set in getItemOffsets.
         */
        private var divider: Drawable? = null
        /**
         * Only the longer constructors set this. Without it, getItemOffsets adds no space and
         * onDraw leaves backgroundDrawable null.
         */
        private var context: Context? = null
        private var includeFirst: Boolean = false
        private var includeLast: Boolean = false
        private var drawDuringAnimation: Boolean = false
        /**
         * Measured in dp and converted with AppUtils.dpToPx; it is only used for horizontal lists,
         * at the first and last positions.
         */
        private var offsetDp: Int = 0
        /**
         * When true, dividers are still drawn but no top or left space is reserved for them.
         */
        private var noOffsets: Boolean = false
        private var accentColor: Boolean = false
        /**
         * Rebuilt from accentColor on every onDraw call while drawDuringAnimation is set.
         */
        private var backgroundDrawable: Drawable? = null


        constructor(divider: Drawable) : super(){
            this.divider = divider
        }


        /**
         * Delegates with drawDuringAnimation false and offsetDp 0; noOffsets stays false.
         */
        constructor(divider: Drawable, context: Context, withFirstItemDivider: Boolean, withBottomDivider: Boolean) : this(divider, context, withFirstItemDivider, withBottomDivider, false, 0)

        constructor(divider: Drawable, context: Context, includeFirst: Boolean, includeLast: Boolean, drawDuringAnimation: Boolean, offsetDp : Int) : this(divider) {
            this.context = context
            this.includeFirst = includeFirst
            this.includeLast = includeLast
            this.drawDuringAnimation = drawDuringAnimation
            this.offsetDp = offsetDp
        }

        /**
         * Same as the constructor above, plus noOffsets.
         */
        constructor(divider: Drawable, context: Context, includeFirst: Boolean, includeLast: Boolean, drawDuringAnimation: Boolean, noOffsets : Boolean, offsetDp : Int) : this(divider) {
            this.context = context
            this.includeFirst = includeFirst
            this.includeLast = includeLast
            this.drawDuringAnimation = drawDuringAnimation
            this.offsetDp = offsetDp
            this.noOffsets = noOffsets
        }

        /**
         * Any other layout manager throws, and both getItemOffsets and onDrawOver call this.
         */
        private fun getOrientation(parent: RecyclerView): Int {
            return if (parent.layoutManager is LinearLayoutManager) {
                (parent.layoutManager as LinearLayoutManager).orientation
            } else {
                throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
            }
        }


        /**
         * When drawDuringAnimation is false, nothing is drawn here, not even super.onDraw.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            if(drawDuringAnimation) {

                if(accentColor){
                    context?.let {
                        backgroundDrawable = ColorDrawable(ResourcesCompat.getColor(it.resources, R.color.singa_primary, null))
                    }
                }else if(!accentColor){
                    context?.let {
                        backgroundDrawable = ColorDrawable(ResourcesCompat.getColor(it.resources, R.color.black, null))
                    }
                }

                val animator = parent.itemAnimator
                if (animator != null && animator.isRunning) {
                    val parentRight = parent.width

                    val childCount = parent.layoutManager?.childCount ?: 0
                    var lastViewComingDown: View? = null
                    var firstViewComingUp: View? = null

                    // A negative translationY marks a child drawn above its final place; the scan
                    // keeps the last such child. A positive one marks a child drawn below; the
                    // scan keeps the first.
                    for (i in 0 until childCount) {
                        // A null child ends the whole onDraw, including the super call.
                        val child = parent.layoutManager?.getChildAt(i) ?: return
                        child.translationY
                        if (child.translationY < 0) {
                            lastViewComingDown = child
                        } else if (child.translationY > 0) {
                            if (firstViewComingUp == null)
                                firstViewComingUp = child
                        }
                    }

                    var top = 0
                    var bottom = 0
                    // Example: a child at bottom 300 with translationY -100 gives top 200; a child
                    // at top 300 with translationY 50 gives bottom 350. The band from 200 to 350
                    // is then filled.
                    if (lastViewComingDown != null && firstViewComingUp != null) {

                        // views are coming down AND going up to fill the void
                        top = lastViewComingDown.bottom + lastViewComingDown.translationY.toInt()
                        bottom = firstViewComingUp.top + firstViewComingUp.translationY.toInt()
                    } else if (lastViewComingDown != null) {
                        // views are going down to fill the void
                        top = lastViewComingDown.bottom + lastViewComingDown.translationY.toInt()
                        bottom = lastViewComingDown.bottom
                    } else if (firstViewComingUp != null) {
                        // views are coming up to fill the void
                        top = firstViewComingUp.top
                        bottom = firstViewComingUp.top + firstViewComingUp.translationY.toInt()
                    }
                    // If no child is translated, top and bottom stay 0 and the bounds have no
                    // height. The width is the full parent width, ignoring padding.
                    backgroundDrawable?.setBounds(0, top, parentRight, bottom)
                    backgroundDrawable?.draw(c)
                }
                super.onDraw(c, parent, state)
            }
    }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (divider == null) {
                return
            }

            // A null adapter makes this comparison false, so the method continues.
            if (parent.adapter?.itemCount == 0) {
                return
            }

            context?.let { ctx ->

                if (getOrientation(parent) == HORIZONTAL) {

                    val dpOffset = AppUtils.dpToPx(ctx, offsetDp)

                    val itemCount = parent.adapter?.itemCount ?: 0

                    // Position 0 gets the leading offset. If it is the only item, it also gets the
                    // trailing offset, so the lone item is padded on both sides.
                    if (parent.getChildAdapterPosition(view) == 0) {

                        if (itemCount > 1) {
                            outRect.left = outRect.left + dpOffset
                        } else {
                            outRect.left = outRect.left + dpOffset
                            outRect.right = outRect.right + dpOffset
                        }
                    } else if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                        // The last item gets a trailing offset only when offsetDp converts to a
                        // different pixel count than 16 does. offsetDp 16 adds nothing here, while
                        // 24 adds its converted value.
                        if (dpOffset != AppUtils.dpToPx(ctx, 16))
                            outRect.right = outRect.right + dpOffset
                    }
                }

                // Position 0 and NO_POSITION (-1) get no divider gap; only later items do.
                if (parent.getChildAdapterPosition(view) < 1) {
                    return
                }

                if (getOrientation(parent) == VERTICAL) {
                    divider?.let {
                        // This assigns rather than adds, replacing the value left by super. A
                        // drawable with intrinsicHeight 2 gives a 2 px gap above each item from
                        // position 1 on.
                        if(!noOffsets) outRect.top = it.intrinsicHeight
                    } ?: run {
                        if(!noOffsets) outRect.top = 0
                    }

                    val itemCount = parent.adapter?.itemCount ?: 0

                } else {
                    divider?.let {
                        // Only left is assigned, so a trailing right offset set above for the last
                        // item is kept.
                        if(!noOffsets) outRect.left = it.intrinsicWidth
                    } ?: run {
                        if(!noOffsets) outRect.left = 0
                    }

                }
            }
        }






        /**
         * This runs after the children are drawn, so dividers appear on top of item content.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            divider?.let { div ->

                val adapter = parent.adapter

                if (adapter?.itemCount == 0) {
                    super.onDrawOver(c, parent, state)

                    return
                }

                val orientation = getOrientation(parent)
                val childCount = parent.childCount
                val dividerLeft: Int
                val dividerTop: Int
                val dividerRight: Int
                val dividerBottom: Int

                val dividerSize: Int
                // The cross axis spans the padded width or height; the other axis is set per child
                // in the loop.
                if (orientation == VERTICAL) {
                    dividerSize = div.intrinsicHeight

                    dividerLeft = parent.paddingLeft
                    dividerRight = parent.width - parent.paddingRight
                    dividerTop = 0
                    dividerBottom = 0
                } else {
                    dividerSize = div.intrinsicWidth

                    dividerTop = parent.paddingTop
                    dividerBottom = parent.height - parent.paddingBottom

                    dividerLeft = 0
                    dividerRight = 0
                }

                var left = dividerLeft
                var right = dividerRight
                var top = dividerTop
                var bottom = dividerBottom
                val start = if (!includeFirst) 1 else 0 // 1 means skipping the item at adapter position 0.
                val end = childCount - 1
                // Every attached child is visited; the item at adapter position 0 is skipped unless
                // includeFirst is set. The last attached child (index end) also gets a divider
                // below it from the includeLast block.
                for (i in 0 until childCount) {

                    val child = parent.getChildAt(i)
                    val childAdapterPosition = parent.getChildAdapterPosition(child)
                    // Position 0 is skipped only when includeFirst is false.
                    if (start == 1 && childAdapterPosition == 0) continue

                    // Header checks only apply to valid positions before the very last item.
                    if (childAdapterPosition >= 0 && childAdapterPosition < (parent.adapter?.itemCount ?: 0) - 1) {
                        val currentViewType = parent.adapter?.getItemViewType(childAdapterPosition)
                        if (currentViewType == R.layout.listitem_header || currentViewType == -1) {
                            // Skip decorations for section header
                            continue
                        }
                        // Skip decorations for an item if the child before it is a header.
                        if (i > 0) {
                            // This reads the attached child at index i - 1. It is only checked
                            // when its adapter position is above 0.
                            val nextChildAdapterPosition = parent.getChildAdapterPosition(parent.getChildAt(i - 1))

                            if (nextChildAdapterPosition > 0) {
                                val nextViewType = parent.adapter?.getItemViewType(nextChildAdapterPosition)
                                if (nextViewType == R.layout.listitem_header || currentViewType == -1) {
                                    continue
                                }
                            }
                        }
                    }

                    val params = child.layoutParams as RecyclerView.LayoutParams

                    if (orientation == VERTICAL) {
                        left = dividerLeft
                        right = dividerRight
                        // Example: a child with top 120 and topMargin 8, using a 2 px divider,
                        // gets bounds from 112 to 114.
                        top = child.top - params.topMargin
                        bottom = top + dividerSize
                    } else {
                        top = dividerTop
                        bottom = dividerBottom
                        left = child.left - params.leftMargin
                        right = left + dividerSize
                    }
                    div.setBounds(left, top, right, bottom)
                    div.draw(c)
                }

                // This divider is drawn even when the last attached child is a header, or is not
                // the adapter's final item.
                if (includeLast && childCount > 0) {

                    val child = parent.getChildAt(end)
                    val params = child.layoutParams as RecyclerView.LayoutParams

                    if (orientation == VERTICAL) {
                        left = dividerLeft
                        right = dividerRight
                        top = child.bottom + params.bottomMargin
                        bottom = top + dividerSize
                    } else {
                        top = dividerTop
                        bottom = dividerBottom
                        left = child.right + params.rightMargin
                        right = left + dividerSize
                    }
                    div.setBounds(left, top, right, bottom)
                    div.draw(c)
                }
            } ?: super.onDrawOver(c, parent, state)
        }


    }
