/*
 * Lets the user edit a playlist's title and submit the new name through a view model built for the
 * playlist id from the navigation arguments. onCreate builds the view model before any view
 * exists, and onViewCreated wires the toolbar, the listeners and the LiveData observers that fill
 * in the current title, toggle loading, show or clear an error state and navigate up once a rename
 * is reported. Typing enables or disables Done by length, and both Done and the keyboard's done
 * action go through submitRename, which locks the inputs until the view model answers. The binding
 * exists only between onCreateView and onDestroyView, so every use of it is null-safe.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.common.OptionsMenuFragment
import app.model.PlaylistEntity
import app.sync.FetchResult
import app.ui.PlaylistRenameFragmentArgs
import app.ui.binding.PlaylistConfirmationBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication

class PlaylistRenameFragment : OptionsMenuFragment(), View.OnClickListener,
    TextWatcher,
    TextView.OnEditorActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var binding: PlaylistConfirmationBinding? = null
    private lateinit var viewModel: PlaylistDetailViewModel
    /**
     * Read lazily from the fragment's arguments; its playlistId selects which playlist the view
     * model loads and renames.
     */
    private val args: PlaylistRenameFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PlaylistConfirmationBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is only assigned when an activity is attached at this point.
        val activityContext = activity ?: return
        AppInitializer.getInstance().trackerfy.trackScreen("PlaylistRenameView", null, null)

        val viewModelFactory = PlaylistDetailViewModel.PlaylistDetailViewModelFactory(
            activityContext.application,
            args.playlistId
        )
        // Scoped to this fragment, so the same instance is returned across configuration changes
        // while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[PlaylistDetailViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // The fallback returns false, so an up action the controller cannot handle is simply not
        // handled.
        val appBarConfiguration = AppBarConfiguration(
            navController.graph,
            fallbackOnNavigateUpListener = { false }
        )
        binding?.toolbarInclude?.toolbar?.setupWithNavController(navController, appBarConfiguration)
        binding?.toolbarInclude?.txtToolbarTitle?.text = getString(R.string.action_generic_rename)

        binding?.toolbarInclude?.btDone?.setOnClickListener(this)
        binding?.editText?.addTextChangedListener(this)
        binding?.editText?.setOnEditorActionListener(this)
        // A zero-duration jump moves the hint 10 px down, the same resting offset that
        // onTextChanged animates to for an empty field.
        binding?.hintText?.animate()?.translationY(10F)?.duration = 0

        // Only Loading turns the loading state on; Success and Failure both turn it off, and other
        // results are ignored.
        viewModel.songActions.recentSongs.observe(viewLifecycleOwner, Observer {
            when (it) {
                is FetchResult.Success -> {
                    setLoading(false)
                }
                is FetchResult.Failure -> {
                    setLoading(false)
                }
                is FetchResult.Loading -> {
                    setLoading(true)
                }
                else -> Unit
            }
        })

        // Fill the field with the playlist's current title
        viewModel.detailDelegate.playlist().observe(viewLifecycleOwner, Observer { playlistDb ->
            applyRenamedText(playlistDb)
        })

        // onSuccess callback - close the screen
        viewModel.detailDelegate.renamed().observe(viewLifecycleOwner, Observer {
            // Goes through the activity's navigation host found by id, not through this fragment's
            // own controller.
            val navHostFragment =
                activity?.supportFragmentManager?.findFragmentById(R.id.navHostFragment) as NavHostFragment
            NavHostFragment.findNavController(navHostFragment).navigateUp()
        })

        // onError callback
        viewModel.detailDelegate.error().observe(viewLifecycleOwner, Observer {
            // On error the field is re-enabled because submitRename disabled it; Done stays
            // disabled until an edit runs onTextChanged again.
            if (it) {
                binding?.errorText?.visibility = VISIBLE
                binding?.divider?.setBackgroundColor(
                    ContextCompat.getColor(
                        SingaApplication.getInstance(),
                        R.color.singa_primary
                    )
                )
                binding?.editText?.isEnabled = true
            } else {
                binding?.errorText?.visibility = GONE
                binding?.divider?.setBackgroundColor(
                    ContextCompat.getColor(
                        SingaApplication.getInstance(),
                        R.color.grey80
                    )
                )
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // With no binding this branch value is null and matches no view id, so the click does
            // nothing.
            binding?.toolbarInclude?.btDone?.id -> {
                submitRename()
            }
        }
    }

    private fun submitRename() {
        val context = context ?: return
        // The button and field are locked before the request so a second tap or edit cannot send
        // another rename while this one runs.
        binding?.toolbarInclude?.btDone?.isEnabled = false
        binding?.toolbarInclude?.btDone?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.grey80
            )
        )
        binding?.editText?.isEnabled = false

        viewModel.renameDelegate.rename(binding?.editText?.text.toString())
    }

    private fun applyRenamedText(playlist: PlaylistEntity?) {
        if (playlist == null) return
        val editText = binding?.editText ?: return
        val currentText = editText.text ?: return
        // The cursor position is read after setText replaces the content, so it lands at the end
        // of the new title.
        binding?.editText?.setText(playlist.title)
        val cursorLocation = editText.text?.length ?: 0
        binding?.editText?.setSelection(cursorLocation)
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val context = context ?: return

        // Read from the field rather than from s; both hold the same content after the change.
        val textSize = binding?.editText?.text?.length ?: 0

        val error: View? = binding?.errorText
        // Any edit hides a visible error and restores the neutral divider colour.
        if (error?.visibility == VISIBLE) {
            error.visibility = GONE
            binding?.divider?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey80
                )
            )
        }

        val btDone = binding?.toolbarInclude?.btDone
        // Example: 0 characters disables Done and fades the hint out and down; 12 characters
        // enables Done and brings the hint back; 256 characters disables Done but leaves the hint
        // where it is.
        if (textSize in 1..255) {
            btDone?.isEnabled = true
            btDone?.setColorFilter(ContextCompat.getColor(context, R.color.white))
            binding?.hintText?.animate()?.alpha(1F)?.translationY(0F)?.duration = 150
        } else if (textSize > 255) {
            btDone?.isEnabled = false
            btDone?.setColorFilter(ContextCompat.getColor(context, R.color.grey80))
        } else {
            btDone?.isEnabled = false
            btDone?.setColorFilter(ContextCompat.getColor(context, R.color.grey80))
            binding?.hintText?.animate()?.alpha(0F)?.translationY(10F)?.duration = 150
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true for the done action even when the length is out of range, so that press is
        // consumed without submitting; other actions return false.
        val enter: Boolean = actionId == EditorInfo.IME_ACTION_DONE
        if (enter && (binding?.editText?.text?.length ?: 0) in 1..255) {
            submitRename()
        }

        return enter
    }

    /**
     * Required by TextWatcher; all the work happens in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen pauses so it does not stay open over whatever comes
        // next.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.editText?.windowToken, 0)
    }
}
