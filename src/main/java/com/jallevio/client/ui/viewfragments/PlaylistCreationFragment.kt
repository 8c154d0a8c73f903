/*
 * Lets the user type a name for a new playlist and submit it through CreatePlaylistViewModel,
 * optionally seeded with song ids from the navigation arguments. onCreate builds the view model
 * with those ids. onViewCreated wires the toolbar, focuses the text field, opens the keyboard and
 * subscribes to the view model's navigation, loading and status streams. Each edit runs
 * onTextChanged, which enables or disables the done button and moves the hint. The done button and
 * the keyboard's done action both go through submitIfValid, and when the view model signals
 * navigation, navigateAfterCreate leaves this screen.
 */
package com.jallevio.client.ui.viewfragments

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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.common.AppUtils
import app.common.NavigateBackEvent
import app.common.OptionsMenuFragment
import app.ui.PlaylistCreationFragmentArgs
import app.ui.binding.PlaylistConfirmationBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

class PlaylistCreationFragment : OptionsMenuFragment(), View.OnClickListener, TextWatcher,
    TextView.OnEditorActionListener {

    /**
     * Assigned in onCreate, and onViewCreated reads it, so onCreate must have completed first.
     */
    private lateinit var viewModel: CreatePlaylistViewModel
    private val navArgs: PlaylistCreationFragmentArgs by navArgs()
    /**
     * Nullable because the view exists only between onCreateView and onDestroyView. Every access
     * uses safe calls, so callbacks arriving after the view is gone do nothing.
     */
    private var binding: PlaylistConfirmationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity nothing below runs, and viewModel stays unset.
        val activity = activity ?: return

        AppInitializer.getInstance().trackerfy.screenView("PlaylistCreationView", null, null)

        // The song ids are collected into a new ArrayList for the factory, or passed as null when
        // the argument holds none.
        val viewModelFactory = CreatePlaylistViewModel.CreatePlaylistViewModelFactory(
            activity.application,
            navArgs.songIds?.toCollection(ArrayList())
        )
        // A ViewModelProvider scoped to this fragment returns the existing instance after a
        // configuration change, so the factory only builds one the first time.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(CreatePlaylistViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlaylistConfirmationBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        // Up navigation is configured from the graph's top-level destinations.
        binding?.toolbarInclude?.toolbar?.apply {
            setupWithNavController(navController, appBarConfiguration)
        }

        binding?.toolbarInclude?.txtToolbarTitle?.text = getString(R.string.action_singlist_new)
        val activity = activity ?: return
        binding?.toolbarInclude?.btDone?.setOnClickListener(this)
        // Starts disabled because the field is empty, and onTextChanged enables it once text
        // exists.
        binding?.toolbarInclude?.btDone?.isEnabled = false
        // The hint starts 10 pixels lower with no animation, and onTextChanged slides it back to 0
        // when text appears.
        binding?.hintText
            ?.animate()
            ?.translationY(10f)
            ?.setDuration(0)
        binding?.editText?.addTextChangedListener(this)
        binding?.editText?.setOnEditorActionListener(this)
        binding?.editText?.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            // The keyboard is requested right after focusing the field so typing can begin
            // immediately, and onPause hides it again.
            showSoftInput(binding?.editText, 0)
            toggleSoftInput(2, 1)
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // matching the binding's lifetime.
        viewModel.songDelegate.navigation.observe(viewLifecycleOwner, Observer { event ->
            navigateAfterCreate(activity, event)
        })
        viewModel.songDelegate.isLoading.observe(
            viewLifecycleOwner, Observer { isLoading ->
                setLoading(isLoading)
            }
        )
        // Each status is a pair whose first and second values go straight to AppUtils.postToast.
        viewModel.getStatus().observe(
            viewLifecycleOwner,
            Observer { message ->
                AppUtils.postToast(context, message.first, message.second)
            }
        )
    }

    /**
     * If the previous screen is addToPlaylistFragment, it is popped inclusively as well. For
     * example, with the stack A, addToPlaylist, this screen, A ends up on top. Otherwise the code
     * just navigates up one level.
     */
    private fun navigateAfterCreate(activity: FragmentActivity, event: NavigateBackEvent) {
        val supportFragmentManager = activity.supportFragmentManager
        // The cast requires the activity to host a NavHostFragment under navHostFragment and
        // throws if that fragment is absent.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = NavHostFragment.findNavController(fragment)
        val previousBackStackEntry = navController.previousBackStackEntry
        var destination: NavDestination? = null
        if (previousBackStackEntry != null) {
            destination = previousBackStackEntry.destination
        }
        if (previousBackStackEntry != null && destination != null && destination.id == R.id.addToPlaylistFragment) {
            navController.popBackStack(previousBackStackEntry.destination.id, true)
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Only names of 1 to 254 characters start creation, so an empty field or a 300-character name
     * does nothing. The button and field are disabled before the request so a second tap or done
     * key cannot send a duplicate, and nothing in this class re-enables them.
     */
    private fun submitIfValid() {
        val ctx = context ?: return

        val text = binding?.editText?.text ?: return
        val contentLength = text.length
        if (contentLength in 1..254) {
            binding?.toolbarInclude?.btDone?.isEnabled = false
            binding?.toolbarInclude?.btDone?.setBackgroundColor(
                ContextCompat.getColor(ctx, R.color.grey80)
            )
            binding?.editText?.isEnabled = false
            viewModel.createDelegate.createPlaylist(text.toString())
        }
    }

    override fun onClick(v: View) {
        val done = binding?.toolbarInclude?.btDone
        when (v.id) {
            // Only a click on the done button's id submits; other views fall through.
            done?.id -> submitIfValid()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit hides a visible error message and resets the divider colour.
        if (binding?.errorText?.visibility == View.VISIBLE) {
            binding?.errorText?.visibility = View.GONE
            binding?.divider?.setBackgroundColor(
                ContextCompat.getColor(SingaApplication.getInstance(), R.color.grey80)
            )
        }
        val text = binding?.editText?.text ?: return
        val contentLength = text.length
        val ctx = context ?: return

        // A length of 1 to 255 enables done and shows the hint. Over 255 disables done and leaves
        // the hint as it is. A length of 0 disables done and fades the hint out while sliding it
        // down. For example, deleting the last character gives length 0, so the hint returns to
        // alpha 0 and a 10-pixel offset.
        when (contentLength) {
            in 1..255 -> {
                binding?.toolbarInclude?.btDone?.isEnabled = true
                binding?.toolbarInclude?.btDone?.setColorFilter(
                    ContextCompat.getColor(ctx, R.color.white)
                )
                binding?.hintText
                    ?.animate()
                    ?.alpha(1f)
                    ?.translationY(0f)
                    ?.setDuration(150)
            }
            else -> {
                when {
                    contentLength > 255 -> {
                        binding?.toolbarInclude?.btDone?.isEnabled = false
                        binding?.toolbarInclude?.btDone?.setColorFilter(
                            ContextCompat.getColor(ctx, R.color.grey80)
                        )
                    }
                    else -> {
                        binding?.toolbarInclude?.btDone?.isEnabled = false
                        binding?.toolbarInclude?.btDone?.setColorFilter(
                            ContextCompat.getColor(ctx, R.color.grey80)
                        )
                        binding?.hintText
                            ?.animate()
                            ?.alpha(0f)
                            ?.translationY(10f)
                            ?.setDuration(150)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) = Unit

    /**
     * Returning true for done marks the action as consumed, while other actions return false so
     * default handling continues.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                submitIfValid()
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        val activity = activity ?: return
        val inputMethodManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Hides the keyboard each time the fragment pauses, using the text field's window token.
        inputMethodManager.hideSoftInputFromWindow(binding?.editText?.windowToken, 0)
    }

}
