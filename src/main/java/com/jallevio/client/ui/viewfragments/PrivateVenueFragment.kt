/*
 * Lets the user type a private venue code and opens that venue when the view model reports one.
 * onCreate builds a VenueViewModel from the activity's application, and onViewCreated wires the
 * toolbar, the submit button and three LiveData observers. A click hands the typed text to
 * codeSink.submitCode. Errors from venueSink then appear on the input field, and the recentSongs
 * fetch state drives setLoading. Because the binding is cleared in onDestroyView, every access to
 * it goes through safe calls.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.ui.binding.PrivateVenueCodeBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import app.common.OptionsMenuFragment
import app.sync.FetchResult

class PrivateVenueFragment : OptionsMenuFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is only non-null while the
     * view exists.
     */
    private var binding: PrivateVenueCodeBinding? = null
    /**
     * Assigned only in onCreate, and only when an application is available.
     */
    lateinit var viewModel: VenueViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = activity?.application
        // Sent on every onCreate, so a fragment that is recreated reports the view again.
        AppInitializer.instance.trackerfy.beforeSendEvent("PrivateVenueView", null, null)
        if (application != null) {
            val viewModelFactory = VenueViewModel.VenueViewModelFactory(application)
            viewModel = ViewModelProvider(this, viewModelFactory)[VenueViewModel::class.java]
        } else {
            // Without an application the view model can't be built, so leave this screen
            val navHostFragment = activity?.supportFragmentManager?.findFragmentById(
                R.id.navHostFragment
            ) as NavHostFragment
            NavHostFragment.findNavController(navHostFragment).popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PrivateVenueCodeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()

        // The fallback listener returns false, so an up action the controller can't handle is
        // reported as not handled.
        val appBarConfiguration: AppBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        binding?.toolbar?.let {
            NavigationUI.setupWithNavController(
                it, navController, appBarConfiguration
            )
        }
        binding?.submitButton?.setOnClickListener(this)
        // Each error string is set as the input field's error, which shows it beside the code
        // entry.
        viewModel.venueSink.errors.observe(viewLifecycleOwner) {
            binding?.codeEditText?.error = it
        }
        viewModel.songActions.recentSongs.observe(viewLifecycleOwner) {
            when (it) {
                is FetchResult.Loading -> {
                    setLoading(true)
                }
                is FetchResult.Failure<*>, is FetchResult.Success<*> -> {
                    setLoading(false)
                }
                else -> {}
            }
        }
        viewModel.venueSink.venue.observe(viewLifecycleOwner) {
            // The emitted pair carries the venue first and the location second. Only the venue's
            // id and the location are passed to the destination.
            val venue = it.first
            val location = it.second
            findNavController().navigate(
                PrivateVenueFragmentDirections.toVenue(
                    venue.id,
                    location
                )
            )
        }
    }

    override fun onClick(v: View) {
        // The code is only submitted when the click comes from the submit button and the field's
        // text is non-null.
        if (v.id == binding?.submitButton?.id) binding?.codeEditText?.text?.let {
            viewModel.codeSink.submitCode(binding?.codeEditText?.text.toString())
        }
    }
}
