/*
 * Gives activities a loading overlay and a venue bar placed into a layout. The overlay is built on
 * the first call and afterwards only shown or hidden. attachBottomBar stores the bar it inflates
 * and ties it to the venue connection state. That state can only hide the bar; showBottomBar is
 * the one call here that shows it again.
 */
package app.common

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import androidx.navigation.findNavController
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainFragmentDirections
import com.jallevio.client.R
import com.jallevio.client.ui.views.VenueBottomBar

/**
 * Base of the app's activities: a loading indicator over the content, and the venue bar that a
 * screen attaches to its layout and shows while the user is connected to a venue.
 */
open class VenueActivity : AppCompatActivity() {
    var venueBottomBar: VenueBottomBar? = null
        private set
    private var loadingView: View? = null

    fun setLoadingVisible(loading: Boolean) {
        // Without the activity's content view, nothing is created or changed.
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        // Built once and cached in loadingView. It is clickable, so taps on the overlay do not
        // reach the content beneath it.
        val view = loadingView ?: FrameLayout(this).apply {
            isClickable = true
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            loadingView = this
        }
        view.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun showLoading(visible: Boolean) = setLoadingVisible(visible)

    /**
     * Puts the (hidden) venue bar into [parent] at [index]; [onClick] runs on a tap on it, and
     * without one a tap opens the venue requests of the main screen.
     */
    fun attachBottomBar(parent: ViewGroup, index: Int, params: ViewGroup.LayoutParams?, onClick: View.OnClickListener?) {
        // Inflated without attaching, so the addView call below decides the position. Each call
        // adds a new bar and replaces the stored one.
        val bar = layoutInflater.inflate(R.layout.view_venue_bottom_bar, parent, false) as VenueBottomBar
        if (params != null) parent.addView(bar, index, params) else parent.addView(bar, index)
        bar.setOnClickListener(onClick ?: View.OnClickListener {
            findNavController(R.id.navHostFragment).navigate(MainFragmentDirections.venueSongRequestAction())
        })
        venueBottomBar = bar
        // The bar is for a venue session only: it hides as the session ends.
        AppInitializer.instance.venueConnectionManager.connectionState.asLiveData().observe(this) { session ->
            if (session == null) bar.visibility = View.GONE
        }
    }

    fun showBottomBar() {
        venueBottomBar?.visibility = View.VISIBLE
    }
}
