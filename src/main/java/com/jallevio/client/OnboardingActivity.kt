/*
 * Hosts the onboarding navigation graph in a full-screen window, logs a one-time first-open
 * analytics event, and drives a loading indicator from the view model's recent-songs fetch state.
 * onCreate does all setup in order: the preference flag, the view model, its observers, then the
 * window flags. Errors posted on navigator2 are handed to purchase. The menu and up-navigation
 * overrides both look up the controller of navHostFragmentOnboarding, so activity_onboarding must
 * contain that host.
 */
package com.jallevio.client

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.AnalyticsProvider
import app.common.BasePremiumActivity
import app.sync.FetchResult
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI

class OnboardingActivity : BasePremiumActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val settings = SingaApplication.instance
            .getSharedPreferences("firstTimeTrackingEvents", Context.MODE_PRIVATE)

        // The flag defaults to false, so the event fires on the first launch only; the flag is
        // written right after tracking so later launches skip it.
        if (!settings.getBoolean("Application First Opened", false)) {
            AppInitializer.getInstance().trackerfy.track(
                "Application First Opened",
                null,
                listOf(AnalyticsProvider.SEGMENT)
            )
            settings.edit().putBoolean("Application First Opened", true).apply()
        }

        // viewModel is lateinit and must be assigned here before the observers below read it.
        viewModel =
            ViewModelProvider(this, MainViewModel.ViewModelFactory(application)).get(MainViewModel::class.java)

        // Loading shows the indicator, Success or Failure hides it, and any other result leaves it
        // unchanged.
        viewModel.songActions.recentSongs.observe(this, Observer { result ->
            if (result is FetchResult.Loading) {
                setLoading(true)
            }
            else if(result is FetchResult.Success || result is FetchResult.Failure) {
                setLoading(false)
            }

        })

        viewModel.navigator2.error.observe(this, Observer {
                // The `!!` throws if a null error value is posted.
                this@OnboardingActivity.purchase(it!!)
        })

        // API 30 and later hide the status bar through the insets controller; older versions use
        // the deprecated fullscreen window flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars())
        }else{
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    private fun setLoading(boolean: Boolean){
        this.setLoadingVisible(boolean)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController =
            Navigation.findNavController(this, R.id.navHostFragmentOnboarding)
       // Falls back to the default up handling when the graph has nothing to pop.
       return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController =
            Navigation.findNavController(this, R.id.navHostFragmentOnboarding)
        // Menu items whose ids match a destination navigate there; any other item goes to the
        // default handling.
        return NavigationUI.onNavDestinationSelected(item,navController)
                || super.onOptionsItemSelected(item)

    }

    private lateinit var viewModel: MainViewModel

}
