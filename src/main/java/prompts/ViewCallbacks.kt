/*
 * Declares the contract only. The song, the chosen variant, the pitch and the preferences are
 * nullable, so observers must handle null values.
 */
package prompts

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.model.Song2
import app.ui.SubscriptionPrompt
import app.ui.adapter.ListItem
import com.jallevio.sdk.networking.models.VariantPreferences

/**
 * What the song screen observes on its view model: the song, its variants and the chosen one, the
 * stored preferences and pitch, and the one-off events (start, request sent, premium prompts).
 */
interface ViewCallbacks {
    /**
     * This is the one writable property, and implementers must accept null as well as true or
     * false.
     */
    var favoriteFlag: Boolean?
    val guideVocalsPremiumEvent: LiveData<Unit>
    val pitchLiveData: LiveData<Int?>
    val requestSendEvent: LiveData<Unit>
    /**
     * Carries the prompt kind, an untyped payload and the song it concerns, which may be null.
     */
    val premiumEvent: LiveData<Triple<SubscriptionPrompt, Any?, Song2?>>
    val selectedVariantLiveData: LiveData<Int?>
    val startGameEvent: LiveData<Song2?>
    val refreshLiveData: LiveData<Unit>
    val currentSongLiveData: LiveData<Song2?>
    val selectedPreferences: LiveData<VariantPreferences?>
    val songVariantsLiveData: LiveData<PagingData<ListItem>>
    fun setPitch(pitchValue: Int)
}
