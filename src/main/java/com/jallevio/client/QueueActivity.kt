/*
 * Runs the queue flow inside navHostFragmentQueue, turning QueueViewModel output into navigation,
 * toasts, a loading indicator and launches of GameActivity. A playback event starts GameActivity
 * with request code 0, and an OK result ends the billing session and brings MainActivity to the
 * top of a cleared task. The out-of-songs case, whether it arrives as a local broadcast or as an
 * isOutOfSongs intent extra, goes through returnToMainActivity, which does the same but passes the
 * flag on. The receiver is registered in onCreate and unregistered in onDestroy, while onResume
 * and onDestroy both write queueState.isVisible.
 */
package com.jallevio.client

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ui.binding.ActivityQueueBinding
import app.sync.FetchResult
import com.jallevio.client.game.GameActivity
import app.common.AppUtils
import app.common.VenueActivity

class QueueActivity : VenueActivity() {
    private lateinit var viewModel: QueueViewModel

    /**
     * Only registered with the showOutOfSongsDialogAction filter, yet it still checks the action
     * before leaving the screen.
     */
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action == QueueActions.showOutOfSongsDialogAction){
                returnToMainActivity()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is the one used when GameActivity is launched for a playback event below.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {

                // When the activity is already finishing, the restart is skipped and a
                // profile-fetch-failed toast is shown instead.
                if(!this.isFinishing) {
                    val mainActivity = Intent(
                        this@QueueActivity,
                        MainActivity::class.java
                    )

                    // Dispose of the existing billing session
                    AppInitializer.getInstance().billingManager.endSession()
                    // CLEAR_TOP removes the activities above an existing MainActivity in the task,
                    // so the queue screens do not stay on the back stack.
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(mainActivity)
                    finish()
                }else{
                    AppUtils.postToast(
                        this,
                        SingaApplication.instance.baseContext.resources.getString(R.string.toast_profile_fetch_failed),
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * Exposes isChangingConfigurations to callers outside the activity.
     */
    fun isConfigurationChanging(): Boolean {
        return isChangingConfigurations
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish closes the activity whatever super did with the press, so back never just steps
        // within the queue graph; the Idle event relies on this to leave the screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQueueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paired with the unregister in onDestroy, so the receiver listens for the whole lifetime
        // of the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            finishReceiver,
            IntentFilter(QueueActions.showOutOfSongsDialogAction)
        )

        viewModel = ViewModelProvider(
            this,
            QueueViewModel.Factory(application)
        ).get(QueueViewModel::class.java)

        // Success or Failure hides the indicator, Loading shows it.
        viewModel.songActions.recentSongs.observe(this, Observer { result ->
            if(result is FetchResult.Success || result is FetchResult.Failure) {
                setLoading(false)
            } else if (result is FetchResult.Loading) {
                setLoading(true)
            }
        })

        viewModel.queueControls.toastMessages.observe(this, Observer {
            // The pair's first value is the message and its second the duration, both passed to
            // postToast.
            AppUtils.postToast(this, it.first, it.second)
        })

        // Keeps an active observer on actionLiveData even though its values are ignored.
        viewModel.queueControls.actionLiveData.observe(this, Observer {
            // Do nothing
        })

        // Every emission, whatever its value, pops one destination off the queue graph.
        viewModel.queueControls.queueLiveData.observe(this, Observer {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.navHostFragmentQueue) as NavHostFragment
            val navController = NavHostFragment.findNavController(navHostFragment)
            navController.navigateUp()
        })

        viewModel.queueControls.eventLiveData.observe(this@QueueActivity, Observer {event ->
            when (event) {
                is QueueEvent.PlaybackRequested -> {
                    val gameIntent = Intent(
                        this@QueueActivity,
                        GameActivity::class.java
                    ).apply { putExtra("songId", event.song.id) }
                    // The result returns to onActivityResult under request code 0.
                    startActivityForResult(gameIntent, 0)
                }
                is QueueEvent.StartSong -> {
                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.navHostFragmentQueue) as NavHostFragment
                    val navController = NavHostFragment.findNavController(navHostFragment)
                    val songIdBundle = Bundle()
                    // The song id is passed to the countdown destination as an Int argument.
                    songIdBundle.putInt("songId", event.song.id)

                    navController.navigate(
                        R.id.queueCountdownFragment,
                        songIdBundle
                    )
                }
                is QueueEvent.Idle -> {
                    // Idle leaves the screen through onBackPressed, which finishes the activity.
                    onBackPressed()
                }
                is QueueEvent.VariantRequired -> {
                    val navController = NavHostFragment.findNavController(supportFragmentManager.findFragmentById(
                        R.id.navHostFragmentQueue
                    ) as NavHostFragment)
                    val args = Bundle()
                    args.putInt("songId", event.song.id)
                    // The variant screen receives the song id and the action type "QUEUE" as
                    // arguments.
                    args.putString(
                        "variantSelectionActionType",
                        "QUEUE"
                    )
                    navController.navigate(R.id.songFragment, args)
                }
                else -> {}
            }
        })

        intent?.let {
            // This runs last, so the receiver and observers are already registered when an
            // isOutOfSongs launch sends the user straight back to MainActivity and finishes from
            // within onCreate.
            if(it.getBooleanExtra("isOutOfSongs", false)) {
                returnToMainActivity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy: isVisible stays true only when the activity is destroyed
        // without finishing, such as on a configuration change, and a finishing activity sets it
        // false.
        viewModel.queueState.isVisible = !isFinishing
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes the queue state and clears isVisible.
        viewModel.queueState.refresh()
        viewModel.queueState.isVisible = false
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController =
            Navigation.findNavController(this, R.id.navHostFragmentQueue)
        return navController.navigateUp() ||
                super.onSupportNavigateUp()
    }

    /**
     * Unlike the result path in onActivityResult, this has no isFinishing check and adds
     * isOutOfSongs so MainActivity receives the flag.
     */
    private fun returnToMainActivity(){
        val mainActivity = Intent(
            this@QueueActivity,
            MainActivity::class.java
        )

        // Dispose of the existing billing session
        AppInitializer.getInstance().billingManager.endSession()
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainActivity.putExtra(
            "isOutOfSongs",
            true
        )
        startActivity(mainActivity)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController =
            Navigation.findNavController(this, R.id.navHostFragmentQueue)
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item)
    }

    private fun setLoading(boolean: Boolean){
        this.setLoadingVisible(boolean)
    }

    private lateinit var binding: ActivityQueueBinding

    companion object
}
