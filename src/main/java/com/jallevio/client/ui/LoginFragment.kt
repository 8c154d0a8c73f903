/*
 * Drives a login screen: it collects an email and password, passes them to the view model's login
 * listener, and reacts to the view model's LiveData streams for errors, loading state, toasts and
 * a logged-in user. The loginViewModel is created in onCreate, and onViewCreated then registers
 * the fragment as its own click, text-change and editor-action listener, so those callbacks share
 * it and the nullable binding. Edits restyle the submit button by input length and clear any error
 * state a failed login put on the inputs. A successful login hands the user and any incoming "uri"
 * extra to SplashActivity.
 */
package com.jallevio.client.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.ui.binding.LoginFragmentBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import app.common.AppUtils
import app.common.OptionsMenuFragment
import login.PrefillViewModel
import app.sync.FetchResult

class LoginFragment : OptionsMenuFragment(),
        View.OnClickListener, TextWatcher, TextView.OnEditorActionListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses safe calls, so callbacks
     * that arrive while no view exists do nothing.
     */
    private var binding: LoginFragmentBinding? = null
    private val prefillViewModel: PrefillViewModel by navArgs()

    /**
     * Undoes what the loginError observer sets: editing either field restores the normal
     * background on both inputs and hides both error texts.
     */
    override fun afterTextChanged(s: Editable) {
        val context = context ?: return
        binding?.emailInput?.background = ContextCompat.getDrawable(
            context, R.drawable.list_login_edit_text_background
        )
        binding?.passwordInput?.background = ContextCompat.getDrawable(
            context, R.drawable.list_login_edit_text_background
        )
        binding?.incorrectCredentialsText?.visibility = View.GONE
        binding?.errorText?.visibility = View.GONE
    }

    override fun onClick(v: View) {
        val id = v.id
        if(id == binding?.nextButton?.id) {
            loginViewModel.loginListener.login(binding?.emailInput?.text.toString(),
                    binding?.passwordInput?.text.toString())
        }
        else if (id == binding?.forgotPasswordButton?.id) {
            // Opens the reset page with ACTION_VIEW; when no installed app can handle it, a
            // generic failure toast is shown instead of crashing.
            try {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/uk/login/forgot"))
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                AppUtils.postToast(context, resources.getString(R.string.toast_generic_fail), Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Runs before onViewCreated, so loginViewModel is ready when the observers and listeners are
     * attached there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        AppInitializer.getInstance().trackerfy.trackScreen("LoginView", null, null)
        val viewModelFactory = LoginViewModel.LoginViewModelFactory(activity.application)
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?)
            : Boolean {
        // Only the Done action submits; returning false for other actions leaves them to default
        // handling. Only passwordInput has this listener attached.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginViewModel.loginListener.login(binding?.emailInput?.text.toString(),
                    binding?.passwordInput?.text.toString())
            return true
        }
        return false
    }

    /**
     * Treats the gap between the root view height and the bottom of the visible window frame as
     * the keyboard height. For example, a 2000 px root with r.bottom at 1200 gives 800, above 300,
     * so the submit button is hidden and the scroll view gets a 90 px bottom margin; once the gap
     * shrinks, the button returns and the margin goes back to 0.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        binding?.container?.getWindowVisibleDisplayFrame(r)
        val rootView = binding?.container?.rootView ?: return
        val height = rootView.height
        val heightDiff = height - r.bottom
        // Keyboard is considered open when it covers more than 15% of the screen
        if (heightDiff > height * 0.15) {
            binding?.nextButton?.visibility = View.GONE
            // The cast expects the scroll view's parent to be a CoordinatorLayout; reassigning
            // layoutParams makes the view apply the changed margin.
            val params = binding?.scrollView?.layoutParams as CoordinatorLayout.LayoutParams
            params.bottomMargin = 90
            binding?.scrollView?.layoutParams = params
        } else {
            binding?.nextButton?.visibility = View.VISIBLE
            val params = binding?.scrollView?.layoutParams as CoordinatorLayout.LayoutParams
            params.bottomMargin = 0
            binding?.scrollView?.layoutParams = params
        }
    }

    /**
     * Reads both fields rather than s because the same watcher serves both inputs. With "abc" and
     * "12345" the button gets the positive selector and the icon shows; a four-character password
     * such as "1234" leaves it grey with the icon hidden. Only the look changes; the click
     * listener stays attached.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val context = context ?: return
        val emailInput = binding?.emailInput?.text.toString()
        val passwordInput = binding?.passwordInput?.text.toString()
        if(emailInput.length >= 3 && passwordInput.length > 4) {
            binding?.nextButton?.setBackgroundResource(
                    R.drawable.rectangle_semantic_positive_button_selector)
            binding?.nextIcon?.visibility = View.VISIBLE
            return
        }
        binding?.nextButton?.setBackgroundColor(ContextCompat.getColor(context, R.color.grey80))
        binding?.nextIcon?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The graph's start destination is the only top-level one, there is no drawer layout, and
        // the fallback for Up navigation returns false.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null) { false }
        binding?.toolbar?.toolbar?.setupWithNavController(navController, appBarConfiguration)
        binding?.toolbar?.toolbarTitle?.text = getString(R.string.title_fragment_login)
        // Without a context, none of the observers or listeners below get attached.
        val context = context ?: return

        // The pair's second value picks the error view: true shows the fixed
        // incorrectCredentialsText with clickable links, and false shows the message in errorText.
        // Either way both inputs keep the error background until the next edit.
        loginViewModel.signupListener.loginError().observe(viewLifecycleOwner, { pair ->
            val message = pair.first
            val isSubscription = pair.second
            if (isSubscription) {
                binding?.incorrectCredentialsText?.visibility = View.VISIBLE
                binding?.incorrectCredentialsText?.movementMethod = LinkMovementMethod.getInstance()
                binding?.incorrectCredentialsText?.removeUnderlines()
            } else {
                binding?.errorText?.text = message
                binding?.errorText?.visibility = View.VISIBLE
            }
            binding?.emailInput?.background = ContextCompat.getDrawable(context, R.drawable.list_error_edit_text_background)
            binding?.passwordInput?.background = ContextCompat.getDrawable(context, R.drawable.list_error_edit_text_background)
        })

        // Success and Failure both end loading and re-enable the inputs, while Loading disables
        // them; any other result leaves the screen unchanged.
        loginViewModel.songActions.recentSongs.observe(viewLifecycleOwner, { result ->
            val isDone = result is FetchResult.Success<*> || result is FetchResult.Failure
            if (isDone) {
                setLoading(false)
                binding?.emailInput?.isEnabled = true
                binding?.passwordInput?.isEnabled = true
            } else if (result is FetchResult.Loading) {
                setLoading(true)
                binding?.emailInput?.isEnabled = false
                binding?.passwordInput?.isEnabled = false
            }
        })

        // Forwards the hosting activity's "uri" extra, which may be null, alongside the user; the
        // flags start SplashActivity as a new task and clear activities above an existing
        // instance.
        loginViewModel.signupListener.loggedInUser().observe(viewLifecycleOwner, { userModel ->
            val uri = activity?.intent?.getStringExtra("uri")
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("user", userModel)
            intent.putExtra("uri", uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        })

        // Each status message is a pair of toast text and toast duration.
        loginViewModel.songActions.status.observe(viewLifecycleOwner, { message ->
            AppUtils.postToast(context, message.first, message.second)
        })
        binding?.forgotPasswordButton?.setOnClickListener(this)
        binding?.nextButton?.setOnClickListener(this)
        binding?.emailInput?.addTextChangedListener(this)
        binding?.passwordInput?.addTextChangedListener(this)
        binding?.passwordInput?.setOnEditorActionListener(this)
        // Setting the prefilled email fires the text watcher, so the button style reflects it at
        // once. Focus then moves to the password field, and the keyboard is requested implicitly.
        binding?.emailInput?.text = Editable.Factory.getInstance().newEditable(prefillViewModel.email())
        binding?.passwordInput?.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding?.passwordInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Required by TextWatcher; only onTextChanged and afterTextChanged act on edits.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
}
