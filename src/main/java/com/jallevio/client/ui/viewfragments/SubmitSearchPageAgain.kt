/*
 * Suspends until the section adapter's submitData accepts the given paging data, doing no
 * visibility or state work around it.
 */
package com.jallevio.client.ui.viewfragments

import androidx.paging.PagingData
import app.core2.Identifiable
import com.jallevio.client.ui.listviewholders.apiobjects.ListModel

suspend fun submitSearchPageAgain(
    adapter: SearchFragment.SearchSectionAdapter,
    pagingData: PagingData<ListModel<Identifiable>>
) {
    adapter.submitData(pagingData)
}
