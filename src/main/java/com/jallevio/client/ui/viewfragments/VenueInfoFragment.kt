/*
 * Shows one venue's details: whether karaoke is taking requests, its name and its weekly opening
 * hours, with today highlighted. If the observed venue becomes null, the screen navigates up
 * instead. onCreate builds a view model keyed by the venueId navigation argument, and
 * onViewCreated sets up the toolbar and attaches two observers. One observer turns the fetch state
 * of recent songs into a loading flag, and the other renders the venue. The binding exists only
 * between onCreateView and onDestroyView, so every view access goes through null-safe calls.
 */
package com.jallevio.client.ui.viewfragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.common.AppUtils
import app.common.OptionsMenuFragment
import model.Venue2
import app.sync.FetchResult
import app.ui.VenueInfoFragmentArgs
import app.ui.binding.FragmentVenueInfoBinding
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import java.util.Calendar

class VenueInfoFragment : OptionsMenuFragment() {

    /**
     * Read lazily from the fragment's arguments, so the navigation action must supply venueId
     * before onCreate reads it.
     */
    private val args: VenueInfoFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so any render that runs without a
     * view touches nothing.
     */
    private var binding: FragmentVenueInfoBinding? = null
    /**
     * Assigned only when an activity is attached in onCreate, and onViewCreated reads it without a
     * check.
     */
    private lateinit var viewModel: VenueListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity ->
            val trackerfy = AppInitializer.getInstance().trackerfy
            trackerfy.trackScreen("VenueInfoView", null, null)
            val factory = VenueListViewModel.Factory(activity.application, args.venueId)
            // Scoped to this fragment, so the provider returns the existing instance across
            // configuration changes and uses the factory only when none exists yet.
            viewModel = ViewModelProvider(this, factory).get(VenueListViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVenueInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // Top-level destinations come from the graph, and the fallback listener returns false, so
        // an up action the controller cannot handle is reported as not handled.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null) { false }
        binding?.toolbar?.toolbar?.setupWithNavController(navController, appBarConfiguration)
        binding?.toolbar?.txtToolbarTitle?.setText(getString(R.string.title_fragment_venue_details))
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed, matching
        // the binding's lifetime.
        viewModel.songActions.recentSongs.observe(
            viewLifecycleOwner,
            Observer(VisibilityUpdater())
        )
        viewModel.venues.observe(viewLifecycleOwner, Observer(VenueDetailsRenderer()))
    }

