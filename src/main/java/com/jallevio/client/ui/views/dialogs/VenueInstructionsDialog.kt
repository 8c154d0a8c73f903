/*
 * Full-screen dialog that tells the user whether joining a venue worked, then plays a chain of
 * slide animations. onCreate inflates the binding and calls setupViews, which reads the current
 * venue session from the app's venue connection manager. It fills the first slide with either a
 * connected message or a failure state. showContent slides the first slide in and pauseThenHide
 * waits a second. Only when connected does hideHeader then remove the first slide and showFooter
 * bring in the second. Each step starts from the previous animation's end callback, and the shared
 * connected flag decides whether the chain goes past the pause.
 */
package com.jallevio.client.ui.views.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

import app.ui.binding.FragmentVenueInstructionsBinding

class VenueInstructionsDialog(context: Context, private val goToMain: (() -> Unit)?) : Dialog(context, R.style.TransparentFullScreenDialog), View.OnClickListener {

    /**
     * Set in onCreate; every method here reads it, so none may run before onCreate.
     */
    private lateinit var binding: FragmentVenueInstructionsBinding

    private fun showContent() {
        val contentAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_up_and_fade_in)
        contentAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Fades the slide to full opacity over 500 ms while the loaded slide-up animation
                // runs.
                binding.firstSlideView.animate().alpha(1.0f).duration = 500
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.successImage.animate().alpha(1.0f).duration = 500
                pauseThenHide()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.firstSlideView.startAnimation(contentAnimation)
    }

    /**
     * Written by setupViews and read when the pause ends.
     */
    private var connected = false

    private fun setupViews() {
        binding.firstSlideView.animate().duration = 0
        // A duration of 0 makes the second slide transparent at once, so showFooter can fade it in
        // later.
        binding.secondSlideView.animate().alpha(0.0f).duration = 0

        // A non-null first value in the session pair counts as connected, and the same value
        // supplies the venue name below.
        if (AppInitializer.instance.venueConnectionManager.venueSession.value?.first != null) {
            connected = true
            binding.connectedText.text = SingaApplication.instance.resources.getString(R.string.notice_venue_connected_to) +
                " " + AppInitializer.instance.venueConnectionManager.venueSession.value?.first?.name
        } else {
            binding.connectedText.text = SingaApplication.instance.resources.getString(R.string.error_venue_failed_connect)
            binding.closeButton.visibility = View.VISIBLE
            if (binding.successImage == null) {
                return
            }
            // On failure, the success image shows the close icon instead, tinted below with SRC_IN
            // so the icon keeps its shape but takes the primary color.
            Glide.with(context).load(R.drawable.ic_close)
                .apply(RequestOptions().placeholder(R.drawable.ic_close))
                .into(binding.successImage)
            binding.successImage.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.singa_primary
                ), PorterDuff.Mode.SRC_IN
            )
            binding.titleText.visibility = View.GONE
            binding.ingressText.visibility = View.GONE
            // The find button stays, but its label changes to browsing songs; clicking it still
            // calls goToMain.
            binding.findButton.text = SingaApplication.instance.baseContext.resources.getString(R.string.action_generic_browse_songs)
        }
        binding.closeButton.setOnClickListener(this)
        binding.findButton.setOnClickListener(this)
        showContent()
    }

    private fun hideHeader() {
        val headerAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_up_and_fade_out)
        headerAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // GONE frees the first slide's space before the second slide comes in.
                binding.firstSlideView.visibility = View.GONE
                showFooter()
            }
        })
        binding.firstSlideView.startAnimation(headerAnimation)
    }

    private fun showFooter() {
        val footerAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_up_and_fade_in)
        footerAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                binding.secondSlideView.animate().alpha(1.0f).duration = 500
            }

            override fun onAnimationEnd(animation: Animation) {}
        })
        binding.secondSlideView.startAnimation(footerAnimation)
    }

    // Holds the first slide for a second before hiding it when connected.
    private fun pauseThenHide() {
        // An alpha change from 1 to 1 is invisible; it serves only as a 1000 ms timer whose end
        // callback continues the chain.
        val timerAnimation = AlphaAnimation(1.0f, 1.0f)
        timerAnimation.duration = 1000
        timerAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (connected) {
                    hideHeader()
                }
            }
        })
        // Running it on firstSlideView replaces the slide-in animation that just ended on that
        // view.
        binding.firstSlideView.startAnimation(timerAnimation)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both buttons dismiss the dialog, but only the find button also calls goToMain, after
            // the dismiss; a null goToMain is skipped.
            binding.findButton.id -> {
                dismiss()
                goToMain?.invoke()
            }
            binding.closeButton.id -> {
                dismiss()
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated and set as content before setupViews runs, since it reads
        // these views.
        binding = FragmentVenueInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setupViews()
    }
}

// The names the dialog reads its views by.
private val FragmentVenueInstructionsBinding.firstSlideView get() = viewFirstSlide
private val FragmentVenueInstructionsBinding.secondSlideView get() = viewSecondSlide
private val FragmentVenueInstructionsBinding.successImage get() = imgSuccess
private val FragmentVenueInstructionsBinding.connectedText get() = txtConnected
private val FragmentVenueInstructionsBinding.closeButton get() = btClose
private val FragmentVenueInstructionsBinding.findButton get() = btFind
private val FragmentVenueInstructionsBinding.titleText get() = txtTitle
private val FragmentVenueInstructionsBinding.ingressText get() = txtIngress
