/*
 * Turns the repository's connection events into one shared venue session, broadcasting a connect
 * or disconnect for each event, and derives queue request lists from it. The events are shared
 * once, then read both as the venueSession state and by queuesState, which opens a request
 * resource for each session. The resource's stream feeds the sorted active snapshot, the first
 * accepted request, the denied list and the summary. The init block posts a notification when the
 * soonest accepted request has one singer ahead, and runs a 30-second sync loop for each venue and
 * queue pair. Check-ins write the stored session, which this class then sees as a new event.
 */
package app.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagingData
import app.core2.VenueState
import app.flow.hasFinished
import app.flow.awaitTerminal
import app.model.QueueRequest
import app.model.Venue2
import app.model.VenueQueueInfo
import app.queue.PendingSongAction
import app.sync.createVenueQueueRepository
import app.sync.toVenueStore
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.QueueActions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Maintains the current venue / queue connection and derived queue snapshots backed by streaming flows.
 */
class VenueConnectionManager(private val context: Context) {
   private val repository = AppInitializer.instance.store
   /**
    * Holds the idText of the last request a notification was posted for, so the same request is
    * not announced twice.
    */
   private var venueId: String? = null
   /**
    * The current sync loop; both the init collector and restartSync cancel it before replacing it.
    */
   private var sessionJob: Job? = null

   // Maps every connection event to the active venue/queue, broadcasting connect and disconnect.
   private val connectionEvents = repository.pagedFlow.map { event ->
      val connected: Triple<Venue2, VenueQueueInfo, String?>? = when (event) {
         is VenueState.Connected -> {
            val venue = event.venue
            val queue = event.queue
            // A connected event lacking either the venue or the queue is treated as a disconnect
            // and emits null.
            if (venue == null || queue == null) {
               LocalBroadcastManager.getInstance(SingaApplication.instance)
                  .sendBroadcast(Intent(QueueActions.userDisconnectsFromQueueAction))
               null
            } else {
               // Runs before the connect broadcast. For a queue not accepting requests, it posts a
               // toast and clears the stored session, yet this event still emits the triple.
               // queuesState is derived from this flow's output, so here it still holds the
               // previous session's resource.
               refreshQueues(queue)
               LocalBroadcastManager.getInstance(SingaApplication.instance)
                  .sendBroadcast(Intent(QueueActions.userConnectsToQueueAction))
               Triple(venue, queue, event.code)
            }
         }
         is VenueState.Disconnected -> {
            LocalBroadcastManager.getInstance(SingaApplication.instance)
               .sendBroadcast(Intent(QueueActions.userDisconnectsFromQueueAction))
            null
         }
      }
      // The shareIn below makes the map's broadcasts and refresh run once per event whatever the
      // number of collectors, and replays the last session to late collectors.
      connected
   }.shareIn(GlobalScope, SharingStarted.Lazily, 1)

   // Holds the queue request resource of the current venue session.
   private val queuesState = connectionEvents.transformLatest { session ->
      if (session?.first != null) {
         // A fresh queue repository is built for each session.
         val store = repository.toVenueStore().createVenueQueueRepository()
         // venueQueues yields one resource object, with refresh and a resource flow, not a list.
         // queuesState therefore holds that object, covering up to 25 active requests in the three
         // states.
         emitAll(
            flowOf(
               store.venueQueues(
                  venueId = session.first.id,
                  queueId = session.second.id,
                  states = listOf(
                     QueueRequest.RequestState.ACCEPTED,
                     QueueRequest.RequestState.PENDING,
                     QueueRequest.RequestState.DENIED,
                  ),
                  limit = 25,
                  includeInactive = false,
                  flowName = "venueConnectionManager_venueQueues_all",
               )
            )
         )
      } else {
         // transformLatest drops the previous session's emission as soon as a new event arrives.
         emitAll(kotlinx.coroutines.flow.flowOf(null))
      }
   }.stateIn(
      scope = GlobalScope,
      started = SharingStarted.Eagerly,
      initialValue = null,
   )

   /**
    * Reads the shared connectionEvents, so the map's broadcasts and refresh run once per event.
    */
   val venueSession: StateFlow<Triple<Venue2, VenueQueueInfo, String?>?> =
      connectionEvents.stateIn(GlobalScope, SharingStarted.Eagerly, null)
   /** The name the screens read the session by. */
   val connectionState get() = venueSession
   /** The name the song menus read the session by: a request can be sent only while it is set. */
   fun getCurrentSongRequest() = venueSession
   /** The names the song screen reads the session by. */
   val currentVenue get() = venueSession
   val venue get() = venueSession

