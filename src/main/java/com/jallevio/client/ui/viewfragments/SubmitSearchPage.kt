/*
 * Suspends while handing one page of search list models to the section adapter's submitData, with
 * no filtering or view changes.
 */
package com.jallevio.client.ui.viewfragments

import androidx.paging.PagingData
import app.core2.Identifiable
import com.jallevio.client.ui.listviewholders.apiobjects.ListModel

suspend fun submitSearchPage(
    adapter: SearchFragment.SearchSectionAdapter,
    pagingData: PagingData<ListModel<Identifiable>>
) {
    adapter.submitData(pagingData)
}
