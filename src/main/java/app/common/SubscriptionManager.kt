/*
 * Wraps the Play Billing client for the app's subscriptions and its one-time pass. It connects
 * once at construction, loads store prices into LiveData, opens purchase flows and reacts to
 * purchase updates. A completed purchase goes from onPurchasesUpdated to handlePurchase, which
 * sends a server receipt check and then sends analytics events, consumes or acknowledges the
 * purchase, and stores a SubscriptionItem through queryPurchaseDetails. restorePurchases sends the
 * store's owned subscriptions through acceptPurchase, which retries only SKUs recorded in the
 * unused-purchase cache. The ready, restorePending and priceLoading flags let callers ask for
 * prices or a restore before the connection is up, and the scope deferred holds repository writes
 * back until the stored Realm items have been copied.
 */
package app.common

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.flow.hasFinished
import app.flow.awaitTerminal
import app.model.SubscriptionItem
import app.model.UserProfile
import app.storage.RealmSubscriptionItem
import app.sync.ResourceState
import app.sync.subscriptionRepository
import app.sync.createResultStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import io.realm.Realm
import io.realm.RealmConfiguration
import io.sentry.Sentry
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as the billing client's purchase listener and as the callback for consume and
 * acknowledge calls, so the results of all three arrive in the override methods at the end of the
 * class.
 */