   /**
    * Switches to the new resource's stream whenever queuesState changes, and to an empty list when
    * there is no session.
    */
   private val currentQueueFlow = queuesState.transformLatest { state ->
      val resource = state?.resource
      if (resource != null) {
         emitAll(resource)
      } else {
         emitAll(kotlinx.coroutines.flow.flowOf(emptyList<QueueRequest>()))
      }
   }

   /**
    * Keeps accepted and pending requests, sorted descending by the enum order of state, then by
    * ascending minutesUntilStart.
    */
   private val queueSnapshot = currentQueueFlow
      .map { requests ->
         requests
            .filter {
               it.state == QueueRequest.RequestState.ACCEPTED ||
                  it.state == QueueRequest.RequestState.PENDING
            }
            .sortedWith { first, second ->
               val stateComparison = compareValues(second.state, first.state)
               // compareValues ranks null before any number, so among same-state requests with 5
               // and null minutes, the null one comes first.
               if (stateComparison != 0) stateComparison else compareValues(
                  first.minutesUntilStart,
                  second.minutesUntilStart
               )
            }
      }
      .stateIn(GlobalScope, SharingStarted.Eagerly, emptyList())

   /**
    * Collects the same resource stream separately and keeps only denied requests.
    */
   private val deniedQueueFlow = queuesState.transformLatest { state ->
      val resource = state?.resource
      if (resource != null) {
         emitAll(resource)
      } else {
         emitAll(kotlinx.coroutines.flow.flowOf(emptyList<QueueRequest>()))
      }
   }.map { requests -> requests.filter { it.state == QueueRequest.RequestState.DENIED } }

   // Accepted request that starts soonest.
   val firstQueue: StateFlow<QueueRequest?> = queueSnapshot
      .map { requests ->
         requests
            .filter { it.state == QueueRequest.RequestState.ACCEPTED }
            .minByOrNull { it.minutesUntilStart ?: Int.MAX_VALUE }
      }
      .stateIn(GlobalScope, SharingStarted.Eagerly, null)

   // Full set of denied queue requests available in the current venue.
   val deniedQueues: StateFlow<List<QueueRequest>> = deniedQueueFlow
      .stateIn(GlobalScope, SharingStarted.Eagerly, emptyList())

   /**
    * Starts as PendingSongAction.empty() and is rebuilt from each new snapshot.
    */
   val queueSummary: StateFlow<PendingSongAction> = queueSnapshot
      .map { PendingSongAction.from(it) }
      .stateIn(GlobalScope, SharingStarted.Eagerly, PendingSongAction.empty())

   init {
      GlobalScope.launch {
         // firstQueue ranks a null minutesUntilStart as Int.MAX_VALUE, that is last, unlike the
         // snapshot sort.
         firstQueue.collect { queue ->
            if (queue?.singersAhead == 1 && queue?.idText != venueId) {
               // A later different request reaching one singer ahead still gets its own
               // notification.
               venueId = queue?.idText
               val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
               val resultInent = Intent(context, MainActivity::class.java)
               val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
                  addParentStack(MainActivity::class.java)
                  addNextIntent(resultInent)
                  // From Android 12 a PendingIntent must declare its mutability.
                  val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                     PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                  } else {
                     PendingIntent.FLAG_UPDATE_CURRENT
                  }
                  // Request code 0 with FLAG_UPDATE_CURRENT updates the same PendingIntent each
                  // time instead of adding one.
                  getPendingIntent(0, immutableFlag)
               }

               val notification = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  // Channels are required from Android 8. Creating a channel whose id already
                  // exists does not add a second one.
                  notificationManager.createNotificationChannel(
                     NotificationChannel(
                        "venue_queue",
                        context.resources.getString(R.string.notice_venue_songrequest_get_ready),
                        NotificationManager.IMPORTANCE_DEFAULT
                     )
                  )
                  Notification.Builder(context, "venue_queue")
               } else {
                  Notification.Builder(context)
               })
                  .setSmallIcon(R.drawable.ic_singa)
                  .setContentTitle(context.resources.getString(R.string.notice_venue_songrequest_get_ready))
                  .setContentText(context.resources.getString(R.string.notice_venue_songrequest_almost_turn))
                  .setAutoCancel(true)
                  .setProgress(0, 0, false)
                  .setVibrate(longArrayOf(500, 500))
                  .setContentIntent(resultPendingIntent)
                  .build()

