package d4

import androidx.customview.widget.Openable
import androidx.navigation.NavGraph

/**
 * Navigation-ui's AppBarConfiguration builder as the other onboarding version
 * (RegisterOrLoginFragment) calls it; c sets the openable layout.
 */
object AppBarConfiguration {
    class Builder(graph: NavGraph) {
        private val builder = androidx.navigation.ui.AppBarConfiguration.Builder(graph)

        fun c(openableLayout: Openable?) = apply { builder.setOpenableLayout(openableLayout) }

        fun setFallbackOnNavigateUpListener(listener: androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) =
            apply { builder.setFallbackOnNavigateUpListener(listener) }

        fun build() = builder.build()
    }
}
