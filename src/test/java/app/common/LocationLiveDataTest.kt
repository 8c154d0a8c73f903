/*
 * Drives LocationLiveData through two states: first with no location permission, then with both
 * permissions granted and a set test position, checking the published pair and the distance text
 * to a venue each time. Robolectric runs it against the plain platform Application, so the app's
 * own startup code does not run.
 */
package app.common

import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Looper
import app.model.GeoLocation
import app.model.Venue2
import com.google.android.gms.location.FusedLocationProviderClient
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationLiveDataTest {
    /**
     * Only latitude varies and longitude matches the test position, so every distance runs due
     * north.
     */
    private fun venueAt(lat: Double) =
        Venue2(1, Date(), Date(), "v", null, null, null, null, null, false, GeoLocation(lat, 24.0), null, "r")

    /**
     * Clears the test position so a later test starts without one.
     */
    @After
    fun noFix() = FusedLocationProviderClient.setLocationForTest(null)

    @Test
    fun noPermissionGivesNoFixAndAFixGivesMetresOrKilometres() {
        val app = RuntimeEnvironment.getApplication()
        val location = LocationLiveData(app)
        location.requestLocation()
        // Runs the work posted to the main thread, so value is set before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Pair(null, false), location.value)
        assertEquals("", location.formatDistance(venueAt(60.0)))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        FusedLocationProviderClient.setLocationForTest(Location("test").apply { latitude = 60.0; longitude = 24.0 })
        location.requestLocation()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, location.value?.second)
        // A thousandth of a degree of latitude is about 111.2 m, shown rounded as 111 m; a whole
        // degree is about 111.2 km, shown with one decimal.
        assertEquals("111 m", location.formatDistance(venueAt(60.001)))
        assertEquals("111.2 km", location.formatDistance(venueAt(61.0)))
    }
}
