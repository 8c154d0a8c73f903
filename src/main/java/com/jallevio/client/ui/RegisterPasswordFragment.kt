/*
 * Collects a password for the email passed in navigation arguments, sends each edit and each
 * submit to a password view model, and reacts to the LiveData streams it exposes. onCreate builds
 * the view model with a factory keyed on that email, so it runs before onViewCreated registers the
 * observers. Typing calls submitPassword with false, while the button and the keyboard's next
 * action call it with true. A results pair whose first value is true triggers signUp, and the
 * error, loading and navigation streams then restyle the button, lock the field, open login or
 * restart SplashActivity.
 */
package com.jallevio.client.ui

import android.content.Context
import android.content.Intent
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
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import app.common.AppUtils
import app.common.OptionsMenuFragment
import app.ui.binding.RegisterInputBinding
import registration.RegistrationArgs
import app.sync.FetchResult

/**
 * A single-screen input mechanism to extract the password attached to the current email address.
 */
class RegisterPasswordFragment : OptionsMenuFragment(), TextView.OnEditorActionListener,
    View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    lateinit var viewModel: RegistrationPasswordViewModel

    private val argsViewModel: RegistrationArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses safe calls and
     * becomes a no-op while no view exists.
     */
    private var binding: RegisterInputBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RegisterInputBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(widget: View?) {
        when (widget?.id) {
            // The true flag marks an explicit submit, unlike the false passed on every keystroke
            // in onTextChanged.
            binding?.btNext?.id -> viewModel.passwordInputs.submitPassword(true, binding?.editText?.text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no attached activity this returns before viewModel is assigned.
        val activity = activity ?: return
        AppInitializer.instance().trackerfy.trackView("RegistrationView", null, null)
        // The email from the navigation arguments goes into the factory, and ViewModelProvider
        // scoped to this fragment returns the same instance across configuration changes.
        val factory = RegistrationPasswordViewModel.Factory(activity.application, argsViewModel.email)
        viewModel = ViewModelProvider(this, factory).get(RegistrationPasswordViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val graph = navController.graph
        val appBarConfiguration = AppBarConfiguration(graph)

        binding?.toolbar?.toolbar?.setupWithNavController(navController, appBarConfiguration)
        binding?.toolbar?.toolbarTitle?.text = resources.getString(R.string.generic_create_account)
        binding?.nextText?.text = resources.getString(R.string.action_registration_finish)

        // No context? Cancel operation on the UI level.
        val context = context ?: return
        // An error greys the button, hides its icon and fades the message in over 150 ms; the
        // results observer below reverses this.
        viewModel.registrationInputs.errorResults.observe(viewLifecycleOwner) {

            binding?.btNext?.setBackgroundColor(ContextCompat.getColor(context, R.color.grey80))
            binding?.nextIcon?.visibility = View.GONE
            binding?.errorText?.text = it
            binding?.errorText?.animate()?.alpha(1f)?.translationY(0f)?.setDuration(150)
        }


        // Success and Failure both end the loading state; any other result type leaves it
        // unchanged.
        viewModel.songActions.recentSongs.observe(viewLifecycleOwner, { result ->
            when (result) {
                is FetchResult.Success, is FetchResult.Failure -> {
                    setLoading(false)
                }
                is FetchResult.Loading -> {
                    setLoading(true)
                }
                else -> {}
            }
        })

        viewModel.songActions.status.observe(viewLifecycleOwner, {
            // Forwards both values of the status pair to AppUtils.postToast.
            AppUtils.postToast(context, it.first, it.second)
        })

        // While loading, the field is disabled so the text cannot change during the request.
        viewModel.registrationInputs.isLoading.observe(viewLifecycleOwner, { result ->
            if (!result) {
                setLoading(false)
                binding?.editText?.isEnabled = true
            } else {
                setLoading(true)
                binding?.editText?.isEnabled = false
            }
        })

        viewModel.registrationInputs.next.observe(viewLifecycleOwner, {
            // Moves to the login screen with the same email that started registration.
            val directions = RegistrationFragmentDirections.actionRegisterPasswordFragmentToLoginFragment(argsViewModel.email)
            findNavController().navigate(directions)
        })

        viewModel.registrationInputs.profile.observe(viewLifecycleOwner, {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TOP with NEW_TASK starts SplashActivity fresh, and the "uri" extra from the
            // hosting activity's intent is passed on, or null if that intent has none.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("uri", this.activity?.intent?.getStringExtra("uri"))
            startActivity(intent)
        })

        viewModel.registrationInputs.results.observe(viewLifecycleOwner, { credentials ->
            val verification = credentials.first
            val password = credentials.second

            // The positive styling and error fade-out run for every result, but only a true first
            // value goes on to signUp with the second value.
            binding?.btNext?.setBackgroundResource(R.drawable.rectangle_semantic_positive_button_selector)
            binding?.nextIcon?.visibility = View.VISIBLE
            binding?.errorText?.animate()?.alpha(0f)?.translationY(0f)?.setDuration(150)

            if (verification) {
                viewModel.passwordInputs.signUp(password)
            }
        })

        binding?.inputHint?.text = getString(R.string.prompt_registration_password_hint)

        binding?.descriptionSecondLine?.visibility = View.GONE
        binding?.editText?.addTextChangedListener(this)
        binding?.editText?.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding?.editText, InputMethodManager.SHOW_IMPLICIT)
        binding?.btNext?.setOnClickListener(this)

        binding?.editText?.hint = resources.getString(R.string.prompt_registration_password)
        // The password variation masks the typed characters.
        binding?.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding?.editText?.setOnEditorActionListener(this)

        binding?.description?.visibility = View.VISIBLE
        binding?.description?.text = getString(R.string.notice_registration_hint)
        binding?.editText?.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Validates only when the password field itself loses focus while holding text; an empty
        // field is skipped.
        if (!hasFocus && v?.id == binding?.editText?.id && binding?.editText?.text?.isNotEmpty() == true) {
            viewModel.passwordInputs.validatePassword(binding?.editText?.text.toString())
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Every change to non-empty text revalidates without submitting; clearing the field instead
     * resets the grey button and hides the error without calling the view model.
     */
    override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {
        val context = context ?: return

        if (binding?.editText?.text.toString().isNotEmpty()) {
            viewModel.passwordInputs.submitPassword(
                false,
                binding?.editText?.text.toString()
            )
        } else {
            binding?.errorText?.animate()?.alpha(0f)?.translationY(0f)?.setDuration(150)
            binding?.btNext?.setBackgroundColor(ContextCompat.getColor(context, R.color.grey80))
            binding?.nextIcon?.visibility = View.GONE
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            // Only IME_ACTION_NEXT is consumed; returning false for other actions leaves them to
            // the default editor handling.
            EditorInfo.IME_ACTION_NEXT -> {
                viewModel.passwordInputs.submitPassword(true, binding?.editText?.text.toString())
                true
            }
            else -> false
        }
    }

}
