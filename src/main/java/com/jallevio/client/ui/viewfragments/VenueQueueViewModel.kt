package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.NavigateBackEvent
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.model.Venue2
import app.model.VenueQueueInfo
import app.sync.toVenueStore
import app.ui.VenueQueueInputs
import app.ui.VenueQueueOutputs
import com.jallevio.client.AppInitializer
import com.jallevio.client.QueueActions
import com.jallevio.client.SingaApplication

/** Loads a venue, lets the user join one of its queues and reports queue connections */
class VenueQueueViewModel(
    application: Application,
    private val queueId: Int,
    private val queueKey: String?
) : PlayerViewModel(application), VenueQueueOutputs, VenueQueueInputs {
    // inbox exposed to the UI layer
    val queueSink: VenueQueueInputs = this

    // outbox exposed to the UI layer
    val messageSink: VenueQueueOutputs = this

    /** The names the queue screen reads the sinks by. */
    val selfAsMessageSink get() = messageSink
    val selfAsQueueSink get() = queueSink

    private val queueLiveData = SingleEventLiveData<NavigateBackEvent>()
    private val queueItems: LiveData<NavigateBackEvent> = queueLiveData

    /**
     * queueId is used as the venue id for the lookup.
     */
    private val queueRepository = repository.toVenueStore().getVenue(queueId)
    private val queueLiveDataRef = queueRepository.resource.asLiveData()

    private val queueReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Disconnect broadcasts also match the filter but post nothing. Only a connect posts
            // an event.
            if(intent?.action == QueueActions.userConnectsToQueueAction) {
                

                // Tell the UI that the user connected to a queue
                queueLiveData.value = NavigateBackEvent()
            }
        }
    }


    /**
     * Registered for the whole lifetime of the view model. onCleared removes the same receiver
     * instance.
     */
    init {
        val localBroadcastManager = LocalBroadcastManager.getInstance(SingaApplication.instance)
        val filter = IntentFilter()
        filter.addAction(QueueActions.userConnectsToQueueAction)
        filter.addAction(QueueActions.userDisconnectsFromQueueAction)

        // Register the broadcastreceiver
        localBroadcastManager.registerReceiver(queueReceiver, filter)
    }

    /** The loaded venue */
    override fun getQueueItems() = queueLiveDataRef

    /** The queue connection events */
    override fun getQueueLiveData(): LiveData<NavigateBackEvent> {
        return queueItems
    }

    /** Unregisters the queue broadcast receiver */
    override fun onCleared() {
        super.onCleared()

        val localBroadcastManager = LocalBroadcastManager.getInstance(SingaApplication.instance)
        // Must pass the same receiver object that was registered in init.
        localBroadcastManager.unregisterReceiver(queueReceiver)
    }


    /** Joins the given queue of the loaded venue */
    override fun addVenueToQueue(venueQueue: VenueQueueInfo) {
        // Before the venue resource emits, value is null and null is passed on. queueKey may also
        // be null.
        AppInitializer.instance.venueConnectionManager.joinQueue(getQueueItems().value as Venue2?, venueQueue, queueKey)
    }

    /** Posts a message together with its duration */
    override fun showMessage(text: String, duration: Int) {
        // Setting LiveData.value must happen on the main thread.
        errorMessages.value = Pair(text, duration)
    }

    /** A factory that passes constructor arguments to the view model */
    class VenueQueueViewModelFactory(
        private val application: Application,
        private val queueId: Int,
        private val queueTag: String?
    ): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VenueQueueViewModel(
                application = application,
                queueId = queueId,
                queueKey = queueTag
            ) as T
        }
    }
}
