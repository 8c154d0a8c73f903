/*
 * Hands a clicked list entry to onEntryClick of the fragment's discovery view model.
 */
package com.jallevio.client.ui.viewfragments

import data.ListEntry

internal class MessageHandler(
    private val fragment: DiscoveryFragment,
) : (ListEntry) -> Unit {
    override fun invoke(it: ListEntry) {
        discoveryViewModel(fragment).onEntryClick(it)
    }
}
