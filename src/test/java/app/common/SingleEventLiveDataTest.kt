/*
 * Checks that a value set on SingleEventLiveData reaches just one of its observers, once, and is
 * not replayed to an observer added afterwards.
 */
package app.common

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleEventLiveDataTest {
    private val owner = object : LifecycleOwner {
        // Moving the registry straight to RESUMED makes each observer active the moment it is
        // added.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachEventReachesOneObserverOnce() {
        val events = SingleEventLiveData<Int>()
        val seen = mutableListOf<Int>()
        events.observe(owner) { seen.add(it) }
        events.observe(owner) { seen.add(it) }
        events.value = 1
        // an observer added later (a recreated screen) does not get the event again
        events.observe(owner) { seen.add(it) }
        // Two observers were active when 1 was set, yet the list holds a single 1, and the late
        // observer added nothing.
        assertEquals(listOf(1), seen)
    }
}
