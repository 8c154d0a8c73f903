package com.jallevio.client.game

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import app.common.BaseDialogFragment
import app.ui.binding.DialogGameLoadingProgressBinding
import app.player.SongFile
import java.lang.ref.WeakReference

/**
 * Dialog that shows the loading progress of a song. The progress value is observed from
 * [GameViewModel.controllerInterface] and shown as a percentage on a progress bar.
 *
 */
class ProgressDialogFragment : BaseDialogFragment(), View.OnClickListener {
    interface ResultListener {
        fun onResult(songFile: SongFile)
        fun onDismiss(forced: Boolean)
    }

    private lateinit var viewModel: GameViewModel
    /**
     * Held weakly so the dialog does not keep its listener alive. Calls become no-ops once it is
     * collected or cleared.
     */
    var listenerRef: WeakReference<ResultListener>? = null
    private var binding: DialogGameLoadingProgressBinding? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or outside touch counts as a forced dismissal.
        listenerRef?.get()?.onDismiss(true)
    }

    override fun onClick(v: View) {
        if (binding?.btStop?.let { v.id == it.id } == true) {
            listenerRef?.get()?.onDismiss(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentActivity = activity
        // A missing argument becomes -1, which takes the dismiss branch below.
        val songId = arguments?.getInt("songId") ?: -1

        if (songId < 1 || currentActivity == null) {
            listenerRef?.get()?.onDismiss(true)
        } else {
            // Scoped to this fragment, so the loading survives configuration changes. The factory
            // passes songId into the view model.
            viewModel = ViewModelProvider(this, GameViewModel.Factory(currentActivity.application, songId)).get(GameViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must come before content is set on the window, which is why it runs here
        // before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Inflate the layout through its view binding
        binding = DialogGameLoadingProgressBinding.inflate(inflater)

        // Return the root view of your layout
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Applied once the dialog window is shown, so the transparent dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::viewModel.isInitialized) return

        // Set default status for view and stop button click listener
        val progress: Int = viewModel.controllerInterface.loadingProgress().value ?: 0
        binding?.txtProgressPercent?.text = "$progress%"
        binding?.progressBar?.progress = progress
        binding?.btStop?.let {
            it.setOnClickListener(this)
        }

        // Data updating listeners
        viewModel.controllerInterface.track().observe(viewLifecycleOwner) {
            // Each load event tells the loader to go on to its next step.
            viewModel.loaderInterface.startLoading()
        }
        viewModel.controllerInterface.songFile().observe(viewLifecycleOwner) { songFile ->
            if ((songFile?.audio != null) && (songFile.pitch != null) && (songFile.lyrics != null) && (songFile.imageUrls != null)) {
                listenerRef?.get()?.onResult(songFile)
                dismiss()
            }
        }
        viewModel.controllerInterface.loadingProgress().observe(viewLifecycleOwner) { percent ->
            binding?.progressBar?.let {
               it.progress = percent
               binding?.txtProgressPercent?.text = "$percent%"
               if (percent == 100) { binding?.txtProgressPercent?.text = "100%" }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Dropping the reference stops any later observer or cancel callback from reaching the
        // listener.
        if (listenerRef != null) {
            listenerRef = null
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @param songId Id of the song to be loaded
         * @return A new instance of this fragment
         */
        fun newInstance(songId: Int) =
            ProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("songId", songId)
                }
            }
    }
}