class SubscriptionManager(context: Context) :
    PurchasesUpdatedListener,
    ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    /**
     * Kept for the lifetime of this object, so whatever Context is passed in stays referenced for
     * as long as the manager is.
     */
    private val appContext: Context = context
    /**
     * Pending purchases are enabled, but onPurchasesUpdated only handles entries in the PURCHASED
     * state, so a pending one is acted on only when a later update reports it as purchased.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(this.appContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    /**
     * Persists SKUs whose receipt check failed in handlePurchase; restorePurchases reads them and
     * acceptPurchase retries only those, removing each one after a successful check.
     */
    private val purchaseCache = UnusedSubscriptionStore(this.appContext)
    /**
     * True only between a setup callback that reports OK and a service disconnect; launchPurchase,
     * queryProducts and restorePurchases all check it before touching the billing client.
     */
    private var ready: Boolean = false
    /**
     * Set by the subscription-price callback once for each product it gets back; together with
     * annualPriceLoaded it decides when priceLoading drops to false.
     */
    private var monthlyPriceLoaded: Boolean = false
    /**
     * Set by the one-time pass callback, not by the annual price code; priceLoading clears only
     * when both flags are true, whichever callback finishes second.
     */
    private var annualPriceLoaded: Boolean = false
    /**
     * Records a restore that was asked for before the connection was ready, so the setup callback
     * can run it.
     */
    private var restorePending: Boolean = false
    /**
     * Starts as true, so the first successful setup always loads prices even if queryProducts was
     * never called.
     */
    private var priceLoading: Boolean = true
    /**
     * Blocks restorePurchases and acceptPurchase while a receipt check runs; it is cleared in the
     * Success and Error branches of each check and, in handlePurchase, by a JSON failure.
     */
    private var purchaseInProgress: Boolean = false

    /**
     * Order ids already passed to handlePurchase, so each order is handled once until endSession
     * or a log-out clears them.
     */
    val processedPurchases: PendingList<String?> = PendingList()
    /**
     * Each notify helper calls every registered listener in the order they were added; adding the
     * same listener twice makes it receive each event twice.
     */
    private val listeners = arrayListOf<SubscriptionListener>()
    private val statusData = MutableLiveData<Any>()
    /**
     * Holds the formatted price of the one-time pass, posted by the second query in queryProducts.
     */
    private val monthlyPriceData = MutableLiveData<String>()
    /**
     * Trial, monthly and annual display prices, posted once by each successful subscription query.
     */
    private val pricingData = MutableLiveData<Subscriptions>()

    /**
     * Read-only view of monthlyPriceData, which carries the pass price.
     */
    fun twoDayPromptLive(): LiveData<String> = monthlyPriceData
    fun subscriptionsLive(): LiveData<Subscriptions> = pricingData

    /**
     * Completed once the Realm items copied in init have all been saved to the repository;
     * queryPurchaseDetails awaits it, so it removes and saves a subscription item only after that
     * copy ends.
     */
    private val scope = CompletableDeferred<Unit>()

    /**
     * Called by the notify helpers; onSubscribedChanged gets true after a one-time product is
     * consumed and false after a subscription is acknowledged or was already acknowledged.
     */
    interface SubscriptionListener {
        fun onDisconnected()
        fun onSubscribedChanged(active: Boolean)
        fun onError()
    }

    /**
     * Runs once per instance: it attaches observers, starts the asynchronous billing connection,
     * then reads stored Realm subscription items on the calling thread and hands them to a
     * coroutine.
     */
    init {
        // no-op observers keep the data active
        twoDayPromptLive().observeForever { }
        subscriptionsLive().observeForever { }
        statusData.observeForever {}
        // The connection is asynchronous; until onBillingSetupFinished reports OK, price and
        // restore requests only set their pending flags.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    ready = true
                    // Replays work requested while the client was not ready; because priceLoading
                    // starts as true, prices are fetched after the first successful setup.
                    if (priceLoading) queryProducts()
                    if (restorePending) restorePurchases()
                }
            }

            // ready stays false until another setup reports OK; launchPurchase then reports an
            // error, while price and restore requests are held as pending.
            override fun onBillingServiceDisconnected() {
                ready = false
            }
        })
        // deleteRealmIfMigrationNeeded drops the local database instead of failing when its schema
        // has changed, and in that case there are no items to copy.
        Realm.getInstance(RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()).use {
            it.executeTransaction { realm ->
                loadSubscriptionItems(realm)
            }
        }
    }

    fun addListener(listener: SubscriptionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SubscriptionListener) {
        listeners.remove(listener)
    }

    /**
     * The outcome arrives in onAcknowledgePurchaseResponse, because this object is passed as the
     * listener.
     */
    private fun acknowledgePurchase(acknowledgePurchaseParams: AcknowledgePurchaseParams) {
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
    }

    /**
     * The outcome arrives in onConsumeResponse, because this object is passed as the listener.
     */
    private fun consumePurchase(consumePurchaseParams: ConsumeParams) {
        billingClient.consumeAsync(consumePurchaseParams, this)
    }

    /**
     * Suspends until the repository's save flow reaches a terminal state, so callers can order
     * their writes.
     */
    private suspend fun saveSubscription(item: SubscriptionItem) {
        AppInitializer.instance.store.subscriptionRepository()
            .saveSubscriptionItem(item).awaitTerminal()
    }

    /**
     * Calls the repository's removeSubscription for the given id and suspends until it finishes;
     * queryPurchaseDetails calls it with the user's id just before saving a new item.
     */
    private suspend fun loadItemById(id: Int) {
        AppInitializer.instance.store.subscriptionRepository()
            .removeSubscription(id).awaitTerminal()
    }

    /**
     * Returns the first item of the repository's subscription resource, or null when there is
     * none.
     */
    private suspend fun loadCurrentSubscription(): SubscriptionItem? {
        return AppInitializer.instance.store.subscriptionRepository()
            .fetchSubscriptions()
            .resource
            .firstOrNull()
    }

    /**
     * copyFromRealm returns detached objects, so the list stays readable inside the coroutine
     * after the realm has closed.
     */
    private fun loadSubscriptionItems(realm: Realm) {
        val list = realm.copyFromRealm(
            realm
                .where(RealmSubscriptionItem::class.java)
                .findAll()
        )
        // The saves run off the caller's thread, one after another, because each awaits its
        // terminal state before the next starts.
        GlobalScope.launch {
            for (item in list) {
                saveSubscription(
                    SubscriptionItem(
                        0,
                        item.userId,
                        item.sku,
                        item.orderId,
                        item.pricePaid,
                        item.currencyCode
                    )
                )
            }
            // Also completes when the list is empty, releasing any queryPurchaseDetails coroutine
            // that is waiting on scope.
            this@SubscriptionManager.scope.complete(Unit)
        }
        realm.close()
    }

    private fun notifyError() {
        for (listener in listeners)
            listener.onError()
    }

    /**
     * Public, so other code can report a lost connection; inside this class it also reports failed
     * receipt checks from handlePurchase.
     */
    fun notifyDisconnected() {
        for (listener in listeners)
            listener.onDisconnected()
    }

    private fun notifySubscribed(subscribed: Boolean) {
        for (listener in listeners)
            listener.onSubscribedChanged(subscribed)
    }

    /**
     * Handles one newly bought purchase. It skips order ids it has already seen, sends the receipt
     * and signature to the server, then sends analytics events, consumes or acknowledges the
     * purchase and records its price details. When the check or the JSON parse fails, the SKU goes
     * into the unused cache so that a later restore can retry it.
     */
    private fun handlePurchase(purchase: Purchase?) {
        if (purchase == null)
            return
        // skip purchases that were handled before
        var alreadyProcessed = false
        // Linear scan over every handled order id; a null order id matches a null stored earlier,
        // so a second purchase without an order id is skipped.
        for (id in processedPurchases.items)
            if (id == purchase.orderId) alreadyProcessed = true
        if (alreadyProcessed)
            return
        // The id is added before the check runs, so a repeat delivery of the same order is ignored
        // while the check runs and also after a failed one.
        processedPurchases.add(purchase.orderId)
        // Only the first product is used, so a purchase holding several products is handled as its
        // first one.
        val sku = purchase.products.firstOrNull()
        val orderId = purchase.orderId
        if (sku != null && orderId != null) {
            val purchaseToken = purchase.purchaseToken
            try {
                val obj = JSONObject(purchase.originalJson)
                // The signature is merged into the purchase JSON so the server receives both in
                // one map.
                obj.put("signature", purchase.signature)

                val receiptData = JsonConverter.toMap(
                    obj
                )

                // Set before the coroutine starts, so a restore triggered meanwhile returns early.
                purchaseInProgress = true

                GlobalScope.launch {
                    val state = AppInitializer.instance.store.createResultStore()
                        .verifyReceipt(
                            token = orderId,
                            receipt = receiptData
                        )
                        .hasFinished()

                    when (state) {
                        is ResourceState.Success<*> -> {
                            // The success toast is shown before the resource is checked for a
                            // user.
                            AppUtils.postToast(
                                appContext,
                                appContext.getString(R.string.toast_sub_successful),
                                1
                            )
                            purchaseInProgress = false
                            // A success without a UserProfile resource ends here and skips
                            // analytics, the consume or acknowledge step and the detail query.
                            val user: UserProfile =
                                state.resource as UserProfile? ?: return@launch
                            val properties = hashMapOf<String, Any>()
                            val id = SubscriptionHelper.getSubscriptionType(
                                user
                            )
                            // The user's subscription type, not the SKU, picks which events are
                            // sent; the SKU only picks Yearly or Monthly, so annualTrialSku gives
                            // Yearly and premiumMonthlySku gives Monthly.
                            when (id) {
                                SubscriptionType.PREMIUM -> {
                                    properties["type"] =
                                        if (sku == SkuIds.annualSku || sku == SkuIds.annualTrialSku)
                                            "Yearly"
                                        else "Monthly"
                                    AppInitializer.instance
                                        .trackerfy
                                        .trackEvent(
                                            "Premium Subscription started",
                                            properties,
                                            listOf(
                                                AnalyticsProvider.MIXPANEL,
                                                AnalyticsProvider.INTERCOM
                                            )
                                        )

                                    // The same map is reused, so this second event carries type as
                                    // well as platform.
                                    properties["platform"] = "Android"
                                    AppInitializer.instance
                                        .trackerfy
                                        .trackEvent(
                                            "User Subscription Started",
                                            properties,
                                            listOf(AnalyticsProvider.SEGMENT)
                                        )
                                }
                                SubscriptionType.TRIAL -> {
                                    // The first trial event goes out with an empty map;
                                    // subscription_type and platform are added only for the
                                    // second.
                                    AppInitializer.instance
                                        .trackerfy
                                        .trackEvent(
                                            "Premium Trial started",
                                            properties,
                                            listOf(
                                                AnalyticsProvider.MIXPANEL,
                                                AnalyticsProvider.INTERCOM
                                            )
                                        )
                                    properties["subscription_type"] =
                                        if (sku == SkuIds.annualSku || sku == SkuIds.annualTrialSku)
                                            "Yearly"
                                        else "Monthly"
                                    properties["platform"] = "Android"
                                    AppInitializer.instance
                                        .trackerfy
                                        .trackEvent(
                                            "User Trial Started",
                                            properties,
                                            listOf(AnalyticsProvider.SEGMENT)
                                        )
                                }
                                SubscriptionType.TWO_DAY_PASS -> {
                                    AppInitializer.instance
                                        .trackerfy
                                        .trackEvent(
                                            "2-day Pass started",
                                            properties,
                                            listOf(
                                                AnalyticsProvider.MIXPANEL,
                                                AnalyticsProvider.INTERCOM
                                            )
                                        )
                                    properties["subscription_type"] =
                                        "One time product"
                                    properties["platform"] = "Android"
                                    AppInitializer.instance
                                        .trackerfy
                                        .trackEvent(
                                            "User 2day Pass Activated",
                                            properties,
                                            listOf(AnalyticsProvider.SEGMENT)
                                        )
                                }
                                else -> {}
                            }
                            // Anything outside the five subscription ids, such as the pass, is
                            // consumed so it can be bought again; subscriptions are acknowledged
                            // once instead.
                            if (!SkuIds.isKnownSubscription(sku)) {
                                // one time product, consume
                                val consumeParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .build()
                                consumePurchase(consumeParams)
                            } else {
                                if (!purchase.isAcknowledged) {
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchaseToken)
                                        .build()
                                    acknowledgePurchase(acknowledgePurchaseParams)
                                } else {
                                    // Already acknowledged, so no acknowledge callback will come;
                                    // listeners get the same false directly.
                                    notifySubscribed(false)
                                }
                            }
                            // Runs after every successful check that had a user; it stores a new
                            // item only for subscriptions.
                            queryPurchaseDetails(purchase)
                        }
                        is ResourceState.Error -> {
                            purchaseInProgress = false
                            // Cached so that restorePurchases can retry this SKU through
                            // acceptPurchase.
                            purchaseCache.addUnused(sku)
                            notifyDisconnected()
                        }
                        is ResourceState.Loading -> purchaseInProgress = true
                    }
                }
            } catch (e: JSONException) {
                purchaseInProgress = false
                purchaseCache.addUnused(sku)
                Sentry.captureException(
                    e
                )
                notifyDisconnected()
            }
        } else {
            // Reached when the purchase has no product or no order id; the order id has still been
            // added to processedPurchases.
            notifyError()
        }
    }

    /**
     * Looks up the product's details, then opens the store's purchase sheet on the given activity.
     * Errors reach listeners through onError, and the purchase itself comes back through
     * onPurchasesUpdated.
     */
    fun launchPurchase(
        productKey: String,
        productType: PurchaseType,
        activity: Activity
    ) {
        if (!ready) {
            notifyError()
            return
        }

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productKey)
                .setProductType(if (productType == PurchaseType.INAPP) "inapp" else "subs")
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        // A USER_CANCELED query result is not reported at this point, but if its list is empty it
        // still ends in onError just below.
        billingClient.queryProductDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK
                && billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED
            ) {
                notifyError()
                return@queryProductDetailsAsync
            }

            val skuDetails = skuDetailsList.firstOrNull() ?: run {
                notifyError()
                return@queryProductDetailsAsync
            }

            val productDetailsParamsList = if (productType == PurchaseType.INAPP) {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .build()
                )
            } else {
                // A subscription needs an offer token; the first offer is used, and a product
                // without offers ends the flow with no listener call.
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .setOfferToken(
                            skuDetails.subscriptionOfferDetails
                                ?.firstOrNull()
                                ?.offerToken
                                ?: return@queryProductDetailsAsync
                        )
                        .build()
                )
            }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            val billingResponse = billingClient.launchBillingFlow(activity, flowParams)
            // USER_CANCELED from the sheet itself is not treated as an error.
            if (billingResponse.responseCode != BillingClient.BillingResponseCode.OK
                && billingResponse.responseCode != BillingClient.BillingResponseCode.USER_CANCELED
            ) {
                notifyError()
            }
        }
    }

    /**
     * Fetches the subscription prices and the pass price with two independent queries whose
     * callbacks may finish in either order; each callback sets one of the loaded flags.
     */
    fun queryProducts() {
        if (!ready) {
            // this will be picked up within the ready state
            priceLoading = true
            return
        }

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(SkuIds.monthlySku)
                .setProductType("subs")
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(SkuIds.annualSku)
                .setProductType("subs")
                .build()
        )

        // Filled in by the callbacks; the subscription callback posts all three, so only values
        // set before that post reach pricingData.
        var trialPrice: TrialInfo? = null
        var monthlyPrice: MonthlyPremium? = null
        var annualPrice: AnnualPremium? = null


        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        billingClient.queryProductDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
                return@queryProductDetailsAsync

            for (skuDetails in skuDetailsList) {
                val productId = skuDetails.productId
                // A product with no offer or pricing phase ends the whole callback, so nothing is
                // posted for the products already read.
                val priceObject = skuDetails.subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.firstOrNull()
                    ?: return@queryProductDetailsAsync
                // Any known subscription product sets the same trial info; the 30 is formatted
                // into the trial-length string resource.
                if (SkuIds.isKnownSubscription(productId)) {
                    val trialWeeks = SingaApplication.instance.resources.getString(
                        R.string.action_subscription_with_trial_length,
                        30
                    )
                    trialPrice = TrialInfo(
                        length = trialWeeks,
                        subscriptionType = SubscriptionState.TRIAL
                    )
                }
                if (productId == SkuIds.monthlySku) {
                    if (SkuIds.isKnownSubscription(productId)) {
                        monthlyPrice = MonthlyPremium(
                            price = priceObject.formattedPrice,
                            subscriptionType = SubscriptionState.PREMIUM
                        )
                    }
                } else if (productId == SkuIds.annualSku) {
                    if (SkuIds.isKnownSubscription(productId)) {

                        // priceAmountMicros is the price times one million; for example 59990000
                        // micros gives the string "59990000".
                        val priceUntrimmed = priceObject.priceAmountMicros.toString()

                        // The last six digits are the fraction and the rest the whole part:
                        // "990000" and "59", joined as "59.990000", which parses to 59.99.
                        val cents = priceUntrimmed.takeLast(6)
                        val bucks = priceUntrimmed.dropLast(6)

                        try {
                            val format: NumberFormat =
                                NumberFormat.getCurrencyInstance(Locale.getDefault())
                            format.currency = Currency
                                .getInstance(priceObject.priceCurrencyCode)
                            // 59.99 / 12 = 4.9991 is formatted with two decimals as "5.00", or
                            // "5,00" in a comma-decimal locale; the replace turns it back into a
                            // parseable 5.00.
                            val markupMonthlyPrice =
                                String.format(
                                    "%.2f",
                                    "$bucks.$cents"
                                        .toDouble() / 12
                                )
                                    .replace(",", ".")
                                    .toDouble()
                            // Formats the monthly amount with the store's currency in the device
                            // locale, for example as a currency string for 5.00.
                            val markupPriceText = format.format(markupMonthlyPrice)
                            annualPrice = AnnualPremium(
                                price = priceObject.formattedPrice,
                                pricePerMonth = markupPriceText,
                                subscriptionType = SubscriptionState.ANNUAL_PREMIUM
                            )
                        } catch (ex: Exception) {
                            // If the device locale or the currency code throws, formatting is
                            // retried with a fixed Arabic-Egypt locale, and a second failure
                            // leaves pricePerMonth empty.
                            try {
                                val format: NumberFormat =
                                    NumberFormat.getCurrencyInstance(
                                        Locale(
                                            "ar",
                                            "EG"
                                        )
                                    )
                                format.currency = Currency
                                    .getInstance(priceObject.priceCurrencyCode)
                                val markupMonthlyPrice =
                                    String.format("%.2f", "$bucks.$cents".toDouble() / 12)
                                        .replace(",", ".")
                                        .toDouble()
                                val markupPriceText = format.format(markupMonthlyPrice)
                                annualPrice = AnnualPremium(
                                    price = priceObject.formattedPrice,
                                    pricePerMonth = markupPriceText,
                                    subscriptionType = SubscriptionState.ANNUAL_PREMIUM

                                )
                            } catch (ex: Exception) {
                                annualPrice = AnnualPremium(
                                    price = priceObject.formattedPrice,
                                    pricePerMonth = "",
                                    subscriptionType = SubscriptionState.ANNUAL_PREMIUM
                                )
                            }
                        }
                    }
                }
                // Set for every product in this list, not only for the monthly one.
                monthlyPriceLoaded = true
                if (annualPriceLoaded) priceLoading = false
            }

            // Posted once with whatever was found; a product missing from the response leaves its
            // entry null.
            pricingData.postValue(
                Subscriptions(
                    trial = trialPrice,
                    monthlyPremium = monthlyPrice,
                    annualPremium = annualPrice
                )
            )
        }
        // The pass is queried as a one-time product, separately from the subscriptions.
        val productList2 = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(SkuIds.passSku)
                .setProductType("inapp")
                .build()
        )
        val params2 = QueryProductDetailsParams.newBuilder()
            .setProductList(productList2)

        billingClient.queryProductDetailsAsync(params2.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
                return@queryProductDetailsAsync

            for (skuDetails in skuDetailsList) {
                val productId = skuDetails.productId
                // A product without one-time offer details ends this callback before any flag is
                // set.
                val priceObject = skuDetails.oneTimePurchaseOfferDetails ?: return@queryProductDetailsAsync
                // passSku is not one of the known subscription ids, so this branch runs for it.
                if (!SkuIds.isKnownSubscription(productId)) {
                    monthlyPrice = MonthlyPremium(
                        price = priceObject.formattedPrice,
                        subscriptionType = SubscriptionState.PREMIUM
                    )

                    // This is the value observers of twoDayPromptLive receive.
                    monthlyPriceData.postValue(priceObject.formattedPrice)
                }
                // The pass query sets this flag; priceLoading clears once both callbacks have run.
                annualPriceLoaded = true
                if (monthlyPriceLoaded) priceLoading = false
            }
        }
    }


    /** Called once a profile is known: the purchases the store reports are checked with the server. */
    fun start() = restorePurchases()

    fun refreshPurchases() = restorePurchases()

    /** Forgets the order ids handled so far, as on log-out. */
    fun endSession() = processedPurchases.clear()

    /**
     * Asks the store for owned subscriptions and retries those whose SKU is in the unused cache,
     * or the first unacknowledged one's SKU when the cache is empty. Called before setup, it is
     * queued through restorePending; while a receipt check is running, it does nothing.
     */
    fun restorePurchases() {
        if (!ready) {
            restorePending = true
            return
        }

        if (purchaseInProgress)
            return

        // Read before the asynchronous query, so SKUs cached after this point wait for the next
        // restore.
        val unused = purchaseCache.getUnusedIdentifiers()

        val params = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()

        billingClient.queryPurchasesAsync(params) { billingResult, list ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                return@queryPurchasesAsync
            }

            for (purchase in list) {
                purchase.products
                // A purchase without products stops the rest of the list and reports an error.
                val sku = purchase.products.firstOrNull() ?: run {
                    notifyError()
                    return@queryPurchasesAsync
                }
                // Known subscriptions are also compared with the stored item, whether or not
                // acceptPurchase checks them again below.
                if (SkuIds.isKnownSubscription(sku))
                    verifyPurchase(purchase)
                // With an empty cache, the first unacknowledged purchase's SKU is added; unused is
                // then non-empty, so later purchases add nothing. With two unacknowledged monthly
                // purchases, both match the SKU, but the second returns early because the first
                // has set purchaseInProgress.
                if (unused.isEmpty() && !purchase.isAcknowledged)
                    unused.add(sku)
                acceptPurchase(purchase, unused)
            }
        }
    }

    /**
     * Sends one restored purchase for a receipt check if its SKU is in unused. On success it does
     * what handlePurchase does and also removes the SKU from the cache; on failure it sends an
     * analytics event and shows a toast.
     */
    private fun acceptPurchase(purchase: Purchase, unused: ArrayList<String>) {
        val sku = purchase.products.firstOrNull()
        val orderId = purchase.orderId
        if (purchaseInProgress)
            return
        if (sku != null && orderId != null) {
            val purchaseToken = purchase.purchaseToken
            // Only the first matching identifier is handled; the break after the try ends the loop
            // whether or not the JSON parse succeeded.
            for (identifier in unused) {
                if (identifier != sku)
                    continue
                try {
                    val obj = JSONObject(purchase.originalJson)
                    obj.put("signature", purchase.signature)
                    val receiptData = JsonConverter.toMap(obj)
                    // Set before the launch, so the remaining purchases of the same restore return
                    // at the guard above.
                    purchaseInProgress = true
                    GlobalScope.launch {
                        val state = AppInitializer.instance.store.createResultStore()
                            .verifyReceipt(
                                token = orderId,
                                receipt = receiptData
                            )
                            .hasFinished()

                        when (state) {
                            is ResourceState.Success<*> -> {
                                purchaseInProgress = false

                                AppUtils.postToast(
                                    appContext,
                                    appContext.getString(R.string.toast_sub_successful),
                                    1
                                )

                                val user: UserProfile =
                                    state.resource as UserProfile? ?: return@launch

                                // Runs before the cache removal and the analytics events here,
                                // while handlePurchase runs it last.
                                queryPurchaseDetails(purchase)

                                // Removed only after a success that returned a user; a failed
                                // check leaves a cached SKU in place for the next restore.
                                purchaseCache.removeUnused(sku)

                                val properties = hashMapOf<String, Any>()
                                when (SubscriptionHelper.getSubscriptionType(user)) {
                                    SubscriptionType.PREMIUM -> {
                                        properties["type"] =
                                            if (sku == SkuIds.annualSku || sku == SkuIds.annualTrialSku)
                                                "Yearly"
                                            else "Monthly"
                                        AppInitializer.instance
                                            .trackerfy
                                            .trackEvent(
                                                "Premium Subscription started",
                                                properties,
                                                listOf(
                                                    AnalyticsProvider.MIXPANEL,
                                                    AnalyticsProvider.INTERCOM
                                                )
                                            )
                                        properties["platform"] = "Android"
                                        AppInitializer.instance
                                            .trackerfy
                                            .trackEvent(
                                                "User Subscription Started",
                                                properties,
                                                listOf(AnalyticsProvider.SEGMENT)
                                            )
                                    }
                                    SubscriptionType.TRIAL -> {
                                        AppInitializer.instance
                                            .trackerfy
                                            .trackEvent(
                                                "Premium Trial started",
                                                properties,
                                                listOf(
                                                    AnalyticsProvider.MIXPANEL,
                                                    AnalyticsProvider.INTERCOM
                                                )
                                            )
                                        properties["subscription_type"] =
                                            if (sku == SkuIds.annualSku || sku == SkuIds.annualTrialSku)
                                                "Yearly"
                                            else "Monthly"
                                        properties["platform"] = "Android"
                                        AppInitializer.instance
                                            .trackerfy
                                            .trackEvent(
                                                "User Trial Started",
                                                properties,
                                                listOf(AnalyticsProvider.SEGMENT)
                                            )
                                    }
                                    SubscriptionType.TWO_DAY_PASS -> {
                                        AppInitializer.instance
                                            .trackerfy
                                            .trackEvent(
                                                "2-day Pass started",
                                                properties,
                                                listOf(
                                                    AnalyticsProvider.MIXPANEL,
                                                    AnalyticsProvider.INTERCOM
                                                )
                                            )
                                        properties["subscription_type"] =
                                            "One time product"
                                        properties["platform"] = "Android"
                                        AppInitializer.instance
                                            .trackerfy
                                            .trackEvent(
                                                "User 2day Pass Activated",
                                                properties,
                                                listOf(AnalyticsProvider.SEGMENT)
                                            )
                                    }
                                    else -> {}
                                }

                                if (!SkuIds.isKnownSubscription(sku)) {
                                    // one time product, consume
                                    val consumeParams = ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchaseToken)
                                        .build()
                                    consumePurchase(consumeParams)
                                } else {
                                    if (!purchase.isAcknowledged) {
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchaseToken)
                                            .build()
                                        acknowledgePurchase(acknowledgePurchaseParams)
                                    } else {
                                        notifySubscribed(false)
                                    }
                                }
                            }
                            is ResourceState.Error -> {
                                // No listener is notified and the cache is not changed; the
                                // failure shows up only as an analytics event and a toast.
                                purchaseInProgress = false
                                val p = HashMap<String, Any>()
                                AppInitializer
                                    .instance
                                    .trackerfy.trackEvent(
                                        "Premium Subscription transaction failed",
                                        p,
                                        listOf(
                                            AnalyticsProvider.MIXPANEL,
                                            AnalyticsProvider.INTERCOM,
                                        )
                                    )
                                AppUtils.postToast(
                                    appContext,
                                    appContext.getString(R.string.toast_sub_failed_connection_error),
                                    1
                                )
                            }
                            is ResourceState.Loading ->
                                purchaseInProgress = true
                        }
                    }
                } catch (e: JSONException) {
                    // A parse failure is only sent to Sentry; purchaseInProgress was not set yet,
                    // so there is no flag to reset.
                    Sentry.captureException(
                        e
                    )
                }
                break
            }
        } else {
            // The purchase has no product or no order id.
            notifyError()
        }
    }

    /**
     * Looks up the purchase's price and, for subscriptions, replaces the user's stored
     * SubscriptionItem. Returns without doing anything when there is no current user, product or
     * order id.
     */
    private fun queryPurchaseDetails(purchase: Purchase) {
        val profile = AppInitializer.instance.store.currentUser.value ?: return
        val sku = purchase.products.firstOrNull() ?: return
        val purchaseId = purchase.orderId ?: return

        val productType =
            if (SkuIds.isKnownSubscription(sku)) "subs" else "inapp"

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(productType)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        billingClient.queryProductDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
                return@queryProductDetailsAsync

            if (skuDetailsList.isEmpty()) return@queryProductDetailsAsync

            val skuDetails = skuDetailsList[0]

            // Only subscription offers are read; for a one-time product this is null and the
            // callback returns, so the pass is not stored here.
            val priceObject = skuDetails.subscriptionOfferDetails
                ?.firstOrNull()
                ?.pricingPhases
                ?.pricingPhaseList
                ?.firstOrNull()
                ?: return@queryProductDetailsAsync

            // Integer division of the micros, so 59990000 is stored as 59 and the fraction is
            // dropped.
            val amountMicros2 = priceObject.priceAmountMicros / 1_000_000

            val priceCurrencyCode2 = priceObject.priceCurrencyCode

            val properties = hashMapOf<String, Any>()
            properties["sku"] = sku
            properties["type"] =
                if (SkuIds.isKnownSubscription(sku)) {
                    SkuIds.ProductType.MONTHLY
                } else {
                    SkuIds.ProductType.PASS
                }
            properties["revenue"] = amountMicros2
            properties["currency"] = priceCurrencyCode2

            if (SkuIds.isKnownSubscription(sku))
                GlobalScope.launch {
                    // wait until the stored items have been copied over
                    scope.await()
                    val item = SubscriptionItem(
                        0,
                        profile.id,
                        sku,
                        purchaseId,
                        amountMicros2,
                        priceCurrencyCode2
                    )
                    // The removal and the save run in this order, each awaited, after the stored
                    // Realm items have been copied.
                    loadItemById(profile.id)
                    saveSubscription(item)
                }
        }
    }

    /**
     * Records price details again when the store reports a subscription whose order id differs
     * from the stored item of the same user; does nothing if no item or no user is stored.
     */
    private fun verifyPurchase(purchase: Purchase) {
        GlobalScope.launch {
            val currentSubscription = loadCurrentSubscription()
            val profile = AppInitializer.instance.store.currentUser.value
            if (currentSubscription != null && profile != null) {
                // trim with it <= ' ' removes leading and trailing spaces and control characters;
                // an id that trims to empty stops here, while a null id goes on to the comparison.
                val purchaseId = purchase.orderId?.trim { it <= ' ' }
                if (purchaseId == "") return@launch
                if (currentSubscription.orderId != purchase.orderId
                    && profile.id == currentSubscription.userId
                ) {
                    queryPurchaseDetails(purchase)
                }
            }
        }
    }

    /**
     * Only PURCHASED entries are handled. A null list with OK, or any code other than
     * USER_CANCELED, reports an error.
     */
    override fun onPurchasesUpdated(responseCode: BillingResult, purchases: MutableList<Purchase>?) {
        if (purchases != null && responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                    handlePurchase(purchase)
            }
        } else if (responseCode.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            notifyError()
        }
    }

    /**
     * Success reports false to listeners, the same value sent on the already-acknowledged path.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            notifySubscribed(false)
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            notifyError()
        }
    }

    /**
     * Only one-time products are consumed, and success reports true to listeners.
     */
    override fun onConsumeResponse(responseCode: BillingResult, purchaseToken: String) {
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            notifySubscribed(true)
        } else if (responseCode.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            notifyError()
        }
    }

    /**
     * SKU ids used by this class; isKnownSubscription separates subscriptions, which are
     * acknowledged, from every other product, which is consumed.
     */
    companion object SkuIds {
        val testMonthlySku = "com.jallevio.client.test.subscription.monthly.1"
        private const val MONTHLY_SKU = "com.jallevio.client.subscription.monthly.4"
        private const val PREMIUM_MONTHLY_SKU = "com.jallevio.client.subscription.monthly.6"
        private const val ANNUAL_TRIAL_SKU = "com.jallevio.client.subscription.annually.trialing.1"
        private const val ANNUAL_SKU = "com.jallevio.client.subscription.annually.1"
        private const val PASS_SKU = "com.jallevio.client.product.pass.1"
        private const val TEST_PASS_SKU = "com.jallevio.client.test.product.pass.1"

        val monthlySku = MONTHLY_SKU

        /**
         * Five ids count as subscriptions; the pass ids, testPassSku included, return false.
         */
        fun isKnownSubscription(sku: String): Boolean {
            return sku == monthlySku ||
                    sku == premiumMonthlySku ||
                    sku == annualSku ||
                    sku == annualTrialSku ||
                    sku == testMonthlySku
        }

        val passSku = PASS_SKU
        val testPassSku = TEST_PASS_SKU

        val premiumMonthlySku = PREMIUM_MONTHLY_SKU
        val annualTrialSku = ANNUAL_TRIAL_SKU
        val annualSku = ANNUAL_SKU

        /**
         * label holds display text; queryPurchaseDetails puts the enum constant itself, not its
         * label, into the properties map.
         */
        enum class ProductType(private val label: String) {
            MONTHLY("Monthly"), PASS("Pass")
        }
    }
}
