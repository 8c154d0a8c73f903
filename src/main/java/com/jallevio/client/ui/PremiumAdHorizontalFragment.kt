/*
 * Shows a horizontal premium subscription offer: plan prices appear as the app-wide store reports
 * them, and taps on plan rows turn into purchases through this screen's PremiumViewModel. onCreate
 * must run first, because it sets up both view models. The binding is created in onCreateView and
 * cleared in onDestroyView, while onViewCreated attaches the click listeners and the LiveData
 * observers. A plan tap calls startPurchase, each selectedPlan emission calls confirmPurchase, and
 * each billingResult emission launches billing with the host activity. Skip, close and an
 * activated emission all clear the shared state and go home.
 */
package com.jallevio.client.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import bh.Draft
import com.jallevio.client.R
import com.jallevio.client.ui.views.dialogs.PremiumPlan
import com.jallevio.client.util.BillingDetails
import eg.AppViewModels
import eg.SharedViewModel
import fg.PremiumAdBinding
import ng.PremiumViewModel
import tg.ResultDialog
import ug.BaseFragment
import ug.VariantPrices

/**
 * The fragment is its own click listener, so every clickable view in the layout is routed to
 * onClick, which matches on the view id.
 */
class PremiumAdHorizontalFragment : BaseFragment(), View.OnClickListener {
  /**
   * Non-null only between onCreateView and onDestroyView, so every access uses ?. and a callback
   * that arrives after the view is gone does nothing.
   */
  private var binding: PremiumAdBinding? = null
  
  // View models.
  private lateinit var sharedViewModel: SharedViewModel
  /**
   * Scoped to this fragment, while sharedViewModel is scoped to the activity, so its state and
   * navigation are shared with whatever else that activity hosts.
   */
  private lateinit var viewModel: PremiumViewModel
  
  override fun onClick(v: View) {
    // Each branch value is an id read through the binding. When binding is null that value is null
    // and never equals the non-null v.id, so no branch runs.
    when (v.id) {
      binding?.annualPlanLayout?.id -> {
        viewModel.purchaseHandler().startPurchase(PremiumPlan.ANNUAL_PREMIUM)
      }
      binding?.premiumPlanLayout?.id -> {
        viewModel.purchaseHandler().startPurchase(PremiumPlan.PREMIUM)
      }
      binding?.weekendPassLayout?.id -> {
        viewModel.purchaseHandler().startPurchase(PremiumPlan.WEEKEND_PASS)
      }
      binding?.privacyLink?.id -> {
        val url = "https://www.app.example/uk/privacy-policy"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // context is null once the fragment is detached, and then no activity is started.
        context?.startActivity(intent)
      }
      binding?.termsLink?.id -> {
        val url = "https://www.app.example/uk/terms-of-use"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context?.startActivity(intent)
      }
      binding?.skipButton?.id -> {
        // Clears the activity-scoped state, then dismisses and navigates home; the close button
        // repeats these three calls in the same order.
        sharedViewModel.clearState()
        sharedViewModel.navigation().dismiss()
        sharedViewModel.navigation().navigateToHome()
      }
      binding?.closeButton?.id -> {
        sharedViewModel.clearState()
        sharedViewModel.navigation().dismiss()
        sharedViewModel.navigation().navigateToHome()
      }
    }
  }
  
  // Fragment Lifecycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    // Retrieve important resources.
    val activity = this.activity ?: return
    val application = activity.application
    
    // Initialize view models.
    viewModel = ViewModelProvider(this, PremiumViewModel.Factory(application))[PremiumViewModel::class.java]
    // Keyed on the activity, so other fragments of that activity get this same instance. If
    // activity was null above, neither lateinit is set, and a later access throws
    // UninitializedPropertyAccessException.
    sharedViewModel = ViewModelProvider(activity)[SharedViewModel::class.java]
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Registers the fragment for options-menu callbacks.
    setHasOptionsMenu(true)
    // attachToRoot is false because the fragment manager adds the returned root to container
    // itself.
    val premiumAdBinding = PremiumAdBinding.inflate(inflater, container, false)
    binding = premiumAdBinding
    return premiumAdBinding.root
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the old view tree be collected while the fragment object may stay
    // alive on the back stack.
    binding = null
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    // Retrieve important resources.
    val context = this.context ?: return
    val activity = this.activity ?: return
    
    // Initialize the view.
    binding?.titleText?.text = resources.getString(R.string.prompt_subscription_ad_title)
    binding?.ingressText?.text = resources.getString(R.string.prompt_subscription_ad_ingress)
    
    // All observers below use viewLifecycleOwner, so they stop with the view rather than with the
    // fragment.
    binding?.skipButton?.setOnClickListener(this)
    binding?.closeButton?.setOnClickListener(this)
    binding?.annualPlanLayout?.setOnClickListener(this)
    binding?.premiumPlanLayout?.setOnClickListener(this)
    binding?.weekendPassLayout?.setOnClickListener(this)
    binding?.privacyLink?.setOnClickListener(this)
    binding?.termsLink?.setOnClickListener(this)
    
    // Show the one-time purchase price once it is known.
    AppViewModels.get().store().trialPrice().observe(viewLifecycleOwner) { trialPrice: String? ->
      if (trialPrice != null) {
        // The loading indicator hides on the first non-null price. A null emission leaves the
        // views as they are.
        binding?.loadingIndicator?.visibility = View.GONE
        binding?.oneTimeTitle?.visibility = View.VISIBLE
        binding?.oneTimeTitle?.text = (
          context.resources.getString(R.string.prompt_generic_two_day_title) + " " + trialPrice
          )
        binding?.oneTimeSubtitle?.text = (
          context.resources.getString(R.string.prompt_subscription_one_time_purchase_subtitle)
          )
      }
    }
    
