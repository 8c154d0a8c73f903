package paging

import androidx.paging.PagingData
import app.ui.adapter.ListItem

/** A page of search rows to hand to a section. */
typealias PendingSongAction = PagingData<ListItem>
