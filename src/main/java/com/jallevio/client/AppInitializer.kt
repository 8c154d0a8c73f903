/*
 * Holds the app-wide objects in one shared instance. init builds them in order: the session store,
 * a data repository over an API client and a local song store, the managers, an analytics
 * dispatcher, a size-bounded media cache and Sentry. It then starts collectors that follow the
 * repository's auth state and current user. Every field is lateinit, so init must run before
 * anything reads them.
 */
package com.jallevio.client

import android.content.Context
import android.os.Build
import app.common.AnalyticsDispatcher
import app.common.AnalyticsTracker
import app.common.AnalyticsTracker2
import app.common.GameDataStorage
import app.common.IntercomAnalytics
import app.common.LocationLiveData
import app.common.MixpanelAnalyticsTracker
import app.common.SessionStore
import app.common.SubscriptionManager
import app.common.TokenDecoder
import app.common.VenueConnectionManager
import app.core2.ApiClient
import app.core2.ApiCredentials
import app.core2.DataRepository
import app.core2.Session
import com.google.firebase.analytics.FirebaseAnalytics
import com.jallevio.sdk.store.SongStore
import io.intercom.android.sdk.Intercom
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import media.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

/**
 * The constructor is private, so the companion's instance is the only object, and the collectors'
 * appInitializer is that same instance.
 */
class AppInitializer private constructor() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var store: DataRepository
    lateinit var context: Context
    lateinit var tokensManager: SessionStore
    lateinit var startDate: Date
    lateinit var trackerfy: AnalyticsDispatcher
    lateinit var venueConnectionManager: VenueConnectionManager
    lateinit var fileManager: GameDataStorage
    lateinit var billingManager: SubscriptionManager
    lateinit var locationManager: LocationLiveData
    lateinit var exoCache: Cache

    /**
     * Reads the repository's current user on each call, so it is null before sign-in and after
     * sign-out.
     */
    val currentItem get() = store.currentUser.value
    fun hasCurrentItem() = store.currentUser.value != null
    // The names the song screen reads the user, the venue connection and the store by.
    val currentUser get() = currentItem
    val venueConnection get() = venueConnectionManager
    val session get() = store
    val dataSource get() = store
    /** The store under the name the request dialog reads the signed-in user by (users().currentUser()). */
    fun users() = store

    /**
     * The flows are collected in GlobalScope, so these collectors are never cancelled and react to
     * every later auth or user change.
     */
    private fun startCollectors() {
        GlobalScope.launch {
            store.authState.collect(AuthStateCollector(this@AppInitializer))
        }
        GlobalScope.launch {
            store.currentUser.collect(MediaItemCollector(this@AppInitializer))
        }
        Intercom.initialize(SingaApplication.getInstance(), "", "")
    }

    fun init(context: Context) {
        this.context = context
        startDate = Date()
        // This is made before createStore, because the API client's session save and load
        // callbacks go through it.
        tokensManager = SessionStore()
        store = createStore(context, tokensManager)
        venueConnectionManager = VenueConnectionManager(context)
        fileManager = GameDataStorage(context)
        trackerfy = createTrackerfy(context)
        billingManager = SubscriptionManager(context)
        locationManager = LocationLiveData(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // One directory for every launch, so media cached by an earlier one is used again.
        val tempFile = File(context.cacheDir, "cache")
        // The same database provider holds SimpleCache's index and is handed to the media Cache
        // wrapper. The evictor drops least recently used content once the directory passes
        // 500,000,000 bytes.
        val database = StandaloneDatabaseProvider(context)
        val cache = SimpleCache(tempFile, LeastRecentlyUsedCacheEvictor(500000000L), database)
        exoCache = Cache(database, cache, 500000000L)
        SentryAndroid.init(context, { options: SentryAndroidOptions ->
            options.environment = "production"
            // Events are passed on unchanged.
            options.setBeforeSend { event: SentryEvent, hint: Any? ->
                event
            }
        })
        // This runs last, because the collectors read store, trackerfy, tokensManager and the
        // managers set above.
        startCollectors()
    }

    private fun createStore(context: Context, tokensManager: SessionStore): DataRepository {
        // The base URL comes from the BACKEND_URL_SETTING system property, falling back to the
        // built-in default. toHttpUrl throws IllegalArgumentException if the value is not an http
        // or https URL. The header map carries the app version and build and the device maker and
        // SDK level.
        val metricsClient = ApiClient(
            context.cacheDir,
            ApiCredentials(
                TokenDecoder.decode("")!!,
                TokenDecoder.decode("")!!
            ),
            null,
            System.getProperty(BACKEND_URL_SETTING, "https://api.karaoke-app.example/v1.4/").toHttpUrl(),
            { s: Session? -> tokensManager.saveSession(s) },
            { tokensManager.loadSession() },
            false,
            context,
            SingaApplication.getUserAgent(),
            hashMapOf(
                "X-Singa-Platform-Name" to "singa-android",
                "X-Singa-Platform-Version" to SingaApplication.getInstance().getVersionName(),
                "X-Singa-Platform-Build" to SingaApplication.getInstance().getVersionCode().toString(),
                "X-Singa-Device-OS" to "Android",
                "X-Singa-Device-Manufacturer" to Build.MANUFACTURER,
                "X-Singa-Device-OS-Version" to Build.VERSION.SDK_INT.toString()
            )
        )
        val cacheClient = SongStore(context)
        return DataRepository(metricsClient, cacheClient)
    }

    /**
     * Trackers are added in a fixed order: Mixpanel, then Intercom, then AnalyticsTracker2, which
     * is added only on API 26 or higher. The dispatcher therefore wraps three trackers on newer
     * devices and two on older ones.
     */
    private fun createTrackerfy(context: Context): AnalyticsDispatcher {
        val mixpanel = MixpanelAnalyticsTracker(context)
        val intercom = IntercomAnalytics()
        val analytics: MutableList<AnalyticsTracker> = ArrayList()
        analytics.add(mixpanel)
        analytics.add(intercom)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            analytics.add(AnalyticsTracker2(context))
        }
        return AnalyticsDispatcher(analytics)
    }

    // The names its analytics dispatcher is reached by.
    val tracker get() = trackerfy
    val segment get() = trackerfy
    val analytics get() = trackerfy
    /** The analytics session the other onboarding version ends (clear) as the onboarding does (flush2). */
    fun loginSession() = trackerfy
    @JvmName("analyticsOf") fun getAnalytics() = trackerfy
    @JvmName("trackerfyOf") fun getTrackerfy() = trackerfy
    val profile get() = currentItem

    companion object {
        /** The system property that points the app at another back-end (runs and tests: the stand-in). */
        const val BACKEND_URL_SETTING = "karaoke.backend.url"

        /**
         * This is created when the companion initializes, but init(context) must still be called
         * on it once before its fields are read.
         */
        @JvmField val instance = AppInitializer()

        // The forms the callers reach it by: one object.
        @JvmStatic fun getInstance() = instance
        @JvmStatic fun get() = instance
        fun instance() = instance
        val sdkInstance get() = instance
        val analyticsTracker get() = instance
    }
}
