/*
 * Shows the premium plans in a full-screen dialog, lets the user pick a plan, and starts the
 * purchase for the picked plan. onCreate builds a fragment-scoped PremiumDialogViewModel from the
 * navigation arguments and logs that the modal was seen. onViewCreated wires the buttons to
 * onClick and observes LiveData from the view model and the billing manager to fill in titles,
 * prices and which plan card is highlighted. A plan tap calls selectPremiumAction, whose result
 * comes back through actionSelection to restyle the cards. A purchase tap calls
 * resolvePremiumAction, and the resulting action closes the dialog and is forwarded to
 * MainViewModel.
 */
package com.jallevio.client.ui.views.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.window.layout.WindowMetricsCalculator
import app.ui.binding.ActivityPremiumAdBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainViewModel
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.game.GameActivity
import com.jallevio.client.ui.SplashActivity
import app.common.AnalyticsProvider
import app.common.BaseDialogFragment
import app.brivavio.GetPremiumDialogFragmentArgs
import app.brivavio.ProductType
import brivavio.WindowSizeClass

/**
 * [GetPremiumDialogFragment] displays the premium subscription plans to the user.
 */
class GetPremiumDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Navigation arguments supply the title, ingress, trial flag, the queue, registering and
     * singing modes, and the song id used when the dialog is closed.
     */
    private val args: GetPremiumDialogFragmentArgs by navArgs()

    /**
     * Holds a value only between onCreateView and onDestroyView, so every observer and click
     * handler reaches views through safe calls.
     */
    private var binding: ActivityPremiumAdBinding? = null
    /**
     * Assigned only in onCreate, and only when an activity is attached; onViewCreated and onClick
     * read it and assume that assignment happened.
     */
    private lateinit var viewModel: PremiumDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the plain platform theme with no title bar, so the dialog covers the screen instead
        // of floating.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme)

        /* Track user view subscription screen */
        AppInitializer.instance.trackerfy.trackScreen("SubscriptionView", null, null)

        // Returning here skips building the view model, because the factory needs the activity's
        // application.
        val activity = activity ?: return

        // Scoping the provider to this fragment keeps the view model for the dialog's lifetime,
        // and the factory hands it the title, ingress and trial flag from the arguments.
        viewModel =
            ViewModelProvider(this,
                PremiumDialogViewModel.Factory(activity.application,
                    args.title,
                    args.ingress,
                    args.hasTrial)).get(
                PremiumDialogViewModel::class.java)

        // The modal type separates queue dialogs from regular ones; onClick builds the same map
        // again for the subscribe event.
        val bundle = HashMap<String, String>()
        if (args.isQueue) {
            bundle["upsell_modal_type"] = "Queue modal"
        } else {
            bundle["upsell_modal_type"] = "Regular premium modal"
        }
        // The event goes only to the two analytics providers listed, with the modal type as its
        // single property.
        AppInitializer.instance.trackerfy.trackEvent(
            "User saw upsell modal",
            bundle, listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflating without a parent is fine here because the dialog window hosts the returned
        // root.
        binding = ActivityPremiumAdBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment instance lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both the activity and the context are needed by the observers below, so the setup stops
        // if either is gone.
        val activity = activity ?: return
        val context = context ?: return

        /* Adjust panels to width when displayed on wider screens */
        adjustPanelsForWidth()

        /* Setup right to left animations */
        val window = dialog?.window
        val windowParams = window?.attributes
        // Changing the window's attributes sets the style used for the dialog's enter and exit
        // animations.
        windowParams?.windowAnimations = R.style.RightInOutAnimation

        // In queue mode the close button is hidden, so the user cannot leave through it.
        if (args.isQueue) {
            binding?.btClose?.visibility = View.GONE
        }
        // These four buttons go straight to onClick; the three plan buttons get their listener
        // only after subscription products arrive.
        binding?.btClose?.setOnClickListener(this)
        binding?.btPrivacyPolicy?.setOnClickListener(this)
        binding?.btTermsAndConditions?.setOnClickListener(this)
        binding?.btPurchase?.setOnClickListener(this)

        /* Bind dialog title to view */
        viewModel.dialogHandler.title.observe(viewLifecycleOwner) {
            binding?.txtTitle?.text = it
            binding?.txtTitle?.gravity = Gravity.CENTER
        }

        /* Bind dialog ingress to view */
        viewModel.dialogHandler.ingress.observe(viewLifecycleOwner) {
            binding?.txtIngress?.text = it
            binding?.txtIngress?.gravity = Gravity.CENTER
        }

        /* Bind user details to view */
        viewModel.dialogHandler.user.observe(viewLifecycleOwner) {
            // The plan buttons change only when the user has a subscription object; an active
            // subscription disables all three.
            it?.subscription?.let { subscription ->
                val isSubscribed = subscription.isActive
                binding?.btGetWeekendPass?.isEnabled = !isSubscribed
                binding?.btGetAnnualPremium?.isEnabled = !isSubscribed
                binding?.btGetPremium?.isEnabled = !isSubscribed
            }
        }

        /* Resolve premium action with no selected product */
        viewModel.actionHandler.resolvePremiumAction(null)

        /* Bind 2-Day prompts to views */
        AppInitializer.instance.billingManager.twoDayPromptLive().observe(viewLifecycleOwner) {
            // A null prompt leaves the weekend pass spinner showing.
            if (it != null) {
                binding?.progressBarPass?.visibility = View.GONE
                binding?.txtGetWeekendPassTitle?.visibility = View.VISIBLE

                binding?.txtGetWeekendPassTitle?.text =
                    context.resources.getString(R.string.prompt_generic_two_day_title)
                binding?.txtGetWeekendPassSubtitle?.text = it
            }
        }

        /* Observes and binds subscription products to views */
        AppInitializer.instance.billingManager.subscriptionsLive().observe(viewLifecycleOwner) {

            // Prices come from the monthly and annual products of the latest subscription data.
            val premiumPrice = it?.monthlyPremium?.price
            val annualPremiumsPrice = it?.annualPremium?.price

            // Trial eligibility is read from AppInitializer's current item, and a missing item
            // counts as not eligible.
            val hasTrial = AppInitializer.instance.currentItem?.eligibleForTrial ?: false
            // The trial's length value becomes the purchase button text when the user is eligible
            // for a trial.
            val trialConfigs = it?.trial?.length

            // The trial is stored on the dialog handler, where the actionSelection observer reads
            // it again; after that the monthly plan is preselected.
            viewModel.dialogHandler.router = it!!.trial
            viewModel.actionHandler.selectPremiumAction(ProductType.PREMIUM)

            // Product data has arrived, so the spinners give way to the plan titles and subtitles.
            binding?.progressBarPremium?.visibility = View.GONE
            binding?.progressBarAnnualPremium?.visibility = View.GONE

            binding?.txtGetPremiumTitle?.visibility = View.VISIBLE
            binding?.txtGetPremiumSubtitle?.visibility = View.VISIBLE
            binding?.btGetAnnualPremium?.visibility = View.VISIBLE
            binding?.txtGetAnnualPremiumTitle?.visibility = View.VISIBLE
            binding?.txtGetAnnualPremiumSubtitle?.visibility = View.VISIBLE
            binding?.txtGetWeekendPassSubtitle?.visibility = View.VISIBLE

            // Each subtitle is the price followed by a resource suffix; for example, a price of
            // "4.99" becomes "4.99" plus a space plus the per-month text.
            binding?.txtGetPremiumTitle?.text =
                context.resources.getString(R.string.prompt_subscription_monthly_premium_title)
            binding?.txtGetPremiumSubtitle?.text =
                "$premiumPrice ${context.resources.getString(R.string.prompt_subscription_yearly_premium_price_per_month)}"

            binding?.txtGetAnnualPremiumTitle?.text =
                context.resources.getString(R.string.prompt_subscription_yearly_premium_title)
            binding?.txtGetAnnualPremiumSubtitle?.text =
                "$annualPremiumsPrice ${context.resources.getString(R.string.prompt_subscription_yearly_premium_price_per_year)}"

            /* Update spare percentage */
            binding?.txtSpareWithAnnual?.text = SingaApplication.instance.resources
                .getString(R.string.action_subscription_spare_percentage, 25)

            /* Update views with trial details */
            if (hasTrial) {
                // The disclaimer and the purchase label both depend on trial eligibility; without
                // a trial the button reads as an order-now action.
                binding?.txtDisclaimer?.text =
                    context.resources.getString(R.string.prompt_subscription_ad_disclaimer_with_trial)
                binding?.btPurchase?.text = trialConfigs
            } else {
                binding?.txtDisclaimer?.text =
                    context.resources.getString(R.string.prompt_subscription_ad_disclaimer_without_trial)
                binding?.btPurchase?.text = SingaApplication.instance.resources
                    .getString(R.string.action_subscription_order_now)
            }

            /* Bind click listeners to their subscription buttons */
            binding?.btGetPremium?.setOnClickListener(this)
            // Attaching the plan listeners only at this point means a plan cannot be picked before
            // its price is shown.
            binding?.btGetAnnualPremium?.setOnClickListener(this)
            binding?.btGetWeekendPass?.setOnClickListener(this)

            /* Enable [Order] Button */
            binding?.btPurchase?.isEnabled = true

        }

        /* Listen for classes in the action liveData class and bubble results to [MainViewModel] */
        val mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        // Each emitted action re-enables the purchase button, closes the dialog through the
        // activity's nav host, and only then forwards the action to the activity-scoped
        // MainViewModel.
        viewModel.dialogHandler.action.observe(viewLifecycleOwner) {
            binding?.btPurchase?.isEnabled = true

            /* Exit dialog */
            val navHostFragment = activity.supportFragmentManager
                .findFragmentById(R.id.navHostFragment) as NavHostFragment
            // Popping through the host found by id targets the activity's main navigation graph
            // rather than a nested one.
            NavHostFragment.findNavController(navHostFragment).popBackStack()

            /* Bubble subscription item to main viewModel */
            mainViewModel.actionDispatcher.dispatchAction(it!!)
        }

        /* Show border and tone background of selected plan form */
        viewModel.dialogHandler.actionSelection.observe(viewLifecycleOwner) { plan ->
            val selectedBackground =
                ContextCompat.getDrawable(context, R.drawable.bg_slightly_rounded_grey80_with_green60_borders)
            // The drawables are loaded again every time the selection changes, and each card gets
            // either the green-bordered or the grey-bordered variant.
            val unSelectedBackground =
                ContextCompat.getDrawable(context, R.drawable.bg_slightly_rounded_grey80_with_grey70_borders)

            // The header badges use a green fill when their plan is selected and a grey fill
            // otherwise.
            val selectedHeader = ContextCompat.getDrawable(context, R.drawable.bg_rounded_green60)
            val unSelectedHeader = ContextCompat.getDrawable(context, R.drawable.bg_rounded_grey70)

            /* Selected plan card style */
            binding?.viewGetPremium?.background =
                if (plan == ProductType.PREMIUM) selectedBackground else unSelectedBackground

            /* Selected plan card style */
            binding?.viewGetAnnualPremium?.background =
                if (plan == ProductType.ANNUAL_PREMIUM) selectedBackground else unSelectedBackground

            /* Selected plan card style */
            binding?.viewGetWeekendPass?.background =
                if (plan == ProductType.WEEKEND_PASS) selectedBackground else unSelectedBackground

            /* Current header style */
            binding?.txtPremiumHeader?.background =
                if (plan == ProductType.PREMIUM) selectedHeader else unSelectedHeader

            /* Set header text color */
            binding?.txtPremiumHeader?.setTextColor(
                ResourcesCompat.getColor(
                    SingaApplication.instance.resources,
                    if (plan == ProductType.PREMIUM) R.color.black else R.color.grey20,
                    null)
            )

            /* Current spared header style */
            binding?.txtSpareWithAnnual?.background =
                if (plan == ProductType.ANNUAL_PREMIUM) selectedHeader else unSelectedHeader
            // The annual savings badge follows the same rule as the premium header: black text
            // when selected, grey20 otherwise.
            binding?.txtSpareWithAnnual?.setTextColor(
                ResourcesCompat.getColor(
                    SingaApplication.instance.resources,
                    if (plan == ProductType.ANNUAL_PREMIUM) R.color.black else R.color.grey20,
                    null)
            )

            /* Show trials if they were applicable */
            val hasTrial = AppInitializer.instance.currentItem?.eligibleForTrial ?: false
            // Before any subscription data has arrived this is null, because the trial is stored
            // on the handler only in the subscriptions observer.
            val remark = viewModel.dialogHandler.router?.length

            // Both subscription plans show the trial length when the user is eligible, and the
            // subscribe-now label when not; the weekend pass always shows order-now. For example,
            // an eligible user on ANNUAL_PREMIUM sees the trial length.
            if (plan == ProductType.PREMIUM || plan == ProductType.ANNUAL_PREMIUM) {

                if (hasTrial) {
                    binding?.btPurchase?.text = remark
                } else {
                    binding?.btPurchase?.text =
                        SingaApplication.instance.resources.getString(R.string.action_subscription_subscribe_now)
                }
            } else {
                binding?.btPurchase?.text =
                    SingaApplication.instance.resources.getString(R.string.action_subscription_order_now)
            }
        }

        /* Respond to subscription status */
        viewModel.dialogHandler.success.observe(viewLifecycleOwner) {
            // The success value sets whether the purchase button is enabled again after onClick
            // disabled it.
            binding?.btPurchase?.isEnabled = it!!
        }
    }

    /**
     * The click is matched against the binding's view ids; if the binding is already null, every
     * branch value is null and no branch matches, so the click is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            binding?.btGetPremium?.id -> {
                viewModel.actionHandler.selectPremiumAction(ProductType.PREMIUM)
            }

            binding?.btGetAnnualPremium?.id -> {
                viewModel.actionHandler.selectPremiumAction(ProductType.ANNUAL_PREMIUM)
            }

            binding?.btGetWeekendPass?.id -> {
                viewModel.actionHandler.selectPremiumAction(ProductType.WEEKEND_PASS)
            }

            binding?.btPurchase?.id -> {
                // With no selected plan, the click returns before any tracking or purchase.
                val selectedPlan = viewModel.dialogHandler.actionSelection.value ?: return

                val bundle = HashMap<String, String>()
                if (args.isQueue) {
                    bundle["upsell_modal_type"] = "Queue modal"
                } else {
                    bundle["upsell_modal_type"] = "Regular premium modal"
                }

                AppInitializer.instance.trackerfy.trackEvent(
                    "User pressed subscribe button",
                    bundle, listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))

                // The button stays disabled until success or a resolved action enables it again,
                // which blocks repeated purchase requests.
                binding?.btPurchase?.isEnabled = false
                viewModel.actionHandler.resolvePremiumAction(selectedPlan)
            }

            binding?.btPrivacyPolicy?.id -> {
                // The policy page opens in whatever app handles ACTION_VIEW for web links.
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://vendor.example/uk/privacy-policy"))

                context?.startActivity(intent)
            }

            binding?.btTermsAndConditions?.id -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/uk/terms-of-use"))
                context?.startActivity(intent)
            }

            binding?.btClose?.id -> {

                // A missing user, missing limits or missing count is treated as zero free
                // performances left.
                val currentRemainingFreeSongs =
                    AppInitializer.instance.store.currentUser.value?.limits?.remainingFreePerformanceCount
                        ?: 0

                // Without a current item the user is treated as not subscribed.
                val isSubscribed = AppInitializer.instance
                    .currentItem?.subscription?.isActive ?: false

                // During registration the splash screen is started with CLEAR_TOP and NEW_TASK and
                // the current activity is finished, so the flow starts over.
                if (args.isUserRegistering) { // Restart from the splash screen if user is registering
                    Intent(context, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(this)
                    }
                    activity?.finish()
                } else if (args.isUserSinging) { // Move user to song

                    /* Go to song for users with free limits remaining or having active subscriptions */
                    val songID = args.songId
                    // A song id of -1 or less means there is no song; for example, id 42 with zero
                    // free songs and no subscription leads to the pop-back branch.
                    if (songID > -1 && (currentRemainingFreeSongs > 0 || isSubscribed)) {

                        Intent(context, GameActivity::class.java).apply {
                            putExtra("songId", songID)
                        }.also {
                            // The back stack is popped up to and including this dialog before
                            // GameActivity starts with request code 0.
                            findNavController().popBackStack(R.id.getPremiumDialogFragment, true)
                            startActivityForResult(it, 0)
                        }

                    } else {
                        // Go back for a user without a free limit or a subscription
                        val navHostFragment = activity?.supportFragmentManager
                            ?.findFragmentById(R.id.navHostFragment) as NavHostFragment
                        // Without free performances or a subscription the user only returns to the
                        // previous screen.
                        NavHostFragment.findNavController(navHostFragment).popBackStack()
                    }
                } else {
                    /* Dismiss dialog by moving back */
                    val navHostFragment = activity?.supportFragmentManager
                        ?.findFragmentById(R.id.navHostFragment) as NavHostFragment
                    // In the plain case, closing simply pops this dialog off the main navigation
                    // stack.
                    NavHostFragment.findNavController(navHostFragment).popBackStack()
                }
            }
        }

    }

    /**
     * Adjust panels and view sizes to width when the window is wider than compact
     */
    private fun adjustPanelsForWidth() {
        // An activity is required because window metrics are measured for the activity's current
        // window.
        val activity = activity ?: return
        // Dividing the pixel width by the density gives dp; for example, 1600 px at density 2.0 is
        // 800 dp, which is MEDIUM.
        val width = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(activity).bounds.width() / resources.displayMetrics.density
        val windowClass = when {
            width < 600f -> WindowSizeClass.COMPACT
            width < 840f -> WindowSizeClass.MEDIUM
            else -> WindowSizeClass.EXPANDED
        }

        /* Only 0.7 Body Percentage */
        if (windowClass != WindowSizeClass.COMPACT) {

            // The holder's id is used as the guideline whose position is changed inside the card
            // layout.
            val holder = (binding?.mainConstraintLayoutHolder ?: return)
            val card = (binding?.mainConstraintLayout ?: return)

            ConstraintSet()
                .apply {
                    // Cloning copies the card's current constraints, so only the guideline moves
                    // to 70 percent when applyTo writes them back.
                    clone(card)
                    setGuidelinePercent(holder.id, .7f)
                }.also {
                    it.applyTo(card)
                }
        }
    }
}
