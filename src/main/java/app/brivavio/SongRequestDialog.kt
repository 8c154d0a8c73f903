/*
 * Fills a title-less dialog pinned to the bottom of the screen from a list of song requests, then
 * closes it when its dismiss button is tapped. The first request sets the main title, the artists
 * and the album art. A second or third request adds text rows for that song and hides the art. An
 * empty list closes the dialog at once.
 */
package app.brivavio

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import app.image.RoundedCornersTransform
import app.model.Image2
import app.model.ListFilters
import app.model.QueueRequest
import app.ui.binding.SongRequestRejectionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevio.client.R

class SongRequestDialog(
    context: Context,
    private val songRequests: List<QueueRequest>
) : Dialog(context), View.OnClickListener {
    /**
     * Assigned in onCreate, so onClick must not run before the dialog is created.
     */
    private lateinit var binding: SongRequestRejectionBinding

    override fun onClick(v: View) {
        if (v.id == binding.dismissButton.id) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = SongRequestRejectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Editing the window attributes alone does not move the dialog; the changed params must be
        // passed back through setAttributes below for the bottom gravity to apply.
        val dialogWindow = getWindow()
        val layoutParams =
            if (dialogWindow != null) dialogWindow.getAttributes() else null
        val params = layoutParams
        if (params != null) params.gravity = Gravity.BOTTOM

        val currentWindow = getWindow()
        if (currentWindow != null) {
            currentWindow.setAttributes(layoutParams)
        }

        // With an empty list the dialog dismisses and returns before any view is filled or the
        // click listener is set.
        val song = songRequests.firstOrNull()?.song ?: run {
            dismiss()
            return
        }

        binding.songTitle.text = song.name
        // An artist list of two names such as A and B shows as "A, B".
        binding.songArtist.text = song.artists.joinToString(", ") {
            it.name
        }

        val imageView = binding.imgSong
        // The image is looked up twice, once for this null check and once for the load.
        if (ListFilters.filterBySize(
                song.image,
                Image2.ImageSize.SMALL
            )?.url != null
        ) {
            Glide.with(
                getContext()
            )
                .load(
                    ListFilters.filterBySize(
                        song.image,
                        Image2.ImageSize.SMALL
                    )?.url
                )
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_albumart)
                        .transform(
                            RoundedCornersTransform(
                                getContext(),
                                10,
                                2
                            )
                        )
                )
                .into(imageView)
        } else {
            // With no small image URL, the placeholder still gets the same rounded-corner
            // transform, so both branches look alike.
            Glide.with(
                getContext()
            )
                .load(R.drawable.placeholder_albumart)
                .apply(
                    RequestOptions()
                        .transform(
                            RoundedCornersTransform(
                                getContext(),
                                10,
                                2
                            )
                        )
                )
                .into(imageView)
        }

        // For a list of size 2, the second title and artist become visible and the art is removed
        // from the layout. The third rows keep the visibility the layout gives them.
        if (songRequests.size > 1) {
            val secondSong = songRequests[1].song
            binding.songTitle2.text = secondSong.name
            binding.songArtist2.text = secondSong.artists.joinToString(
                ", "
            ) {
                it.name
            }

            binding.songTitle2.setVisibility(View.VISIBLE)
            binding.songArtist2.setVisibility(View.VISIBLE)
            imageView.setVisibility(View.GONE)

            if (songRequests.size > 2) {
                val thirdSong = songRequests[2].song
                binding.songTitle3.text = thirdSong.name
                binding.songArtist3.text = thirdSong.artists.joinToString(
                    ", "
                ) {
                    it.name
                }

                binding.songTitle3.setVisibility(View.VISIBLE)
                binding.songArtist3.setVisibility(View.VISIBLE)
            }
        }

        // This runs only on the non-empty path, so onClick is reached only after binding is set.
        binding.dismissButton.setOnClickListener(this)
    }
}
