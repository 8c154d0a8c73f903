/*
 * Validates a private venue code, fetches the matching venue in a coroutine, and publishes either
 * the venue with its code or a localized error message. The ViewModel hands itself out as both its
 * action handler and its sink. submitCode writes to two private LiveData streams, and the
 * overridden properties only read them.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.sync.ResourceState
import app.sync.toVenueStore
import app.ui.VenueActionHandler
import ui.VenueSink
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.launch
import app.flow.hasFinished
import app.model.Venue2 as Venue

/**
 * Checks private venue codes and publishes the found venue or an error message.
 */
class VenueViewModel(application: Application) : PlayerViewModel(application), VenueActionHandler, VenueSink {

    val codeSink: VenueActionHandler = this

    val venueSink: VenueSink = this

    private val errorMessages2 = MutableLiveData<String>()
    private val errorMessagesView: LiveData<String> = errorMessages2
    override val errors: LiveData<String> get() = errorMessagesView

    /**
     * Venue found for a code, together with that code.
     */
    private val venueResults = SingleEventLiveData<Pair<Venue, String>>()
    private val venueResultsView: LiveData<Pair<Venue, String>> = venueResults
    override val venue: LiveData<Pair<Venue, String>> get() = venueResultsView

    /**
     * Handles check of a code.
     *
     * @param code the code to check
     */
    override fun submitCode(code: String) {
        val sanitizedCode = code
        // An empty code, or one longer than 128 characters, fails at once without a fetch; for
        // example, a 129-character code posts the invalid-code message.
        if (sanitizedCode.length > 128 || sanitizedCode.isEmpty()) {
            errorMessages2.value = SingaApplication.instance.resources.getString(R.string.error_generic_invalid_code)
            return
        }

        // The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
        // no result is posted after that.
        viewModelScope.launch {
            val venueStore = repository.toVenueStore()
            // The state returned by hasFinished is matched below: a success with a null resource
            // posts nothing, and states other than success and error are ignored.
            val fetchState: ResourceState<Venue> = venueStore.fetchVenue(sanitizedCode).hasFinished()
            when (fetchState) {
                is ResourceState.Success -> {
                    val currentVenue = fetchState.resource ?: return@launch
                    venueResults.value = Pair(currentVenue, sanitizedCode)
                }
                is ResourceState.Error -> {
                    errorMessages2.value = SingaApplication.instance.resources.getString(R.string.error_generic_invalid_code)
                }
                else -> {}
            }
        }
    }

    /**
     * [Factory] for [VenueViewModel].
     */
    class VenueViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>) : T = VenueViewModel(application) as T
    }
}
