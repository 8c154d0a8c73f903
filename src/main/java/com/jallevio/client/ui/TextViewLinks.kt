/*
 * Rewraps every URL span of a TextView's text in a subclass that draws without an underline, then
 * sets the rebuilt text back.
 */
package com.jallevio.client.ui

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

/** Shows the text's links without their underline; they stay clickable. */
fun TextView.removeUnderlines() {
    val spannable = SpannableString(text)
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : URLSpan(span.url) {
            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.isUnderlineText = false
            }
        }, start, end, 0)
    }
    // SpannableString holds a copy of the text, so the view shows the changed spans only once the
    // copy is set back.
    text = spannable
}