    // Show the subscription prices once they are known.
    AppViewModels.get().store().prices().observe(viewLifecycleOwner) { prices: VariantPrices? ->
      val monthlyPrice = prices?.monthly()?.price()
      val annualPrice = prices?.yearly()?.price()
      val annualMonthlyPrice = prices?.yearly()?.pricePerMonth()
      // Read again on every prices emission. When draft() returns null the user counts as not
      // eligible, since null == true is false.
      val trialEligible = (AppViewModels.get().draft()?.isTrialEligible() == true)
      val trialPrice = prices?.trial()?.price()
      // The values above are computed even for a null emission but are only used in here, so a
      // null prices changes nothing on screen.
      if (prices != null) {
        binding?.trialBadge?.visibility = View.GONE
        binding?.discountBadge?.visibility = View.GONE
        binding?.monthlyTitle?.visibility = View.VISIBLE
        binding?.annualPlanLayout?.visibility = View.VISIBLE
        binding?.yearlyTitle?.visibility = View.VISIBLE
        binding?.yearlyPriceText?.visibility = View.VISIBLE
        binding?.oneTimeSubtitle?.visibility = View.VISIBLE
        binding?.monthlyTitle?.text = (
          context.resources.getString(R.string.prompt_subscription_monthly_premium_title) + " " + monthlyPrice
          )
        binding?.yearlyTitle?.text = (
          context.resources.getString(R.string.prompt_subscription_yearly_premium_title) + " " + annualPrice
          )
        // For eligible users the yearly line joins the per-month annual price, the per-month
        // suffix, a bullet and the trial price. For example, "4.99" with trial "0.99" gives "4.99"
        // + suffix + " • 0.99".
        if (trialEligible) {
          binding?.trialPriceText?.visibility = View.VISIBLE
          binding?.trialPriceText?.text = trialPrice.toString()
          binding?.yearlyPriceText?.text = trialPrice.toString()
          binding?.yearlyPriceText?.text = (
            annualMonthlyPrice + context.resources.getString(R.string.prompt_subscription_yearly_premium_price_per_month) + " • " + trialPrice
            )
          binding?.disclaimerText?.text = (
            context.resources.getString(R.string.prompt_subscription_ad_disclaimer_with_trial)
            )
        } else {
          binding?.yearlyPriceText?.text = (
            annualMonthlyPrice + context.resources.getString(R.string.prompt_subscription_yearly_premium_price_per_month)
            )
          binding?.disclaimerText?.text = (
            context.resources.getString(R.string.prompt_subscription_ad_disclaimer_without_trial)
            )
        }
      }
    }
    
    // Plans can only be selected while the draft is not locked.
    viewModel.state().draft().observe(viewLifecycleOwner) { draft: Draft? ->
      val locked = draft?.trialState()?.isLocked() ?: return@observe
      // A null draft or trial state returns from the lambda early, so the plan rows keep their
      // last enabled state.
      binding?.weekendPassLayout?.isEnabled = !locked
      binding?.annualPlanLayout?.isEnabled = !locked
      binding?.premiumPlanLayout?.isEnabled = !locked
    }
    
    // Called with null after the locking observer is attached and before selectedPlan is observed.
    viewModel.purchaseHandler().startPurchase(null)
    
    // Each emitted plan goes straight to confirmPurchase, so purchases are confirmed here and not
    // in onClick.
    viewModel.state().selectedPlan().observe(viewLifecycleOwner) { selectedPlan: PremiumPlan ->
      viewModel.purchaseHandler().confirmPurchase(selectedPlan)
    }
    
    // The Triple is unpacked in order into ResultDialog: an Int, then two Strings.
    viewModel.uiState().dialogs().observe(viewLifecycleOwner) { content: Triple<Int, String, String> ->
      ResultDialog(activity, content.first, content.second, content.third).show()
    }
    
    // Offer to contact support when the activation failed.
    viewModel.state().openSupport().observe(viewLifecycleOwner) {
      // Built on the activity captured at the top of onViewCreated, not on a fresh context lookup.
      val dialog = AlertDialog.Builder(activity).apply {
        setPositiveButton(resources.getString(R.string.action_subscription_contact_support)) { _: DialogInterface?, _: Int ->
          val topic = "Example Android application support request"
          // ACTION_SENDTO with a mailto URI is answered only by email apps, and EXTRA_SUBJECT
          // fills in the subject line.
          val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null))
          intent.putExtra(Intent.EXTRA_SUBJECT, topic)
          startActivity(intent)
        }
        // The dialog argument is declared nullable, so it is checked before dismiss.
        setNegativeButton(resources.getString(R.string.action_generic_cancel)) { dialog: DialogInterface?, _: Int ->
          if (dialog != null) dialog.dismiss()
        }
        setTitle(resources.getString(R.string.toast_sub_activation_failed))
        setMessage(resources.getString(R.string.toast_sub_support_if_billed))
        setIcon(android.R.drawable.ic_dialog_alert)
      }.create()
      dialog.show()
    }
    
    // The pair's two parts go to launchBilling along with the host activity, in the same order.
    viewModel.state().billingResult().observe(viewLifecycleOwner) { result: Pair<String, BillingDetails> ->
      AppViewModels.get().store().launchBilling(result.first, result.second, activity)
    }
    
    // Same exit as skip and close: clear the shared state, dismiss, then navigate home.
    viewModel.state().activated().observe(viewLifecycleOwner) {
      sharedViewModel.clearState()
      sharedViewModel.navigation().dismiss()
      sharedViewModel.navigation().navigateToHome()
    }
  }
  
}
