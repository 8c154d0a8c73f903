/*
 * Wraps AppBarConfiguration pieces behind short names; the outer class has a private constructor
 * and serves only as a namespace.
 */
package o6

import androidx.customview.widget.Openable
import androidx.navigation.NavGraph
import androidx.navigation.ui.AppBarConfiguration

/**
 * navigation-ui's AppBarConfiguration under its shrunk name, as app/ui's BoolFunction* adapters
 * name its navigate-up listener (a typealias can't reach a nested type).
 */
class b_2 private constructor() {
    /** AppBarConfiguration.OnNavigateUpListener, its onNavigateUp called b(). */
    interface b_3 : AppBarConfiguration.OnNavigateUpListener {
        /**
         * Implementers supply b(); onNavigateUp only forwards to it, so its result decides whether
         * up was handled.
         */
        fun b(): Boolean

        override fun onNavigateUp(): Boolean = b()
    }

    /** AppBarConfiguration.Builder: c = setOpenableLayout, b = setFallbackOnNavigateUpListener, a = build. */
    class a_2(graph: NavGraph) {
        private val builder = AppBarConfiguration.Builder(graph)
        /**
         * Each setter returns this wrapper, so calls chain until a() builds the configuration.
         */
        fun c(openable: Openable?) = apply { builder.setOpenableLayout(openable) }
        fun b(listener: AppBarConfiguration.OnNavigateUpListener) = apply { builder.setFallbackOnNavigateUpListener(listener) }
        fun a() = builder.build()
    }
}
