/*
 * Shows a countdown screen for a queued song, with its title, artists, genres, cover and blurred
 * background images, and a seconds counter. onCreate builds a fragment-scoped CountdownViewModel
 * from the songId navigation argument and gets the activity-scoped QueueViewModel. onViewCreated
 * then observes the loading state, remaining time and venue lookup. A venue lookup pair binds the
 * views and starts the countdown. Reaching zero, or pressing start or skip, calls the
 * navHostFragmentQueue controller and then refreshes or resets the shared queue state. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentQueueCountdownBinding
import com.bumptech.glide.Glide
import com.jallevio.client.AppInitializer
import com.jallevio.client.QueueActivity
import com.jallevio.client.QueueActions
import com.jallevio.client.QueueViewModel
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.AppUtils
import app.common.OptionsMenuFragment
import imaging.BlurTransform
import imaging.RoundedCornersTransform
import app.model.Image2
import app.model.ListFilters
import app.model.Song2
import app.sync.FetchResult
import app.ui.QueueCountdownFragmentArgs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside

/**
 * A simple [androidx.fragment.app.Fragment] subclass.
 * Simple Class to simply Start a Song.
 */
class QueueCountdownFragment : OptionsMenuFragment(), View.OnClickListener {

    /**
     * Read lazily in onCreate, where its songId is passed to the view model factory.
     */
    private val navArgsLazy by navArgs<QueueCountdownFragmentArgs>()
    /**
     * Null outside the view lifecycle, so every access goes through safe calls.
     */
    private var binding: FragmentQueueCountdownBinding? = null
    private lateinit var viewModel: CountdownViewModel
    private lateinit var sharedViewModel: QueueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before tracking and view model setup when no activity is attached.
        val activity = activity ?: return
        AppInitializer.getInstance().trackerfy.trackScreen("QueueCountdownView", null, null)


        val viewModelFactory = CountdownViewModel.CountdownViewModelFactory(
            activity.application,
            navArgsLazy.songId
        )

        // The CountdownViewModel belongs to this fragment, while the QueueViewModel below is
        // scoped to the activity and shared with anything else using that activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CountdownViewModel::class.java)

