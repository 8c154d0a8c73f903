/*
 * The streams come in pairs: a Boolean flag for the list plus a cached paging stream of the same
 * singlists, one pair for owned and one for favourites.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.model.PlaylistEntity
import app.ui.adapter.ListItem

/** What the my-singlists screen shows: the owned and favourite singlists (and whether each is empty), the tapped one, and the loading state. */
interface SinglistsInputs {
    val selectedItem: LiveData<PlaylistEntity>
    val ownedPagedList: LiveData<Boolean>
    val ownedPagedListCached: LiveData<PagingData<ListItem>>
    val favoritePagedList: LiveData<Boolean>
    val favoritePagedListCached: LiveData<PagingData<ListItem>>
    /**
     * Both loading flags travel in one value, so they change together in a single emission.
     */
    val loadingState: LiveData<Pair<Boolean, Boolean>>
}