    /**
     * Success and Failure both end the loading state, Loading starts it, and any other result
     * leaves it unchanged.
     */
    private inner class VisibilityUpdater : (FetchResult<*>) -> Unit {
        override fun invoke(result: FetchResult<*>) {
            when (result) {
                is FetchResult.Success<*>, is FetchResult.Failure -> {
                    updateLoading(false)
                }
                is FetchResult.Loading -> {
                    updateLoading(true)
                }
                else -> {}
            }
        }
    }
    private inner class VenueDetailsRenderer : (Venue2?) -> Unit {
        override fun invoke(venue: Venue2?) {
            // Takes one snapshot of the binding so the whole render works against a single
            // reference.
            val binding = binding
            if (venue != null) {
                // Only queues that accept requests count, so a venue with two queues that both
                // refuse requests shows the offline text in the primary color.
                val queues = venue.queues.filter { it.isAcceptingRequests }
                // Karaoke state
                val isKaraokeOnline = queues.isNotEmpty()
                binding?.karaokeStateText?.setText(
                    resources.getString(
                        when (isKaraokeOnline) {
                            true -> R.string.notice_venue_karaoke_online
                            false -> R.string.notice_venue_karaoke_offline
                        }
                    )
                )
                binding?.karaokeStateText?.setTextColor(
                    when (isKaraokeOnline) {
                        true -> ContextCompat.getColor(SingaApplication.context, R.color.singa_semantic_positive)
                        false -> ContextCompat.getColor(SingaApplication.context, R.color.singa_primary)
                    }
                )

                // Venue name
                binding?.venueNameText?.text = venue.name

                // Opening hours
                if (venue.openingHours.isEmpty()) {
                    // With no opening hours at all, the whole section is hidden rather than
                    // showing seven closed days.
                    binding?.openingHoursRoot?.visibility = View.GONE
                } else {
                    binding?.openingHoursRoot?.visibility = View.VISIBLE
                    // Insert values, Monday (1) to Sunday (7)
                    val openingHours = (1..7).map { dayOfWeekInt ->
                        val date = venue.openingHours.firstOrNull { it.weekday.dayNumber == dayOfWeekInt }
                        if (date != null) {
                            AppUtils.formatTime(date.fromHour) + " - " +
                                    AppUtils.formatTime(date.toHour)
                        } else {
                            resources.getString(R.string.notice_venue_closed)
                        }
                    }
                    // The fixed index-to-view mapping relies on the list always having exactly
                    // seven entries, one per day in Monday-first order.
                    binding?.mondayHoursText?.setText(openingHours[0])
                    binding?.tuesdayHoursText?.setText(openingHours[1])
                    binding?.wednesdayHoursText?.setText(openingHours[2])
                    binding?.thursdayHoursText?.setText(openingHours[3])
                    binding?.fridayHoursText?.setText(openingHours[4])
                    binding?.saturdayHoursText?.setText(openingHours[5])
                    binding?.sundayHoursText?.setText(openingHours[6])

                    // Highlight today
                    val dayOfWeekInt = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                    // The font path comes from a string resource, and the typeface is loaded from
                    // assets again on each render.
                    val typeface = Typeface.createFromAsset(
                        context?.assets, context?.resources?.getString(R.string.font_reg)
                    )
                    val color = ContextCompat.getColor(SingaApplication.context, R.color.singa_accent)
                    // Only today's label and hours get the accent color and font. On a Wednesday,
                    // just wednesdayText and wednesdayHoursText change.
                    when (dayOfWeekInt) {
                        Calendar.MONDAY -> {
                            binding?.mondayText?.typeface = typeface
                            binding?.mondayText?.setTextColor(color)
                            binding?.mondayHoursText?.typeface = typeface
                            binding?.mondayHoursText?.setTextColor(color)
                        }
                        Calendar.TUESDAY -> {
                            binding?.tuesdayText?.typeface = typeface
                            binding?.tuesdayText?.setTextColor(color)
                            binding?.tuesdayHoursText?.typeface = typeface
                            binding?.tuesdayHoursText?.setTextColor(color)
                        }
                        Calendar.WEDNESDAY -> {
                            binding?.wednesdayText?.typeface = typeface
                            binding?.wednesdayText?.setTextColor(color)
                            binding?.wednesdayHoursText?.typeface = typeface
                            binding?.wednesdayHoursText?.setTextColor(color)
                        }
                        Calendar.THURSDAY -> {
                            binding?.thursdayText?.typeface = typeface
                            binding?.thursdayText?.setTextColor(color)
                            binding?.thursdayHoursText?.typeface = typeface
                            binding?.thursdayHoursText?.setTextColor(color)
                        }
                        Calendar.FRIDAY -> {
                            binding?.fridayText?.typeface = typeface
                            binding?.fridayText?.setTextColor(color)
                            binding?.fridayHoursText?.typeface = typeface
                            binding?.fridayHoursText?.setTextColor(color)
                        }
                        Calendar.SATURDAY -> {
                            binding?.saturdayText?.typeface = typeface
                            binding?.saturdayText?.setTextColor(color)
                            binding?.saturdayHoursText?.typeface = typeface
                            binding?.saturdayHoursText?.setTextColor(color)
                        }
                        Calendar.SUNDAY -> {
                            binding?.sundayText?.typeface = typeface
                            binding?.sundayText?.setTextColor(color)
                            binding?.sundayHoursText?.typeface = typeface
                            binding?.sundayHoursText?.setTextColor(color)
                        }
                    }
                }
            } else {
                // No venue: leave this screen
                val navHostFragment = activity?.supportFragmentManager
                    ?.findFragmentById(R.id.navHostFragment) as NavHostFragment
                // The venue is looked up through the activity's nav host, and navigating up there
                // closes this screen when the view model emits no venue.
                NavHostFragment.findNavController(navHostFragment).navigateUp()
            }
        }
    }

}
