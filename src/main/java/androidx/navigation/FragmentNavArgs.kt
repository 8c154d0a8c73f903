package androidx.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs as fragmentNavArgs

/** A fragment's navigation arguments, under the import the queue version screen names (navigation-fragment's navArgs). */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = fragmentNavArgs()