        //Shared ViewModel
        sharedViewModel = ViewModelProvider(activity).get(QueueViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            FragmentQueueCountdownBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = (activity as QueueActivity?) ?: return
        // The countdown is stopped only when destruction isn't part of a configuration change, so
        // a rotation leaves it running in the retained view model.
        if (!activity.isConfigurationChanging) {
            viewModel.timeSink.stopCountdown()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before wiring listeners and observers when the fragment is detached.
        val context = context ?: return
        binding?.closeButton?.setOnClickListener(this)
        binding?.skipButton?.setOnClickListener(this)
        binding?.startButton?.setOnClickListener(this)

        // The loading indicator is shown while the recentSongs fetch is Loading and hidden on
        // Success or Failure; any other result leaves it unchanged.
        viewModel.songActions.recentSongs.observe(viewLifecycleOwner) { r ->
            if (r is FetchResult.Success || r is FetchResult.Failure) {
                setLoading(false)
            } else if (r is FetchResult.Loading) {
                setLoading(true)
            }

        }

        // Values above 10000 show a capped "10"; otherwise integer division truncates, so 9500
        // shows "9" and 999 shows "0".
        viewModel.countdownSink.secondsLive.observe(viewLifecycleOwner) { t ->
            if (t > 10000) {
                binding?.countdownText?.text = "10"
            } else {
                binding?.countdownText?.text = (t / 1000).toString()
            }
            // Only an exact 0 leaves this screen, and it then asks the shared view model to
            // refresh the queue state.
            if (t == 0L) {
                NavHostFragment.findNavController(
                    activity?.supportFragmentManager?.findFragmentById(R.id.navHostFragmentQueue) as NavHostFragment
                ).b0()
                sharedViewModel.queueState.refresh()
            }
        }
        // Each emission rebinds the song views and calls startCountdown again.
        viewModel.countdownSink.venueLookup.observe(viewLifecycleOwner) { t ->
            this.bindQueueState(context, t)
        }

    }

    override fun onClick(v: View) {
        // Close sends ACTION_QUEUE_CLOSE through the local broadcast manager before backing out of
        // the activity.
        if (binding?.closeButton?.id == v.id) {
            val intent = Intent(QueueActions.ACTION_QUEUE_CLOSE)
            LocalBroadcastManager.getInstance(SingaApplication.getInstance()).sendBroadcast(intent)
            activity?.onBackPressed()
        } else if (binding?.startButton?.id == v.id) {
            // Start stops the countdown before navigating, then refreshes the queue state like the
            // zero-time path.
            viewModel.timeSink.stopCountdown()
            NavHostFragment.findNavController(
                activity?.supportFragmentManager?.findFragmentById(R.id.navHostFragmentQueue) as NavHostFragment
            ).b0()
            sharedViewModel.queueState.refresh()
        } else if (binding?.skipButton?.id == v.id) {
            // Skip doesn't stop the countdown here; onDestroy stops it unless the configuration is
            // changing. It resets the queue state instead of refreshing it.
            NavHostFragment.findNavController(
                activity?.supportFragmentManager?.findFragmentById(R.id.navHostFragmentQueue) as NavHostFragment
            ).b0()
            sharedViewModel.queueState.reset()
        }
    }

    /**
     * A null pair is ignored; the value from c() is cast to Song2, and the cast throws for any
     * other type.
     */
    private fun bindQueueState(context: Context, queueRequest: Pair<*, *>?) {
        if (queueRequest == null) return
        val song = queueRequest.c() as Song2
        val cornerRadius = AppUtils.dpToPx(context, 4)
        // Genre names go through getGenreName and are joined with ", ", so two genres give "A, B"
        // and none gives an empty string.
        val genreText =
            song.genres.map { AppUtils.getGenreName(it.name) }.joinToString(
                ", ",
                transform = { it }
            )
        binding?.genreText?.text = genreText

        // Song Logo
        val songLogo = RequestOptions().p0(
            CenterCrop(),
            CenterInside(),
            RoundedCornersTransform(context, cornerRadius)
        ).b0(R.drawable.placeholder_playlist)
        // Centre-crop plus blur, used for the full-screen background.
        val songLogoBlur = RequestOptions().p0(
            CenterCrop(),
            BlurTransform(context)
        ).b0(R.drawable.placeholder_playlist)

        // Only the MEDIUM url decides the branch; the background loads the EXTRALARGE url, which
        // may still be null.
        if (ListFilters.filterBySize(song.images, Image2.ImageSize.MEDIUM)?.url != null) {
            // A null binding returns here, which skips the text binding and the countdown start
            // below.
            binding?.songImage?.let {
                Glide.with(context)
                    .load(ListFilters.filterBySize(song.images, Image2.ImageSize.MEDIUM)?.url)
                    .apply(songLogo)
                    .into(it)
            } ?: return

            binding?.backgroundImage?.let {
                Glide.with(context)
                    .load(ListFilters.filterBySize(song.images, Image2.ImageSize.EXTRALARGE)?.url)
                    .apply(songLogoBlur)
                    .into(it)
            } ?: return
        } else {
            // Without a MEDIUM image, the cover shows the placeholder and the background image is
            // left untouched.
            binding?.songImage?.let {
                Glide.with(context)
                    .load(R.drawable.placeholder_playlist)
                    .apply(songLogo).into(it)
            } ?: return

        }

        val artistsText = song.artists.map { it.name }.joinToString(
            ", ",
            transform = { it }
        )
        binding?.artistText?.text = artistsText
        binding?.songTitleText?.text = song.name

        // Reached only when every image load above found its binding, so the countdown never
        // starts on a missing view.
        viewModel.timeSink.startCountdown()
    }
}
