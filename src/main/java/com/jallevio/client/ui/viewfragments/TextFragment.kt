/*
 * Shows a screen built from a title and a description passed as navigation arguments. onCreate
 * records a screen view and creates the view model from those arguments; onCreateView inflates the
 * binding and onDestroyView clears it. onViewCreated links the collapsing toolbar to navigation
 * and copies the view model's two values into the views.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.jallevio.client.AppInitializer
import app.common.OptionsMenuFragment
import app.ui.binding.TextFragmentBinding
import app.ui.TextFragmentArgs

class TextFragment : OptionsMenuFragment() {

    //The Binding
    private var binding: TextFragmentBinding? = null

    /**
     * Arguments are parsed lazily from the Bundle returned by TextFragmentArgumentsProvider, which
     * throws if the fragment has no arguments.
     */
    private val argsLazy = NavArgsLazy(TextFragmentArgs::class, TextFragmentArgumentsProvider(this))
    private val args: TextFragmentArgs by argsLazy

    private lateinit var viewModel: ArgsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return

        AppInitializer.getInstance().tracker.trackScreen( "TextView", null, null )

        // Setup the view model
        val application = activity.application
        val factory = ArgsViewModel.ArgsViewModelFactory(application, args.title, args.description)
        // ViewModelProvider scoped to this fragment returns the existing ArgsViewModel on later
        // calls, so the factory's arguments only take effect the first time.
        viewModel = ViewModelProvider(this, factory).get(ArgsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TextFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add action bar navigation
        val navController = findNavController()
        // No openable layout is set, and the fallback listener returns false, so an up press the
        // nav controller cannot handle is reported as unhandled.
        val config = AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener(TextFragmentFalseProvider))
            .build()

        // The title and description are filled in only when the toolbar view is present.
        binding?.toolbar?.toolbar?.let { toolbar ->
            binding?.toolbar?.collapsingToolbar?.also { collapsing ->
                NavigationUI.setupWithNavController( collapsing, toolbar, navController, config )
            }

            binding?.toolbar?.txtToolbarTitle?.text = viewModel.firstArg
            binding?.description?.text = viewModel.secondArg
        }
    }
}
