/*
 * Backs a premium purchase dialog by exposing title, ingress, the fetched user, a chosen product
 * action and a success flag as LiveData, and it implements both handler interfaces itself. A
 * caller invokes resolvePremiumAction, which fetches the user inside viewModelScope. The result
 * then sets success, posts a long error toast message, or maps the requested product to a concrete
 * action using trial eligibility from AppInitializer. selectPremiumAction records a pick
 * separately in actionSelection, while title and ingress are fixed at construction through the
 * Factory.
 */
package com.jallevio.client.ui.views.dialogs

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

import kotlinx.coroutines.launch

import app.common.PlayerViewModel
import app.common.TrialInfo

import app.flow.hasFinished

import app.model.UserProfile

import brivavio.PremiumActionHandler
import brivavio.PremiumDialogHandler
import app.brivavio.ProductType

import app.sync.ResourceState
import app.sync.createUserRepository

class PremiumDialogViewModel(
    application: Application,
    title: String,
    ingress: String,
    introAnnouncement: Boolean
) : PlayerViewModel(application),
      PremiumActionHandler,
      PremiumDialogHandler {

    /**
     * Ignores modelClass and always builds this view model from its captured arguments, so the
     * unchecked cast holds only when this class is the one requested.
     */
    class Factory(
        private val application: Application,
        private val title: String,
        private val ingress: String,
        private val introAnnouncement: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PremiumDialogViewModel(application, title, ingress, introAnnouncement) as T
        }
    }

    /**
     * Both point at the same instance, typed as each interface, so a view can bind to either
     * contract on its own.
     */
    val actionHandler: PremiumActionHandler = this
    val dialogHandler: PremiumDialogHandler = this

    private val actionSelectionSource = MutableLiveData<ProductType>()

    // region Interface implementations:
    private val userLive = MutableLiveData<UserProfile>()
    override val user: LiveData<UserProfile> = userLive
    private val titleLive = MutableLiveData<String>()
    override val title: LiveData<String> = titleLive
    private val ingressLive = MutableLiveData<String>()
    override val ingress: LiveData<String> = ingressLive
    private val actionLive = MutableLiveData<ProductType>()
    override val action: LiveData<ProductType> = actionLive
    private val successLive = MutableLiveData<Boolean>()
    override val success: LiveData<Boolean> = successLive
    /**
     * Unlike the other outputs this is handed out as mutable, and it shares its backing field with
     * selectPremiumAction, which writes the same actionSelectionSource.
     */
    override val actionSelection: MutableLiveData<ProductType>
        get() = actionSelectionSource
    override var router: TrialInfo? = null
    // endregion

    private fun setAnnualAction() {
        // Eligibility comes from AppInitializer's current item, not from the profile just fetched
        // in resolvePremiumAction, and a null item counts as not eligible.
        val user = AppInitializer.instance.currentItem
        val isEligibleForTrial = user?.eligibleForTrial == true

        actionLive.value = if (isEligibleForTrial) ProductType.ANNUAL_TRIAL
        else ProductType.ANNUAL_PREMIUM
    }

    private fun setMonthlyAction() {
        val user = AppInitializer.instance.currentItem
        val isEligibleForTrial = user?.eligibleForTrial == true

        // For example, an eligible user who asks for PREMIUM is given TRIAL, while an ineligible
        // one keeps PREMIUM.
        actionLive.value = if (isEligibleForTrial) ProductType.TRIAL
        else ProductType.PREMIUM
    }

    private fun setWeekendPassAction() {
        actionLive.value = ProductType.WEEKEND_PASS
    }

    override fun resolvePremiumAction(premiumAction: ProductType?) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the LiveData value assignments below
            // are permitted; any result other than Success is ignored without feedback.
            when (val user = repository.createUserRepository().fetchUser().hasFinished()) {
                is ResourceState.Success -> {
                    val profile = user.resource
                    // A successful fetch that carries no profile is treated as a failure and
                    // reported through the inherited errorMessages with a long toast duration.
                    if (null == profile) {
                        errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string
                            .toast_generic_fail),
                            Toast.LENGTH_LONG)
                        return@launch
                    }

                    // Set the user as LiveData for the PremiumDialog
                    userLive.value = profile

                    // If the user already has an active subscription, finish right away
                    if (profile.subscription?.isActive == true) {
                        successLive.value = true
                        return@launch
                    }

                    // Trial requests and null end at once as success; paid requests only set
                    // action and leave success unchanged.
                    when (premiumAction) {
                        ProductType.TRIAL, ProductType.ANNUAL_TRIAL ->
                            successLive.value = true
                        ProductType.PREMIUM -> setMonthlyAction()
                        ProductType.ANNUAL_PREMIUM -> setAnnualAction()
                        ProductType.WEEKEND_PASS -> setWeekendPassAction()
                        null -> successLive.value = true
                    }
                }
                else -> {}
            }
        }
    }

    override fun selectPremiumAction(premiumAction: ProductType) {
        actionSelectionSource.value = premiumAction
    }

    /**
     * Kept after the LiveData fields because property initializers and init blocks run in source
     * order; if it were placed earlier, titleLive would still be null here.
     */
    init {
        titleLive.value = title
        ingressLive.value = ingress
    }
}
