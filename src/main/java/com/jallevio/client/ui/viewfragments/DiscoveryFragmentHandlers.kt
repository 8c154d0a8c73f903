package com.jallevio.client.ui.viewfragments

import androidx.lifecycle.LifecycleOwner
import app.common.PlayerViewModel
import app.model.PlayHistoryEntry
import app.model.Song2

/** The discovery screen's view model, for its click handlers. */
internal fun discoveryViewModel(fragment: DiscoveryFragment) = DiscoveryFragment.getViewModel(fragment)

/** The navigator by the getter form the handlers call. */
fun PlayerViewModel.getNavigator() = navigator

/** The lifecycle by the getter form the paging collectors call. */
fun LifecycleOwner.getLifecycle() = lifecycle

/** The played song, by the name the history row's click handler reads it. */
val PlayHistoryEntry.availableMarkets: Song2 get() = song
