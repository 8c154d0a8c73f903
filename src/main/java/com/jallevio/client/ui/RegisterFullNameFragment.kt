/*
 * Collects a full name for one registration step, sends it to the view model's checkName and
 * restyles the input box from the results. Typing calls checkName with false, while a tap on the
 * container or the keyboard's Next action calls it with true. The fragment observes three view
 * model streams (messages, loading state and availability), and an availability emission whose
 * status is true moves on to the next destination with the returned handle. The binding exists
 * only between onCreateView and onDestroyView, so each access goes through safe calls. viewModel
 * is assigned in onCreate and must be set before onViewCreated subscribes to it.
 */
package com.jallevio.client.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.jallevio.client.R
import com.jallevio.client.databinding.RegisterFullNameBinding
import state.LoadingState
import registration.RegisterFullNameFragmentArgs
import registration.RegisterFullNameFragmentDirections
import registration.RegisterFullNameViewModel
import base.BaseFragment

class RegisterFullNameFragment :
    BaseFragment(),
    TextView.OnEditorActionListener,
    View.OnClickListener,
    TextWatcher  {

    /**
     * registrationFlow from these arguments is used twice: it is passed into the view model
     * factory and forwarded unchanged when navigating to the next step.
     */
    private val navArgs: RegisterFullNameFragmentArgs by navArgs()
    private lateinit var viewModel: RegisterFullNameViewModel
    /**
     * Nullable so that the view tree is not held after onDestroyView clears it.
     */
    private var binding: RegisterFullNameBinding? = null

    override fun afterTextChanged(p0: Editable) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * Only the container's id is matched; clicks from any other view do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding?.container?.id -> {
                val value =  binding?.nameInput?.text.toString()
                viewModel.actions.checkName(this,
                    true,
                    value)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            val application = it.application
            val flow = navArgs.registrationFlow
            // The provider is scoped to this fragment, so after a configuration change the
            // existing view model is returned and the factory is not used again.
            viewModel = ViewModelProvider(this, RegisterFullNameViewModel.Factory(application, flow))
                .get(RegisterFullNameViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = RegisterFullNameBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returning true consumes the Next action. Any other action id returns false, so the
     * keyboard's default handling still runs.
     */
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                val value =  binding?.nameInput?.text.toString()
                viewModel.actions.checkName(this,
                    true,
                    value)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Non-empty text triggers a check with false. Empty text skips the view model entirely and
     * resets the box locally: the validation text fades to alpha 0 over 150 ms, the background
     * returns to dark gray and the clear icon is hidden.
     */
    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // Returns without doing anything once the fragment is detached, because the color lookup
        // below needs a context.
        val c = context ?: return
        val value =  binding?.nameInput?.text.toString()
        if (value.isNotEmpty()) {
            viewModel.actions.checkName(this, false, value)
        } else {
            binding?.validationText?.animate()?.alpha(0f)?.translationY(0F)?.setDuration(150)
            binding?.container?.setBackgroundColor(
                ContextCompat.getColor(c, R.color.singa_dark_gray)
            )
            binding?.clearIcon?.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()
        binding?.toolbarLayout?.toolbar?.let {
            NavigationUI.setupWithNavController(it, navController, appBarConfiguration)
        }
        binding?.toolbarLayout?.title?.text = getString(R.string.generic_create_account)
        val c = context ?: return
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.message.observe(viewLifecycleOwner) {
            showErrorMessage(c, it)
        }
        // The input is disabled while loading so the text cannot change during a check. Success
        // and Error both re-enable it, and any other state is ignored.
        viewModel.loading.state.observe(viewLifecycleOwner) {
            when  {
                it is LoadingState.Success -> {
                    setLoading(false)
                    binding?.nameInput?.isEnabled = true
                }
                it is LoadingState.Error -> {
                    setLoading(false)
                    binding?.nameInput?.isEnabled = true
                }
                it is LoadingState.Loading -> {
                    setLoading(true)
                    binding?.nameInput?.isEnabled = false
                }
            }
        }
        // Each emission applies the positive style, shows the clear icon and hides the validation
        // text, whatever the status. Only a true status navigates, carrying the handle.
        viewModel.state.availability.observe(viewLifecycleOwner) { pair ->
            val (status, handle) = pair
            binding?.container?.setBackgroundResource(R.drawable.rectangle_semantic_positive_button_selector)
            binding?.validationText?.animate()?.alpha(0f)?.translationY(0F)?.setDuration(150)
            binding?.clearIcon?.isVisible = true
            if (status) {
                val args = RegisterFullNameFragmentDirections.actionRegisterFullNameToNext(
                    navArgs.registrationFlow, handle
                )
                findNavController().navigate(args)
            }
        }
        binding?.hintText?.text = getString(R.string.prompt_registration_full_name_hint)
        binding?.hintAdditionalText?.text =
            getString(R.string.prompt_registration_full_name_hint_additional)
        binding?.nameInput?.addTextChangedListener(this)
        binding?.nameInput?.requestFocus()
        // Asked right after requestFocus so the keyboard opens on the name field. SHOW_IMPLICIT
        // leaves the system free to decline.
        val inputMethodManager = c.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        inputMethodManager.showSoftInput(binding?.nameInput, InputMethodManager.SHOW_IMPLICIT)
        binding?.container?.setOnClickListener(this)
        binding?.nameInput?.hint = getString(R.string.prompt_registration_full_name)
        binding?.nameInput?.addTextChangedListener(this)
        binding?.nameInput?.setOnEditorActionListener(this)
    }

    /**
     * Reverses the positive styling from the availability observer: it hides the clear icon, sets
     * a gray background and fades the message in to alpha 1 over 150 ms.
     */
    private fun showErrorMessage(context: Context, message: String?) {
        binding?.clearIcon?.isVisible = false
        binding?.container?.setBackgroundColor(
            ContextCompat.getColor(context, R.color.singa_dark_gray)
        )
        binding?.validationText?.text = message
        binding?.validationText?.animate()?.alpha(1f)?.translationY(0f)?.setDuration(150)
    }
}
