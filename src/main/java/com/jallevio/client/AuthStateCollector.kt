/*
 * Reacts to the repository's auth-state flow. Only Expired and SignedOut trigger work: the saved
 * session, venue check-in, local store, processed purchases and analytics identity are cleared,
 * and the app restarts at the splash screen.
 */
package com.jallevio.client

import android.content.Intent
import androidx.core.content.ContextCompat
import app.core2.AuthState
import app.sync.toStore
import com.jallevio.client.ui.SplashActivity
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateCollector(private val appInitializer: AppInitializer) : FlowCollector<AuthState> {
    // Clears the session state and goes back to the splash screen once the session ends.
    private suspend fun handleAuthState(authState: AuthState) {
        when (authState) {
            is AuthState.Expired, is AuthState.SignedOut -> {
                appInitializer.tokensManager.saveSession(null)
                appInitializer.venueConnectionManager.onVenueCheckedIn(null, null, null)
                appInitializer.store.toStore().clear()
                appInitializer.billingManager.processedPurchases.clear()
                appInitializer.trackerfy.reset()
                val intent = Intent(appInitializer.context, SplashActivity::class.java)
                intent.putExtra("wasExpired", true)
                // NEW_TASK lets this start from init's context, which need not be an Activity, and
                // CLEAR_TASK drops the old back stack. wasExpired is true for sign-out as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ContextCompat.startActivity(appInitializer.context, intent, null)
            }
            else -> {}
        }
    }

    override suspend fun emit(value: AuthState) {
        handleAuthState(value)
    }
}
