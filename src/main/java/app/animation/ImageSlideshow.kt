/*
 * The next runnable posts itself again on the main thread every eight seconds, so one chain runs
 * until stop removes it. Each step moves the index forward cyclically and loads the next image
 * into whichever view is hidden.
 */
package app.animation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The game's background: the images of urls in turn on two stacked views, each new one faded in
 * over the last, one every SLIDE_TIME ms from start until stop.
 */
class ImageSlideshow(
    private val upper: ImageView,
    private val below: ImageView,
    private val urls: ArrayList<String>,
    private val context: Context
) {
    private val handler = Handler(Looper.getMainLooper())
    private var index = 0
    private val next: Runnable = Runnable {
        advanceSlide()
        handler.postDelayed(next, SLIDE_TIME)
    }

    fun start() {
        if (urls.isEmpty()) return
        // stop does not reset the index, so starting again shows the image last reached.
        Glide.with(context).load(urls[index]).into(upper)
        // Removing first keeps repeated start calls from running two chains.
        handler.removeCallbacks(next)
        handler.postDelayed(next, SLIDE_TIME)
    }

    fun stop() {
        handler.removeCallbacks(next)
    }

    fun advanceSlide() {
        // With a single image the chain still reposts every eight seconds but changes nothing.
        if (urls.size < 2) return
        // With three urls the index runs 0, 1, 2, 0.
        index = (index + 1) % urls.size
        // While the upper view shows, the next image goes below and the upper one fades out;
        // otherwise it goes into the hidden upper view, which fades in over the lower one.
        val showing = upper.alpha > 0f
        Glide.with(context).load(urls[index]).into(if (showing) below else upper)
        upper.animate().alpha(if (showing) 0f else 1f).setDuration(FADE_TIME).start()
    }

    companion object {
        private const val SLIDE_TIME = 8000L
        private const val FADE_TIME = 1000L
    }
}
