/*
 * Collects an email address during registration by passing the typed text to a view model and
 * reacting to what the view model reports back. Text changes trigger a check, losing focus
 * triggers validation, and the keyboard's next action or the next button triggers submission.
 * Observers on the view model's outputs show or hide the error, lock input while loading, show
 * toasts, toggle the next button and navigate once a result arrives. The binding exists only
 * between onCreateView and onDestroyView, so every view access goes through a null-safe call. The
 * view model is assigned in onCreate and read from onViewCreated onward.
 */
package com.jallevio.client.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI.setupWithNavController

import com.jallevio.client.AppInitializer
import com.jallevio.client.R

import app.common.AnalyticsProvider
import app.common.AppUtils
import app.common.OptionsMenuFragment

import app.ui.binding.RegisterInputBinding

import app.sync.FetchResult

class RegisterEmailFragment :
    OptionsMenuFragment(),
    View.OnClickListener,
    TextWatcher,
    TextView.OnEditorActionListener,
    View.OnFocusChangeListener {
  /**
   * Cleared in onDestroyView so the fragment keeps no views after its view is destroyed; a
   * callback that arrives later then touches nothing.
   */
  private var binding: RegisterInputBinding? = null
  private lateinit var viewModel: RegistrationEmailViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val activity = activity ?: return
    AppInitializer.instance.tracker.track("EmailInputView", null, null)
    val factory = RegistrationEmailViewModel.Factory(activity.application)
    // Passing this as the owner scopes the view model to this fragment, so it survives
    // configuration changes while the fragment exists.
    viewModel = ViewModelProvider(this, factory).get(RegistrationEmailViewModel::class.java)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = RegisterInputBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val navController = findNavController()
    val appBarConfiguration = AppBarConfiguration(navController.graph)
    binding?.toolbar?.toolbar?.let { setupWithNavController(it, navController, appBarConfiguration) }

    val context = context ?: return

    // The text is set first, then only alpha changes: null fades the error out and non-null fades
    // it in, each over 150 ms, while translationY stays 0.
    viewModel.nextOutputs.errors.observe(viewLifecycleOwner) {
      binding?.errorText?.text = it
      if (it == null) {
        // Hide error message
        binding?.errorText?.let {
          it.animate()
              .alpha(0f)
              .translationY(0f)
              .setDuration(150)
        }
      } else {
        // Show error message
        binding?.errorText?.let {
          it.animate()
              .alpha(1f)
              .translationY(0f)
              .setDuration(150)
        }
      }
    }

    viewModel.songActions.recentSongs.observe(viewLifecycleOwner) {
      // Success and Failure both end loading and re-enable the field, and Loading locks the field;
      // any other result leaves the current state unchanged.
      if (it is FetchResult.Success || it is FetchResult.Failure) {
        setLoading(false)
        binding?.editText?.isEnabled = true
      } else if (it is FetchResult.Loading) {
        setLoading(true)
        binding?.editText?.isEnabled = false
      }
    }

    viewModel.songActions.status.observe(viewLifecycleOwner) {
      // The pair's first and second values become the two toast arguments, in that order.
      AppUtils.postToast(context, it.first, it.second)
    }

    viewModel.nextOutputs.results.observe(viewLifecycleOwner) {
      val params = HashMap<String, String>()
      // The registration-started event is tracked on these two channels before the fragment
      // navigates, once for each result.
      val channels = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
      params["Authenticator"] = "Acme"
      AppInitializer.instance.tracker.trackEvent("User registration started", params, channels)
      // Only a second value of exactly true goes to login, so (x, true) opens login while (x,
      // false) or (x, null) opens password entry. Both directions receive the first value.
      val direction =
          if (it.second != true) RegisterEmailFragmentDirections.toRegisterPasswordFragment(it.first)
          else RegisterEmailFragmentDirections.toLoginFragment(it.first)
      findNavController().navigate(direction)
    }

    // Validity switches the button's background, its enabled state and the icon's visibility
    // together, so the three always agree.
    viewModel.nextOutputs.validity.observe(viewLifecycleOwner) { b ->
      if (b) {
        binding?.btNext?.setBackground(ContextCompat.getDrawable(context,
            R.drawable.rectangle_semantic_positive_button_selector))
        binding?.btNext?.isEnabled = true
        binding?.nextIcon?.visibility = View.VISIBLE
      } else {
        binding?.btNext?.setBackground(ContextCompat.getDrawable(context,
            R.drawable.bg_rectangle_solid_grey80))
        binding?.btNext?.isEnabled = false
        binding?.nextIcon?.visibility = View.GONE
      }
    }

    // Set all the desired values onto their views
    binding?.description?.text = getString(R.string.prompt_registration_email_address_hint)
    binding?.descriptionSecondLine?.visibility = View.GONE
    binding?.editText?.hint = getString(R.string.prompt_registration_email_address)
    binding?.editText?.addTextChangedListener(this)
    binding?.editText?.onFocusChangeListener = this
    binding?.editText?.setInputType(InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    binding?.editText?.setOnEditorActionListener(this)
    binding?.btNext?.setOnClickListener(this)
    // Focus the email field and show the keyboard
    binding?.editText?.requestFocus()
    // The field is focused first because showSoftInput targets the focused view, and SHOW_IMPLICIT
    // asks for the keyboard without forcing it.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(binding?.editText, InputMethodManager.SHOW_IMPLICIT)
  }

  override fun beforeTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) {
  }

  override fun onTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) {
    val context = context ?: return
    // Check the email while typing; reset the error and the button when empty
    val email = binding?.editText?.text.toString()
    // Non-empty text is sent to the view model for checking on every keystroke.
    if (email.isNotEmpty()) {
      viewModel.nextInputs.checkEmail(email)
    } else {
      // Hide error message
      binding?.errorText?.let {
        it.animate()
            .alpha(0f)
            .translationY(0f)
            .setDuration(150)
      }
      // An empty field fades the error and greys the button with a plain color rather than the
      // drawable. The button's enabled state is left to the validity observer.
      binding?.btNext?.setBackgroundColor(ContextCompat.getColor(context, R.color.grey80))
    }
  }

  override fun afterTextChanged(editable: Editable) {
  }

  override fun onEditorAction(
      textView: TextView,
      actionId: Int,
      keyEvent: KeyEvent?
  ): Boolean {
    // Only the next action is consumed; returning false lets any other action fall through to the
    // field's default handling.
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      // Submit the entered email
      val email = binding?.editText?.text.toString()
      viewModel.nextInputs.submitEmail(email)
      return true
    }
    return false
  }

  /**
   * Called when the focus state of a view has changed.
   *
   * @param view     The view whose state has changed.
   * @param hasFocus The new focus state of the view.
   */
  override fun onFocusChange(view: View?, hasFocus: Boolean) {
    // Validation runs only when this field loses focus and holds text, so leaving an empty field
    // shows no error.
    if (!hasFocus && view?.id == binding?.editText?.id &&
        (binding?.editText?.text?.isNotEmpty() == true)) {
      // Validate the email once the field loses focus
      val email = binding?.editText?.text.toString()
      viewModel.nextInputs.validateEmail(email)
    }
  }

  override fun onClick(view: View) {
    // Clicks on any other view are ignored; the button submits exactly as the keyboard's next
    // action does.
    if (view.id == binding?.btNext?.id) {
      // Submit the entered email
      val email = binding?.editText?.text.toString()
      viewModel.nextInputs.submitEmail(email)
    }
  }
}
