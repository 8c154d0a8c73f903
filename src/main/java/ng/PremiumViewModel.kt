/*
 * Turns a premium purchase into LiveData signals that the fragment observes and answers in turn.
 * startPurchase loads the user, then either signals activated or publishes the plan to buy. The
 * fragment passes that plan to confirmPurchase, which publishes the product id and purchase kind
 * for billing. The view model listens to the billing manager for its whole life, so its three
 * callbacks turn billing's outcome into the success dialog with activated, or into openSupport.
 */
package ng

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.brivavio.ProductType
import app.common.BillingManager
import app.common.PlayerViewModel
import app.common.PurchaseType
import app.common.SubscriptionManager
import app.flow.hasFinished
import app.model.UserProfile
import app.sync.ResourceState
import app.sync.createUserRepository
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.launch

/**
 * Backs the horizontal premium ad (PremiumAdHorizontalFragment): a tapped plan becomes the
 * product to buy (its trial form while the user may have a trial), which goes to billing; billing's
 * answer ends in the success dialog and the ad's exit, or in the offer to contact support.
 */
class PremiumViewModel(application: Application) : PlayerViewModel(application),
    SubscriptionManager.SubscriptionListener {

    /**
     * Needed because the constructor takes an Application; modelClass is not checked, so the
     * factory always builds this class.
     */
    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PremiumViewModel(application) as T
    }

    private val draft = MutableLiveData<UserProfile>()
    private val selectedPlan = MutableLiveData<ProductType>()
    private val openSupport = MutableLiveData<Unit>()
    private val billingResult = MutableLiveData<Pair<String, PurchaseType>>()
    private val activated = MutableLiveData<Unit>()
    private val dialogs = MutableLiveData<Triple<Int, String, String>>()

    // The roles the fragment reads this view model in.
    fun state() = this
    fun uiState() = this
    fun purchaseHandler() = this

    fun draft(): LiveData<UserProfile> = draft
    fun selectedPlan(): LiveData<ProductType> = selectedPlan
    fun openSupport(): LiveData<Unit> = openSupport
    fun billingResult(): LiveData<Pair<String, PurchaseType>> = billingResult
    fun activated(): LiveData<Unit> = activated
    fun dialogs(): LiveData<Triple<Int, String, String>> = dialogs

    init {
        // Paired with the removal in onCleared, so no callback reaches a cleared view model.
        AppInitializer.instance.billingManager.addListener(this)
    }

    override fun onCleared() {
        AppInitializer.instance.billingManager.removeListener(this)
        super.onCleared()
    }

    /**
     * Loads the user; an active subscription ends the ad at once. Otherwise a plan (null: none
     * yet) is turned into the product to buy.
     */
    fun startPurchase(plan: ProductType?) {
        viewModelScope.launch {
            val user = repository.createUserRepository().fetchUser().hasFinished()
            // Only Success goes on; every other outcome ends here without a message.
            if (user !is ResourceState.Success) return@launch
            val profile = user.resource
            // A success without a profile shows the generic failure toast.
            if (profile == null) {
                errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_generic_fail), Toast.LENGTH_LONG)
                return@launch
            }
            // Published before the subscription check, so observers get the user even when the ad
            // then closes.
            draft.value = profile
            if (profile.subscription?.isActive == true) {
                activated.value = Unit
                return@launch
            }
            // A missing current item counts as not eligible for a trial.
            val trial = AppInitializer.instance.currentItem?.eligibleForTrial == true
            selectedPlan.value = when (plan) {
                // Returns before the assignment runs, so selectedPlan keeps its old value.
                null -> return@launch
                // E.g. PREMIUM becomes TRIAL when the user is eligible; plans with no trial form
                // pass through unchanged.
                ProductType.PREMIUM -> if (trial) ProductType.TRIAL else ProductType.PREMIUM
                ProductType.ANNUAL_PREMIUM -> if (trial) ProductType.ANNUAL_TRIAL else ProductType.ANNUAL_PREMIUM
                else -> plan
            }
        }
    }

    /** The product's id and kind, for the fragment to launch billing with. */
    fun confirmPurchase(plan: ProductType) {
        // Exhaustive over ProductType with no else, so a new product type needs a branch here;
        // only the weekend pass is an in-app purchase.
        billingResult.value = when (plan) {
            ProductType.PREMIUM -> BillingManager.PurchaseMessages.premiumProductId() to PurchaseType.SUBSCRIPTION
            ProductType.ANNUAL_PREMIUM -> BillingManager.PurchaseMessages.annualPremiumProductId() to PurchaseType.SUBSCRIPTION
            ProductType.TRIAL -> BillingManager.PurchaseMessages.trialProductId() to PurchaseType.SUBSCRIPTION
            ProductType.ANNUAL_TRIAL -> BillingManager.PurchaseMessages.annualTrialProductId() to PurchaseType.SUBSCRIPTION
            ProductType.WEEKEND_PASS -> BillingManager.PurchaseMessages.weekendPassProductId() to PurchaseType.INAPP
        }
    }

    /**
     * Any subscription change ends the flow: the dialog first, with a subtitle chosen by active,
     * then activated.
     */
    override fun onSubscribedChanged(active: Boolean) {
        val resources = SingaApplication.instance.resources
        val subtitle = if (active) R.string.notice_premium_success_subtitle_pass else R.string.notice_premium_success_subtitle_sub
        dialogs.value = Triple(R.drawable.ic_success, resources.getString(R.string.title_dialog_premium_success_title), resources.getString(subtitle))
        activated.value = Unit
    }

    /**
     * A disconnect and an error both lead to the same support offer.
     */
    override fun onDisconnected() {
        openSupport.value = Unit
    }

    override fun onError() {
        openSupport.value = Unit
    }
}
