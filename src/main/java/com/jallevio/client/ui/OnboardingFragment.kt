/*
 * Shows the onboarding screen, where a user picks Google, Facebook or email sign-up or opens the
 * legal menu, and leaves for SplashActivity once a user state is emitted. onCreate builds the
 * AuthViewModel that the Google result callback, the click handler and the view observers all use,
 * so it must run before any of them. Button clicks go to the view model's auth actions or to
 * navigation, and the Google result comes back through the registered launcher. onViewCreated
 * links the view model's LiveData to toasts, the loading indicator and the hand-off to
 * SplashActivity.
 */
package com.jallevio.client.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.common.AppUtils
import app.common.OptionsMenuFragment
import app.common.MenuAction
import app.model.UserEntity2
import app.sync.FetchResult
import app.ui.binding.OnboardingBinding
import com.facebook.login.LoginManager
import app.common.Constants
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationException
import androidx.navigation.fragment.findNavController

class OnboardingFragment : OptionsMenuFragment(), View.OnClickListener {

    /**
     * Assigned in onCreate; being lateinit, every later use depends on that assignment having
     * happened.
     */
    private lateinit var viewModel: AuthViewModel

    // Receives the result of the Google sign-in flow
    private val googleSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            val data = result.data
            if (data != null) {
                val authorizationResponse = AuthorizationResponse.fromIntent(data)
                AuthorizationException.fromIntent(data)
                // Only a non-null response is passed on, with the host activity; a missing
                // response and missing result data both show the same failure toast.
                if (authorizationResponse != null) {
                    activity?.let { viewModel.authActions.handleGoogleResponse(it, authorizationResponse) }
                } else {
                    viewModel.authActions.showToast(R.string.toast_google_auth_failed)
                }
            } else {
                data?.let { AuthorizationException.fromIntent(it) }
                viewModel.authActions.showToast(R.string.toast_google_auth_failed)
            }
        }
    /**
     * Lives only between onCreateView and onDestroyView, so every access is null-safe.
     */
    private var binding: OnboardingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            OnboardingBinding.inflate(inflater, container, false)
        return binding?.outerLayout
    }

    override fun onClick(view: View) {
        // Each branch matches the clicked view's id against one button; all four buttons get this
        // listener in onViewCreated.
        if (binding?.btGoogle != null && view.id == binding!!.btGoogle.id) {
            activity?.let { viewModel.authActions.startGoogleSignIn(it, googleSignInLauncher) }
        } else if (binding?.btFacebook != null && view.id == binding!!.btFacebook.id) {
            // Facebook login starts only when repository2 is non-null; otherwise the click does
            // nothing.
            viewModel.repository2?.let {
                LoginManager.getInstance()
                    .logIn(this, it, listOf(*Constants.FACEBOOK_PERMISSIONS))
            }
        } else if (binding?.btSignWithSinga != null && view.id == binding!!.btSignWithSinga.id) {
            val action =
                OnboardingFragmentDirections.actionToRegisterEmail()
            findNavController().navigate(action)
        } else if (binding?.btTermsAndConditions != null && view.id == binding!!.btTermsAndConditions.id) {

            // The MenuAction picked from the legal menu goes to the navigator along with the host
            // activity and this fragment's nav controller.
            showLegalMenu { song: MenuAction ->
                activity?.let {
                    viewModel.navigator.showInActivity(
                        it,
                        song,
                        findNavController()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // Logged in onCreate, so once per fragment creation rather than on each view recreation.
        AppInitializer.getInstance().analytics.trackEvent("IntroView", null, null)
        val factory = AuthViewModel.ViewModelFactory(activity.application)
        viewModel = ViewModelProvider(this, factory)[AuthViewModel::class.java]
    }

    override fun onDestroy() {
        AppInitializer.getInstance().analytics.flush2()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        // Observers use viewLifecycleOwner so they detach when the view is destroyed; each status
        // pair supplies the two toast arguments.
        viewModel.uiState.status.observe(viewLifecycleOwner, Observer {
            AppUtils.postToast(context, it.first, it.second)
        })
        viewModel.uiState.getRecentSongs()
            .observe(viewLifecycleOwner, Observer { result: FetchResult<*>? ->
                if (result is FetchResult.Success || result is FetchResult.Failure) {
                    setLoading(false)
                } else if (result is FetchResult.Loading) {
                    setLoading(true)
                }
            })
        // Every emission, including a null user, starts SplashActivity and forwards the "uri"
        // extra from the launching intent.
        viewModel.userSession.userState.observe(viewLifecycleOwner, Observer { user: UserEntity2? ->
            val uri = activity?.intent?.getStringExtra("uri")
            val intent = Intent(context, SplashActivity::class.java).apply {
                putExtra("user", user)
                putExtra("uri", uri)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(intent)
        })
        // The terms string holds HTML markup, so it is rendered through fromHtml rather than set
        // as plain text.
        binding?.btTermsAndConditions?.text = AppUtils.fromHtml(context.resources.getString(R.string.notice_registeration_terms_agreement))
        binding?.btTermsAndConditions?.setOnClickListener(this)
        binding?.btGoogle?.setOnClickListener(this)
        binding?.btSignWithSinga?.setOnClickListener(this)
        binding?.btFacebook?.setOnClickListener(this)

    }

}
