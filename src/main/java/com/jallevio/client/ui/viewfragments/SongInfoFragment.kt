/*
 * Shows the details and credits of one song, chosen by the songId navigation argument. onCreate
 * builds a view model for that song id. onViewCreated sets up the toolbar and observes two live
 * streams from it: recentSongs drives the loading indicator, and songDetails feeds bindSongInfo,
 * which fills the text rows and hides rows that have no data. The binding exists only between
 * onCreateView and onDestroyView, so every view write goes through a safe call and does nothing
 * when the view is gone.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import app.common.OptionsMenuFragment
import app.ui.binding.FragmentSongInfoBinding
import app.model.CopyrightInfo
import app.model.Song2 as SongInfo
import app.model.BrivaVio as Variant
import app.sync.FetchResult
import app.ui.SongInfoFragmentArgs

class SongInfoFragment : OptionsMenuFragment() {
    private val args: SongInfoFragmentArgs by navArgs()
    private var binding: FragmentSongInfoBinding? = null
    private lateinit var viewModel: ItemSongsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application from the host activity is needed by the view model factory, so nothing
        // is set up without an activity.
        val activity = activity ?: return
        AppInitializer.instance.trackerfy.trackScreen(
            "SongInfoView", null, null
        )
        val factory = ItemSongsViewModel.Factory(activity.application, args.songId)
        // The provider is scoped to this fragment, so the same view model and its loaded data are
        // reused across configuration changes instead of being rebuilt.
        viewModel = ViewModelProvider(this, factory)[ItemSongsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSongInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // tree, and later callbacks then write to nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // Only the graph's start destination counts as top level, no drawer is attached, and the
        // fallback returns false, so navigating up is reported as unhandled when there is no
        // destination to go back to.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding?.incToolbar?.toolbar?.setupWithNavController(navController, appBarConfiguration)
        binding?.incToolbar?.txtToolbarTitle?.text = getString(R.string.action_song_options_info)
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again with a new view. Success and Failure both clear the loading state, Loading
        // sets it, and any other result is ignored.
        viewModel.songActions.recentSongs.observe(viewLifecycleOwner) { result ->
            when (result) {
                is FetchResult.Success -> this.setLoading(false)
                is FetchResult.Failure -> this.setLoading(false)
                is FetchResult.Loading -> this.setLoading(true)
                else -> {}
            }
        }

        // Each emission of the song and its optional variant rebinds every row, so the last
        // emission decides what is shown.
        viewModel.songActions5.songDetails.observe(viewLifecycleOwner) { pair ->
            this.bindSongInfo(pair)
        }
    }

    private fun bindSongInfo(pair: Pair<SongInfo, Variant?>?) {
        // A null pair leaves whatever was bound before unchanged.
        if (pair == null) return
        val (song, variant) = pair
        val showDuration = args.showDuration
        // Artist names are joined with ", ", and the join lambda returns each name unchanged.
        binding?.txtArtist?.text =
            song.artists.map { artist -> artist.name }.joinToString(", ") { artist -> artist }
        binding?.txtGenre?.text =
            song.genres.map { genre -> genre.name }.joinToString(", ") { genre -> genre }
        binding?.txtName?.text = song.name
        binding?.txtYear?.text = "" + song.year
        // Duration comes from the variant, so a missing variant hides the duration row just like a
        // missing value does.
        val duration = variant?.duration

        if (showDuration && duration != null) {
            // Seconds are zero-padded to two digits; for example, 125 gives 125 % 60 = 5, which is
            // below 10, and 125 / 60 % 60 = 2, so the text is "2:05".
            if (duration % 60 < 10)
                binding?.txtDuration?.text = "${duration / 60 % 60}:0${duration % 60}"
            else
                binding?.txtDuration?.text = "${duration / 60 % 60}:${duration % 60}"
        } else {
            // The value and its title are hidden together when the flag is off or no duration is
            // known.
            binding?.txtDuration?.visibility = View.GONE
            binding?.txtTitleDuration?.visibility = View.GONE
        }

        val artistCredits = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.ARTIST }
            ?.joinToString(", ") { it.name }
        val copyrightOwners = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.COPYRIGHT_OWNER }
            ?.joinToString(", ") { it.name }
        val originalLyrics = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.ORIGINAL_LYRICS }
            ?.joinToString(", ") { it.name }
        val translatedLyrics = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.TRANSLATED_LYRICS }
            ?.joinToString(", ") { it.name }
        val publishers = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.PUBLISHER }
            ?.joinToString(", ") { it.name }
        val composers = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.COMPOSER }
            ?.joinToString(", ") { it.name }
        val producers = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.PRODUCER }
            ?.joinToString(", ") { it.name }
        val arrangers = song.copyrights?.filter { it.role == CopyrightInfo.CopyrightRole.ARRANGER }
            ?.joinToString(", ") { it.name }

        // The credits header is shown as soon as any credit is known
        if (!artistCredits.isNullOrEmpty() || !copyrightOwners.isNullOrEmpty() || !originalLyrics.isNullOrEmpty() ||
            !translatedLyrics.isNullOrEmpty() || !publishers.isNullOrEmpty() || !composers.isNullOrEmpty() ||
            !producers.isNullOrEmpty() || !arrangers.isNullOrEmpty()
            || !song.composer.isNullOrEmpty() || !song.producers.isNullOrEmpty() || !song.originalLyrics.isNullOrEmpty() || !song.translatedLyrics.isNullOrEmpty()
            || !song.publisher.isNullOrEmpty() || !song.copyrightOwner.isNullOrEmpty()
        ) {
            // The header counts both the role-based credits and the song's own plain credit
            // fields, so it stays visible whenever any row below can show text.
            binding?.txtCreditsTitle?.visibility = View.VISIBLE
        } else {
            binding?.txtCreditsTitle?.visibility = View.GONE
        }

        // Role-based composers and producers take priority, and when both exist they are joined;
        // for example, "A, B" and "C" give "A, B, C". The plain song.composer and song.producers
        // fields are used only when neither role has entries.
        if (!composers.isNullOrEmpty() && !producers.isNullOrEmpty()) {
            binding?.txtComposers?.text = "$composers, $producers"
            binding?.txtComposersTitle?.visibility = View.VISIBLE
        } else if (!composers.isNullOrEmpty()) {
            binding?.txtComposers?.text = composers
            binding?.txtComposersTitle?.visibility = View.VISIBLE
        } else if (!producers.isNullOrEmpty()) {
            binding?.txtComposers?.text = producers
            binding?.txtComposersTitle?.visibility = View.VISIBLE
        } else if (song.composer.isNullOrEmpty() && song.producers.isNullOrEmpty()) {
            binding?.txtComposers?.visibility = View.GONE
            binding?.txtComposersTitle?.visibility = View.GONE
        } else {
            binding?.txtComposersTitle?.visibility = View.VISIBLE
            // This branch runs only when at least one plain field has text, so the empty fallback
            // is not reached.
            binding?.txtComposers?.text = when {
                !song.composer.isNullOrEmpty() && !song.producers.isNullOrEmpty() -> "${song.composer}, ${song.producers}"
                !song.composer.isNullOrEmpty() -> song.composer
                !song.producers.isNullOrEmpty() -> song.producers
                else -> ""
            }
        }

        // Lyrics follow the same order as composers: role-based original and translated credits
        // first, then the song's own lyric fields.
        if (!originalLyrics.isNullOrEmpty() && !translatedLyrics.isNullOrEmpty()) {
            binding?.txtLyrics?.text = "$originalLyrics, $translatedLyrics"
            binding?.txtLyricsTitle?.visibility = View.VISIBLE
        } else if (!originalLyrics.isNullOrEmpty()) {
            binding?.txtLyrics?.text = originalLyrics
            binding?.txtLyricsTitle?.visibility = View.VISIBLE
        } else if (!translatedLyrics.isNullOrEmpty()) {
            binding?.txtLyrics?.text = translatedLyrics
            binding?.txtLyricsTitle?.visibility = View.VISIBLE
        } else if (song.originalLyrics.isNullOrEmpty() && song.translatedLyrics.isNullOrEmpty()) {
            binding?.txtLyrics?.visibility = View.GONE
            binding?.txtLyricsTitle?.visibility = View.GONE
        } else {
            binding?.txtLyricsTitle?.visibility = View.VISIBLE
            binding?.txtLyrics?.text = when {
                !song.originalLyrics.isNullOrEmpty() && !song.translatedLyrics.isNullOrEmpty() -> "${song.originalLyrics}, ${song.translatedLyrics}"
                !song.originalLyrics.isNullOrEmpty() -> song.originalLyrics
                !song.translatedLyrics.isNullOrEmpty() -> song.translatedLyrics
                else -> ""
            }
        }

        if (!publishers.isNullOrEmpty()) {
            binding?.txtPublisherTitle?.visibility = View.VISIBLE
            binding?.txtPublisher?.text = publishers
        } else if (!song.publisher.isNullOrEmpty()) {
            binding?.txtPublisherTitle?.visibility = View.VISIBLE
            binding?.txtPublisher?.text = song.publisher
        } else {
            binding?.txtPublisher?.visibility = View.GONE
            binding?.txtPublisherTitle?.visibility = View.GONE
        }

        if (!copyrightOwners.isNullOrEmpty()) {
            binding?.txtCopyrightTitle?.visibility = View.VISIBLE
            binding?.txtCopyright?.text = copyrightOwners
        } else if (!song.copyrightOwner.isNullOrEmpty()) {
            binding?.txtCopyrightTitle?.visibility = View.VISIBLE
            binding?.txtCopyright?.text = song.copyrightOwner
        } else {
            binding?.txtCopyright?.visibility = View.GONE
            binding?.txtCopyrightTitle?.visibility = View.GONE
        }
    }
}
