/*
 * LiveData streams the dialog observes for the song, the paged variant rows, events, retries and
 * pitch. It also holds the selected variant id and a favorite flag that can be read and written.
 */
package app.brivavio;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;
import app.model.Song2;
import app.ui.adapter.ListItem;
import kotlin.Unit;

/** What the song settings dialog reads from its view model. */
public interface VariantSettingsActions {
  LiveData<Song2> getVariantsLiveData();
  LiveData<PagingData<ListItem>> getVariantItems();
  Integer getVariantId();
  LiveData<Unit> getEventsLiveData();
  LiveData<Unit> getRetryLiveData();
  LiveData<Integer> getPitchLiveData();
  Boolean getFavorite();
  void setFavorite(Boolean favorite);
}
