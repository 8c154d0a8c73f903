/*
 * Startup screen that loads the app configuration through AppConfigViewModel and then routes the
 * user to the main screen or to onboarding. The wasExpired extra is passed into the view model's
 * factory. While the recent-songs state is Loading a loading indicator is shown, and status
 * messages appear as toasts. When the configuration result arrives, the activity forwards any deep
 * link to the next screen and finishes itself.
 */
package com.jallevio.client.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.OnboardingActivity
import com.jallevio.client.R
import app.common.AppUtils
import app.common.VenueActivity
import io.intercom.android.sdk.Intercom
import app.sync.FetchResult

class SplashActivity : VenueActivity() {
    private lateinit var viewModel: AppConfigViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place before any view is
        // inflated.
        setTheme(R.style.SingaTheme)
        super.onCreate(savedInstanceState)

        val wasExpired = intent.getBooleanExtra("wasExpired", false)
        val viewModelFactory = AppConfigViewModel.Factory(application, wasExpired)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AppConfigViewModel::class.java)

        // Only Loading shows the loader, and the other three states hide it.
        viewModel.recentSongs.observe(this) { callResult ->
            when (callResult) {
                is FetchResult.Idle, is FetchResult.Success, is FetchResult.Failure -> {
                    setLoadingVisible(false)
                }
                is FetchResult.Loading -> {
                    setLoadingVisible(true)
                }
            }
        }

        viewModel.status.observe(this) { toastMessage ->
            AppUtils.postToast(this, toastMessage.first, toastMessage.second)
        }

        // A deep link may arrive as intent data or as an extra.
        val uri = intent.data?.toString() ?: intent?.getStringExtra("uri")

        // A non-null profile means a signed-in user: billing starts and MainActivity opens. A null
        // profile registers an unidentified Intercom user and opens onboarding instead.
        viewModel.configResults.observe(this@SplashActivity) { userProfile ->
            if (userProfile != null) {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                AppInitializer.getInstance().billingManager.start()

                // NEW_TASK with CLEAR_TOP, followed by finish, keeps the splash screen off the
                // back stack once the next screen starts.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                // The same possibly null uri is forwarded under the same extra name in both
                // branches, so the next activity can handle the deep link.
                intent.putExtra("uri", uri)
                startActivity(intent)
                finish()
            } else {
                Intercom.client().registerUnidentifiedUser()
                val intent = Intent(this@SplashActivity, OnboardingActivity::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.putExtra("uri", uri)
                startActivity(intent)
                finish()
            }

        }
    }
}
