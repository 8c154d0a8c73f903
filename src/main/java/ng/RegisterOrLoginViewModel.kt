package ng

import com.jallevio.client.ui.AuthViewModel

/** The onboarding's view model (Facebook sign-in, messages, the signed-in user) in the other onboarding version. */
typealias RegisterOrLoginViewModel = AuthViewModel
