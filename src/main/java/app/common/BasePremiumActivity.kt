/*
 * Serves as the base activity for screens that sell premium access. It maps a requested
 * ProductType to a product id and a purchase type, hands them to the shared billing manager, and
 * answers billing callbacks with result dialogs or a support dialog. The activity registers itself
 * as a billing listener in onCreate and unregisters in onDestroy, so callbacks reach it only while
 * it exists. The subscribed flag picks between product id sets when a purchase starts.
 */
package app.common

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.brivavio.ProductType
import app.brivavio.ResultDialog
import com.jallevio.client.AppInitializer
import com.jallevio.client.R

abstract class BasePremiumActivity : VenueActivity(), SubscriptionManager.SubscriptionListener {

    /**
     * Read in purchase to choose between the product ids for a buyer without a subscription and
     * those for one who already has a subscription.
     */
    private var subscribed: Boolean = false

    /**
     * Offers to contact support or cancel. The dialog is shown through runOnUiThread, so this can
     * be called from any thread; on the UI thread it runs immediately.
     */
    private fun showSupportDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)

        builder.setPositiveButton(
            resources.getString(R.string.action_subscription_contact_support)
        ) { dialog, which ->
            openSupportEmail(this, dialog, which)
        }

        builder.setNegativeButton(
            resources.getString(R.string.action_generic_cancel)
        ) { dialog, which ->
            dismissDialog(dialog, which)
        }

        builder.setTitle(title)
        builder.setMessage(message)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        runOnUiThread { showBuiltDialog(builder) }
    }

    /**
     * Opens the user's mail app with a mailto SENDTO intent and a fixed subject; startActivity
     * throws ActivityNotFoundException when no app handles mailto.
     */
    private fun openSupportEmail(activity: BasePremiumActivity, dialog: DialogInterface?, which: Int) {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@acme.example", null
            )
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Android application support request")
        activity.startActivity(emailIntent)
    }

    private fun dismissDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    private fun showBuiltDialog(builder: AlertDialog.Builder) {
        val alert = builder.create()
        alert.show()
    }

    /**
     * For example, WEEKEND_PASS with subscribed false resolves to weekendPassProductId and INAPP.
     * Every other product type is bought as SUBSCRIPTION.
     */
    fun purchase(action: ProductType) {
        val productId = when (action) {
            ProductType.PREMIUM -> if (!subscribed) BillingManager.PurchaseMessages.premiumProductId() else BillingManager.PurchaseMessages.subscribedPremiumProductId()
            ProductType.ANNUAL_PREMIUM -> if (!subscribed) BillingManager.PurchaseMessages.annualPremiumProductId() else BillingManager.PurchaseMessages.annualPremiumProductId()
            ProductType.TRIAL -> if (!subscribed) BillingManager.PurchaseMessages.trialProductId() else BillingManager.PurchaseMessages.subscribedPremiumProductId()
            ProductType.ANNUAL_TRIAL -> if (!subscribed) BillingManager.PurchaseMessages.annualTrialProductId() else BillingManager.PurchaseMessages.annualTrialProductId()
            ProductType.WEEKEND_PASS -> if (!subscribed) BillingManager.PurchaseMessages.weekendPassProductId() else BillingManager.PurchaseMessages.subscribedWeekendPassProductId()
        }
        val type = when (action) {
            ProductType.PREMIUM -> PurchaseType.SUBSCRIPTION
            ProductType.ANNUAL_PREMIUM -> PurchaseType.SUBSCRIPTION
            ProductType.TRIAL -> PurchaseType.SUBSCRIPTION
            ProductType.ANNUAL_TRIAL -> PurchaseType.SUBSCRIPTION
            ProductType.WEEKEND_PASS -> PurchaseType.INAPP
        }
        // The purchase starts only when the initializer reports a current item; otherwise the user
        // sees the same error dialog that billing errors produce.
        if (AppInitializer.instance.hasCurrentItem()) {
            AppInitializer.instance.billingManager.launchPurchase(productId, type, this)
        } else {
            onError()
        }
    }

    override fun onDisconnected() {
        val title = resources.getString(R.string.toast_sub_activation_failed)
        val message = resources.getString(R.string.toast_sub_support_if_billed)
        showSupportDialog(title, message)
    }

    /**
     * Hides the loading indicator, then shows the success dialog. Only the subtitle depends on
     * isSubscribed: the pass text when it is true, the subscription text when it is false.
     */
    override fun onSubscribedChanged(isSubscribed: Boolean) {
        showLoading(false)
        if (isSubscribed) {
            ResultDialog(
                this,
                R.drawable.ic_success,
                resources.getString(R.string.title_dialog_premium_success_title),
                resources.getString(R.string.notice_premium_success_subtitle_pass)
            ).show()
        } else {
            ResultDialog(
                this,
                R.drawable.ic_success,
                resources.getString(R.string.title_dialog_premium_success_title),
                resources.getString(R.string.notice_premium_success_subtitle_sub)
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration pairs with removeListener in onDestroy, which runs before super so that no
        // callback arrives during teardown.
        AppInitializer.instance.billingManager.addListener(this)
    }

    override fun onDestroy() {
        AppInitializer.instance.billingManager.removeListener(this)
        super.onDestroy()
    }

    /**
     * Reached both from billing failures and from purchase when no current item exists.
     */
    override fun onError() {
        showLoading(false)

        ResultDialog(
            this,
            R.drawable.ic_error,
            resources.getString(R.string.title_dialog_premium_error),
            resources.getString(R.string.error_premium_subtitle)
        ).show()
    }
}
