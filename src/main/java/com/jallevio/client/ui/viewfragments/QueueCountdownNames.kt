/*
 * Gives the countdown screen short names for a NavController back step, the Glide RequestOptions
 * transform and placeholder calls, a Pair's first element and QueueActivity's configuration-change
 * flag.
 */
package com.jallevio.client.ui.viewfragments

import android.graphics.Bitmap
import androidx.navigation.NavController
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.QueueActivity

// Library members and the queue screen's flag under the names the countdown screen calls them by.

/** Leaves the countdown for the queue's start screen. */
internal fun NavController.b0() = popBackStack()

/**
 * Returns the options that transform builds, so calls can keep chaining.
 */
internal fun RequestOptions.p0(vararg transformations: Transformation<Bitmap>): RequestOptions = transform(*transformations)

internal fun RequestOptions.b0(placeholder: Int): RequestOptions = placeholder(placeholder)

internal fun <A, B> Pair<A, B>.c(): A = first

internal val QueueActivity.isConfigurationChanging get() = isConfigurationChanging()
