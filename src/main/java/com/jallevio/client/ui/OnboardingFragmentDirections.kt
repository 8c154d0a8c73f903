/*
 * Supplies the single navigation action from onboarding to email registration, reachable only
 * through the companion object.
 */
package com.jallevio.client.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R

abstract class OnboardingFragmentDirections private constructor() {
    companion object {
        fun actionToRegisterEmail(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingFragment_to_registerEmailFragment)
    }
}
