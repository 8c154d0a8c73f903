package com.jallevio.client.ui.viewfragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R

/**
 * The one way out of this screen takes no arguments.
 */
class VenueSongRequestDirections private constructor() {
  companion object {
    fun toDiscovery(): NavDirections =
        ActionOnlyNavDirections(R.id.action_venueSongRequestFragment_to_discoveryFragment)
  }

  /** The name the requests screen makes its way out by. */
  object DirectionsFactory {
    fun create() = toDiscovery()
  }
}
