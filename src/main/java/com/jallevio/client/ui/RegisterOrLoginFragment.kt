/*
 * Shows a screen that works either as account registration or as login, chosen by the
 * isRegistration navigation argument. The arguments pick the title, button texts and whether the
 * terms notice appears. LiveData from RegisterOrLoginViewModel drives toasts, the progress
 * indicator and, once a signed-in user arrives, the launch of SplashActivity. Clicks start
 * Facebook login, whose result comes back through onActivityResult to the view model's callback
 * manager, or navigate to the email form, or open the terms link. Leaving the fragment for good
 * clears the shared login session.
 */
package com.jallevio.client.ui

import ah.RequestState
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import bh.SongRequestDraft
import com.facebook.login.LoginManager
import com.jallevio.client.util.ViewUtils
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import eg.AppConstants
import eg.AppViewModels
import fg.FragmentRegisterOrLoginBinding
import ng.RegisterOrLoginFragmentArgs
import ng.RegisterOrLoginFragmentDirections
import ng.RegisterOrLoginViewModel
import ug.BaseFragment

class RegisterOrLoginFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: RegisterOrLoginViewModel

    /**
     * Read from the fragment's arguments on first access. If the fragment has no arguments bundle,
     * FragmentArgumentsProvider throws IllegalStateException.
     */
    private val loginViewModelLazy: RegisterOrLoginFragmentArgs by NavArgsLazy(
        RegisterOrLoginFragmentArgs::class,
        FragmentArgumentsProvider(this)
    )
    private val loginViewModel: RegisterOrLoginFragmentArgs get() = loginViewModelLazy

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through safe calls.
     */
    private var _binding: FragmentRegisterOrLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        val factory = RegisterOrLoginViewModel.Factory(activity.application)
        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change.
        viewModel = ViewModelProvider(this, factory)[RegisterOrLoginViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRegisterOrLoginBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroy() {
        // Runs in onDestroy rather than onDestroyView, so the session survives view recreation but
        // not removal of the fragment.
        AppViewModels.get().loginSession().clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so it is not held after the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return

        val navController = findNavController()
        val topLevelDestinations = navController.graph
        val internal = ConstantFalseProvider
        // Built from the navigation graph. The fallback listener reports navigate-up as not
        // handled when the controller itself cannot go up.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { internal() }
            .build()

        // Without a toolbar, the rest of the setup returns early, including observers and click
        // listeners.
        val toolbar = _binding?.toolbarLayout?.toolbar ?: return
        _binding?.toolbarLayout?.collapsingToolbar?.let { collapsingToolbar ->
            NavigationUI.setupWithNavController(collapsingToolbar, toolbar, navController, appBarConfiguration)
        }

        // Observers follow the view lifecycle, so they stop when the view is destroyed even though
        // the view model lives on.
        viewModel.status.messages.observe(viewLifecycleOwner) { message -> showMessage(context, message) }
        viewModel.status.requestState.observe(viewLifecycleOwner) { state -> handleLoadingState(state) }
        viewModel.accountRepository.signedInUser.observe(viewLifecycleOwner) { user -> launchSplashWithUser(context, user) }

        // This one flag picks each text below and whether the terms button is shown.
        val isRegistration = loginViewModel.isRegistration

        _binding?.textTitle?.setText(
            getString(
                if (isRegistration)
                    com.jallevio.client.R.string.prompt_registration_create_account
                else
                    com.jallevio.client.R.string.title_fragment_login
            )
        )
        _binding?.textFacebook?.setText(
            getString(
                if (isRegistration)
                    com.jallevio.client.R.string.action_registration_facebook
                else
                    com.jallevio.client.R.string.action_login_facebook
            )
        )
        _binding?.buttonEmail?.setText(
            getString(
                if (isRegistration)
                    com.jallevio.client.R.string.action_registration_with_email
                else
                    com.jallevio.client.R.string.action_login_with_email
            )
        )

        _binding?.buttonTerms?.visibility = if (isRegistration) View.VISIBLE else View.GONE

        // The HTML notice is only set when the button is visible, which means registration mode.
        val text = _binding?.buttonTerms
        if (text != null && text.visibility == View.VISIBLE) {
            val notice = context.resources.getString(com.jallevio.client.R.string.notice_registeration_terms_agreement)
            val spanned = ViewUtils.fromHtml(notice)
            text.text = spanned
        }

        _binding?.buttonEmail?.setOnClickListener(this)
        _binding?.buttonFacebook?.setOnClickListener(this)
        _binding?.buttonTerms?.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the Facebook callback manager consume the login result. If the view model has no
        // callback manager, the result is ignored.
        viewModel.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        // Matches by view id. When the binding is null, every comparison is against null and no
        // branch runs.
        if (v.id == _binding?.buttonFacebook?.id) {
            // Permissions come from AppConstants. The outcome returns through onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this, listOf(*AppConstants.FACEBOOK_PERMISSIONS))
        } else if (v.id == _binding?.buttonEmail?.id) {
            val direction = when {
                // The same email button leads to the registration form or to the login form.
                loginViewModel.isRegistration -> RegisterOrLoginFragmentDirections.actionToRegistration()
                else -> RegisterOrLoginFragmentDirections.actionToLogin()
            }
            findNavController().navigate(direction)
        } else if (v.id == _binding?.buttonTerms?.id) {
            // The link is opened only if the fragment is still attached to an activity when the
            // url arrives.
            requestLink { url ->
                activity?.let { activity ->
                    viewModel.linkHandler.open(activity, url, findNavController())
                }
            }
        }
    }

    /**
     * The pair's first value is the toast text. The second is passed as the int argument of
     * showToast.
     */
    private fun showMessage(context: Context, message: Pair<String, Int>) {
        ViewUtils.showToast(context, message.first, message.second)
    }

    // Shows the progress indicator only while a request is running.
    private fun handleLoadingState(state: RequestState) {
        // Any other state leaves the current loading indicator unchanged.
        if (state is RequestState.Success || state is RequestState.Error) {
            setLoading(false)
        } else if (state is RequestState.Loading) {
            setLoading(true)
        }
    }

    private fun launchSplashWithUser(context: Context, user: SongRequestDraft) {
        // Carries the host activity's "uri" extra, which may be null, over to SplashActivity
        // together with the user.
        val uri: String? = activity?.intent?.getStringExtra("uri")
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("user", user)
        intent.putExtra("uri", uri)
        intent.addFlags(67108864)
        intent.addFlags(268435456)
        startActivity(intent)
    }

    /**
     * Used as the fallback navigate-up listener. It always returns false.
     */
    private object ConstantFalseProvider : () -> Boolean {
        override fun invoke() = false
    }

    /**
     * Supplies the arguments bundle to NavArgsLazy each time the arguments are resolved.
     */
    private class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
