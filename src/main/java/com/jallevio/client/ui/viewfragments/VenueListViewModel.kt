package com.jallevio.client.ui.viewfragments

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.common.PlayerViewModel
import app.sync.toVenueStore
import app.ui.VenueListInputs
import app.ui.VenueListOutputs

/** A view model that loads a single venue by its id */
class VenueListViewModel(application: Application, venueId: Int) : PlayerViewModel(application), VenueListOutputs, VenueListInputs {
    private var inputs: VenueListInputs = this
    private var outputs: VenueListOutputs = this

    /** The source of the venue */
    private val venueResource = store.toVenueStore().getVenue(venueId)

    /**
     * asLiveData collects the venue flow only while this LiveData has active observers.
     */
    private val venueLiveData = venueResource.resource.asLiveData()

    /** The loaded venue */
    override fun getVenue() = venueLiveData

    companion object {
        /** The name the venue info screen makes the factory by. */
        fun Factory(application: Application, venueId: Int) = VenueListViewModelFactory(application, venueId)
    }

    /** A factory that passes constructor arguments to the view model */
    class VenueListViewModelFactory(private val application: Application, private val venueId: Int) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored, and venueId is fixed when the factory is created.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VenueListViewModel(application, venueId) as T
        }
    }

}
