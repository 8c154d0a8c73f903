/*
 * Runs the photo screen that shows a camera preview, takes a photo, lets the user retake or save
 * it, switches camera and toggles the torch. Camera, capture and upload work is delegated to the
 * view model's torchControl, and the fragment only routes clicks and reflects LiveData back into
 * the layout. The view model must exist from onCreate before onViewCreated uses it. The camera is
 * bound either at once when permission is already held, or later from the permission callback. The
 * binding lives only between onCreateView and onDestroyView, so every use of it goes through a
 * null check.
 */
package com.jallevio.client.ui.viewfragments

import android.Manifest.permission.CAMERA
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.Glide
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import app.common.OptionsMenuFragment
import app.ui.binding.CameraFragmentBinding

class CameraFragment : OptionsMenuFragment(), View.OnClickListener {

    /**
     * Assigned in onCreate; every other member assumes that assignment has already run.
     */
    private lateinit var viewModel : CameraViewModel

    private val requiredPermissions = arrayOf(CAMERA)
    /**
     * Null whenever no view exists, so callbacks that arrive outside the view lifecycle do
     * nothing.
     */
    private var binding : CameraFragmentBinding? = null

    /**
     * Returns false at the first permission that is not granted; an empty requiredPermissions
     * would yield true.
     */
    private fun hasCameraPermission(context:Context) : Boolean{

        for (permission in requiredPermissions){
            if (ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED)
                return false
        }

        return true
    }



    override fun onClick(v: View?) {

        val context = context ?: return

        // The branches are compared in order against the current button ids, and the first equal
        // id wins.
        when(v?.id){

            binding?.btTakePhoto?.id ->{
                viewModel.torchControl.takePhoto(context)
            }

            binding?.btSwitchCamera?.id ->{
                // The local copy gives a non-null value for the call, since the var property could
                // change between the check and its use.
                val binding = binding ?: return
                viewModel.torchControl.switchCamera(binding,context,this)
            }

            binding?.btRetakePhoto?.id ->{
                viewModel.torchControl.clearCaptureResult()
            }

            binding?.btSavePhoto?.id ->{
                viewModel.torchControl.uploadImage()
            }

            binding?.btToggleFlash?.id ->{
                viewModel.torchControl.toggleTorch()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity?:return
        val application = activity.application

        AppInitializer.analyticsTracker.trackerfy.beforeSendEvent("CameraView", null, null)

        val factory = CameraViewModel.CameraViewModelFactory(application)
        // Scoping the provider to this fragment keeps one view model per fragment; the factory
        // passes in the application.
        viewModel = ViewModelProvider(this, factory)[CameraViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container here, because the fragment manager adds it
        // itself.
        binding = CameraFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the destroyed view tree from being held while the fragment
        // instance lives on.
        binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        val context = context ?: return

        // Request code 10 is the camera permission request made in onViewCreated
        if (requestCode == 10 && hasCameraPermission(context)){
            val binding = binding ?: return
            // The output directory is resolved before binding, in the same order as in
            // onViewCreated.
            viewModel.torchControl.resolveOutputDirectory(requireActivity())
            viewModel.torchControl.bindCamera(
                binding,
                context = context,
                lifecycleOwner = this
            )
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return
        val context = context ?: return

        val navController = findNavController()
        // A fallback listener that returns false reports that navigate-up was not handled when the
        // graph cannot go up.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // apply is inline, so both returns here leave onViewCreated entirely, which skips camera
        // setup and listeners when the toolbar binding or its toolbar is missing.
        binding?.toolbar?.apply {
            val toolbar = toolbar ?: return
            collapsingToolbar?.let { NavigationUI.setupWithNavController(
                it,
                toolbar,
                navController,
                appBarConfiguration
            ) }

            txtToolbarTitle?.text = getString(R.string.action_profile_image_camera)
        } ?: return


        // When permission is held the camera binds now; otherwise request code 10 is sent and
        // binding waits for onRequestPermissionsResult.
        if (hasCameraPermission(context)){
            val binding = binding ?: return
            viewModel.torchControl.resolveOutputDirectory(activity)
            viewModel.torchControl.bindCamera(
                binding,
                context = context,
                lifecycleOwner = this
            )
        }else{
            requestPermissions(
                requiredPermissions,
                10
            )
        }

        // All five buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        binding?.btTakePhoto?.setOnClickListener(this)
        binding?.btSwitchCamera?.setOnClickListener(this)
        binding?.btSavePhoto?.setOnClickListener(this)
        binding?.btRetakePhoto?.setOnClickListener(this)
        binding?.btToggleFlash?.setOnClickListener(this)

        // These observers are tied to the view lifecycle, so they stop when onDestroyView runs.
        viewModel.songActions.getFavorites().observe(viewLifecycleOwner, LiveDataObserver<Boolean> {
            setLoading(it)
        })

        viewModel.songActions.getStatus().observe(viewLifecycleOwner, LiveDataObserver(ShowMessage(context)))

        viewModel.cameraActions.getNavigationEvents().observe(viewLifecycleOwner, LiveDataObserver(NavigateBack(activity)))

        viewModel.cameraActions.captureResult.observe(viewLifecycleOwner){ state->

            bindState(context,state)
        }

    }

    /**
     * For (null, null), viewTakePhoto is shown, the preview is hidden and nothing loads; for (x,
     * "p"), the preview is shown and "p" is loaded into imgView. A null second leaves imgView's
     * previous image in place.
     */
    private fun bindState(context: Context, state: Pair<*, String?>) {
        binding?.viewTakePhoto?.visibility = if (state.first == null){
            View.VISIBLE
        }else{
            View.GONE
        }

        binding?.viewPreviewPhoto?.visibility = if (state.first != null){
            View.VISIBLE
        }else{
            View.GONE
        }

        if (state.second != null){
            binding?.imgView?.let { imgView->

                Glide.with(context)
                    .load(state.second)
                    .into(imgView)
            }
        }
    }
}
