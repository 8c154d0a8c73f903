/*
 * Submits paging data to the discovery adapter, bound to the fragment's lifecycle.
 */
package com.jallevio.client.ui.viewfragments

import androidx.paging.PagingData
import com.jallevio.client.ui.listviewholders.apiobjects.ListModel
import com.jallevio.sdk.store.Identifiable

internal suspend fun PagingCollectorG(
    adapter: DiscoveryFragment.DiscoveryAdapter,
    fragment: DiscoveryFragment,
    pagingData: PagingData<*>?,
) {
    // A null pagingData makes this cast throw, and the erased element type is not checked.
    adapter.submitData(fragment.getLifecycle(), pagingData as PagingData<ListModel<Identifiable>>)
}
