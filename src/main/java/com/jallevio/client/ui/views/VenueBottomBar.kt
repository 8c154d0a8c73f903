/*
 * Bottom bar that shows the venue and queue the user is connected to, and swaps its subtitle to a
 * your-turn notice when singersAhead is 0. showVenue must run first because it stores the subtitle
 * that updateTurnStatus puts back once the notice no longer applies.
 */
package com.jallevio.client.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.jallevio.client.R

import app.model.Venue2
import app.model.VenueQueueInfo
import app.model.QueueRequest

class VenueBottomBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var titleView: SingaTextView? = null
    private var subtitleView: SingaTextView? = null
    private var icon: ImageView? = null
    private var venueSubtitle: CharSequence? = null

    init {
        // Child views from a layout file are added after the constructor runs, so this first
        // lookup can find nothing; the lookup is repeated before later use.
        bindViews()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.txtTitle)
        subtitleView = findViewById(R.id.txtSubtitle)
        icon = findViewById(R.id.imgIcon)
    }

    fun showVenue(venue: Venue2, queue: VenueQueueInfo) {
        bindViews()
        // The queue name is added only when the venue has more than one queue; for example, queue
        // Main at venue Bar gives "Main @ Bar".
        val instructionString = if (venue.queues.size > 1) {
            "${queue.name} @ ${venue.name}"
        } else {
            venue.name
        }
        titleView?.text = context.resources.getString(R.string.notice_venue_request_connected)
        subtitleView?.text = instructionString
        venueSubtitle = instructionString
        icon?.visibility = View.GONE
    }

    fun updateTurnStatus(request: QueueRequest?) {
        if (request != null) {
            // A null singersAhead counts as not the user's turn, and a null request changes
            // nothing.
            if (request.singersAhead != null && request.singersAhead == 0) {
                subtitleView?.text =
                    resources.getString(R.string.notice_venue_songrequest_users_turn)
                icon?.visibility = View.VISIBLE
            } else {
                if (subtitleView?.text?.toString() == this.resources.getString(R.string.notice_venue_songrequest_users_turn)) {
                    bindViews()
                    subtitleView?.text = venueSubtitle
                    icon?.visibility = View.GONE
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViews()
    }
}