               // The fixed id 0 makes each new notice replace the previous one.
               notificationManager.notify(0, notification)
            }
         }
      }

      GlobalScope.launch {
         // Restarts the loop only when the venue id or queue id changes, not when venue details or
         // the code change. No session maps to null.
         venueSession.distinctUntilChangedBy { it?.let { session -> session.first.id to session.second.id } }.collect { session ->
            sessionJob?.cancel()
            sessionJob = if (session != null) {
               GlobalScope.launch {
                  // The first sync runs at once, then every 30 seconds, until the job is
                  // cancelled.
                  while (true) {
                     syncVenueQueues(session.first, session.second, session.third)
                     delay(30_000)
                  }
               }
            } else null
         }
      }
   }

   private suspend fun refreshQueues(queue: VenueQueueInfo) {
      if (!queue.isAcceptingRequests) {
         AppUtils.postToast(context, SingaApplication.instance.resources.getString(R.string.toast_queue_closed), 1)
         val store = repository.toVenueStore()
         // Waits for the session clear to finish before returning.
         store.setCurrentSession(null).awaitTerminal()
         return
      }

      val current = queuesState.value
      if (current != null) {
         // Forces a refresh, then suspends until the resource emits.
         current.refresh(true)
         current.resource.first()
      }
   }

   private suspend fun syncVenueQueues(venue: Venue2, queue: VenueQueueInfo, unlockCode: String?) {
      // A private venue with a code is re-fetched by that code, any other venue by id.
      if (venue.isPrivate && unlockCode != null) {
         repository.toVenueStore().getVenueByCode(unlockCode).hasFinished()
      } else {
         repository.toVenueStore().getVenue(venue.id, true).resource.first()
      }
      // Uses the queue captured in the session, so isAcceptingRequests reflects that copy.
      refreshQueues(queue)
   }

   /** The name the queue chooser checks in by. */
   fun joinQueue(venue: Venue2?, queue: VenueQueueInfo?, unlockCode: String?) = onVenueCheckedIn(venue, queue, unlockCode)

   /**
    * Tracking runs at once, but the session write in sessionUpdate only starts at launchIn. The
    * function returns before the session is stored.
    */
   fun onVenueCheckedIn(venue: Venue2?, queue: VenueQueueInfo?, unlockCode: String?) {
      val sessionUpdate = if (venue != null && queue != null) {
         // The check-in counters are sent only when both venue and queue are given.
         AppInitializer.instance.tracker.trackValue("Total venue checkins", 1.0)
         val extras = hashMapOf<String, Any?>()
         AppInitializer.instance.tracker.trackEvent("User checked in to a venue", extras, listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
         repository.toVenueStore().setCurrentSession(Triple(venue, queue, unlockCode))
      } else {
         repository.toVenueStore().setCurrentSession(null)
      }
      val userHash = AppInitializer.instance.store.currentUser.value?.hash
      val segment = hashMapOf(
         "venue_id" to venue?.id,
         "user_id" to userHash,
      )
      // Sent for a clear too, then with a null venue id; userHash is null with no current user.
      AppInitializer.instance.tracker.trackEvent("Venue User Connected", segment, listOf(AnalyticsProvider.SEGMENT))
      sessionUpdate.launchIn(GlobalScope)
   }

   fun restartSync() {
      // Without a session only the cancel happens. This runs apart from the id-change collector in
      // init, and both write sessionJob.
      sessionJob?.cancel()
      venueSession.value?.let { session ->
         sessionJob = GlobalScope.launch {
            while (true) {
               syncVenueQueues(session.first, session.second, session.third)
               delay(30_000)
            }
         }
      }
   }

   // The names the venue requests screen reads the session and its requests by.
   val connectionFlow get() = venueSession
   fun getVenueStatuses() = venueSession
   fun getQueueUpdates() = firstQueue
   fun getRequestsUpdates() = deniedQueues
   /** The accepted requests, then the pending ones, as one page. */
   fun getRequestPages() = queueSnapshot.map { PagingData.from(it) }
   fun updateSession(venue: Venue2?, queue: VenueQueueInfo?, unlockCode: String?) = onVenueCheckedIn(venue, queue, unlockCode)
   /**
    * Restarts only the sync loop, not the init collectors.
    */
   fun startCollectors() = restartSync()

   companion object {
   }
}
