/*
 * Sets up the process: onCreate stores the application in the companion's instance, initialises
 * Realm with a configuration that deletes the database when a migration would be needed,
 * initialises AppInitializer and registers ActivityTracker. The companion offers several accessors
 * for that one instance and builds a user-agent string from the version name, version code and
 * http.agent. ActivityTracker refreshes favourites, variants and artists on each activity start
 * while there is a current item. When no tracked activity is started and the app is not freshly
 * installed, it also logs App Open, identifies the current user and resets the rating song count.
 * instance is lateinit, so any companion accessor used before onCreate throws.
 */
package com.jallevio.client

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.multidex.MultiDex
import app.common.AnalyticsProvider
import app.core2.FavoriteType
import app.flow.awaitTerminal
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.sync.favoritesRepository
import app.sync.toArtistStore
import app.sync.toVariantRepository

open class SingaApplication : Application() {
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can load
    // on platforms without native multidex.
    MultiDex.install(this)
  }

  override fun onCreate() {
    super.onCreate()
    // Assigned before Realm and AppInitializer are set up so that code they run can already reach
    // instance.
    instance = this
    Realm.init(this)

    // A schema change wipes the local database instead of migrating it.
    val config = RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()
    Realm.setDefaultConfiguration(config)
    AppInitializer.getInstance().init(applicationContext)
    registerActivityLifecycleCallbacks(ActivityTracker())
  }

  val versionName: String
    get() {
      // A failed package lookup yields "NA" here and -1 for versionCode below.
      return try {
        packageManager.getPackageInfo(packageName, 0).versionName
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return "NA"
      }
    }
  val versionCode: Int
    get() {
      return try {
        packageManager.getPackageInfo(packageName, 0).versionCode
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return -1
      }
    }

  // The getter forms its Kotlin callers use.
  @JvmName("versionNameOf") fun getVersionName() = versionName
  /**
   * JvmName gives these functions JVM names that do not clash with the property getters
   * getVersionName and getVersionCode.
   */
  @JvmName("versionCodeOf") fun getVersionCode() = versionCode

  companion object {
    lateinit var instance: SingaApplication

    val userAgent: String
      get() {
        val system = System.getProperty("http.agent")
        // With versionName "1.2", versionCode 12 and http.agent "Dalvik/2.1.0", this gives
        // "SampleApp/1.2 (12) Java/Dalvik/2.1.0ANALYTICS_HEADER_FIELDS"; the constant is appended
        // with no separator, and java.version stands in when http.agent is null.
        return if (system == null) {
          "SampleApp/" + instance.versionName + " (" + instance.versionCode + ") Java/" + System.getProperty(
            "java.version"
          ) + HEADER_FIELDS
        } else {
          "SampleApp/" + instance.versionName + " (" + instance.versionCode + ") Java/" + system + HEADER_FIELDS
        }
      }

    // The forms the callers reach the one instance by.
    @JvmName("instanceOf") fun getInstance() = instance
    fun instance() = instance
    fun appContext(): Context = instance
    fun getAppContext(): Context = instance
    val context: Context get() = instance
    val versionName get() = instance.versionName
    @JvmName("userAgentOf") fun getUserAgent() = userAgent
    private const val HEADER_FIELDS = "ANALYTICS_HEADER_FIELDS"
  }

  private class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity.toString(); entries are added on start and removed on stop, so an empty
     * list at a start means the app is entering the foreground.
     */
    private val openedActivities: MutableList<String> = ArrayList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
      // Refresh on app open
      if (AppInitializer.getInstance().hasCurrentItem()) {
        // Three independent GlobalScope coroutines, tied to no lifecycle, each wait for its flow's
        // terminal value; they run on every activity start, not only on foreground entry.
        GlobalScope.launch {
          AppInitializer.getInstance().store.favoritesRepository().observeFavorites(mutableListOf(FavoriteType.EVERYTHING)).awaitTerminal()
        }

        GlobalScope.launch {
          AppInitializer.getInstance().store.toVariantRepository().observeVariants().awaitTerminal()
        }

        GlobalScope.launch {
          AppInitializer.getInstance().store.toArtistStore().fetch().awaitTerminal()
        }
      }

      val prefs = instance.getSharedPreferences(
        "PREFERENCES", Context.MODE_PRIVATE
      )
      // justinstalled defaults to true, so foreground tracking is skipped until something writes
      // false.
      val justInstalled = prefs.getBoolean("justinstalled", true)

      if (openedActivities.isEmpty()
        && !justInstalled
      ) {
        // App enters foreground
        val property: MutableMap<String, String> = HashMap()
        AppInitializer.getInstance().trackerfy.track(
            "App Open",
            property,
            listOf(
              AnalyticsProvider.MIXPANEL,
              AnalyticsProvider.INTERCOM
            )
          )

        if(AppInitializer.getInstance().hasCurrentItem()){
          // With no current user, the return leaves onActivityStarted entirely, skipping the
          // rating reset and the add below, so the list stays empty and the next start counts as a
          // foreground entry again.
          val channelIds = AppInitializer.getInstance().store.currentUser.value
            ?: return

          AppInitializer.getInstance().trackerfy.identify(
              user = channelIds.name,
              userId = channelIds.id.toString(),
              resourceId = channelIds.resourceId,
              analyticsProvider = listOf(AnalyticsProvider.SEGMENT)
            )
        }

        val ratingP: SharedPreferences =
          instance.getSharedPreferences(
            "ratingValues",
            Context.MODE_PRIVATE
          )
        // The rating song count restarts at 0 on each foreground entry.
        ratingP.edit().putInt("songCount", 0).apply()
      }
      openedActivities.add(activity.toString())
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
      // Removal by toString matches the key added in onActivityStarted.
      openedActivities.remove(activity.toString())
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
  }
}
