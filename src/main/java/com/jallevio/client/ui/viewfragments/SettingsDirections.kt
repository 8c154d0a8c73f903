/*
 * Exposes the one navigation action from settings to the camera screen.
 */
package com.jallevio.client.ui.viewfragments

import com.jallevio.client.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public abstract class SettingsDirections private constructor() {
  public companion object {
    public fun actionSettingsToCamera(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_cameraFragment)

    /**
     * Alias that returns the same action as actionSettingsToCamera.
     */
    public fun toCamera(): NavDirections = actionSettingsToCamera()
  }
}
