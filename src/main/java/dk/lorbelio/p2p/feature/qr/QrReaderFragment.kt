/*
 * Shows a back-camera preview with CameraX and feeds its frames to the view model's QR analyzer.
 * On each resume the camera permission is checked. Once it is granted, bindCamera is posted to the
 * preview view and binds preview and analysis to this fragment's lifecycle. The view model holds
 * the flash and sheet state that the Compose toolbar reads. When the view model reports the
 * feature disabled, the toolbar is hidden and an options menu item drives the torch through the
 * local flashEnabled field instead.
 */
package dk.lorbelio.p2p.feature.qr

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.galbeto.design.compose.scan.ScannerToolbar
import com.galbeto.design.compose.utils.setThemedContent
import com.nineoldandroids.view.ViewPropertyAnimator
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.CameraPreviewBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_qr_reader.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import timber.log.Timber

class QrReaderFragment : InjectableBindingFragment<CameraPreviewBinding, QrReaderViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_qr_reader
    /**
     * Scoped to the activity rather than the fragment, so its state survives this fragment being
     * recreated.
     */
    override val viewModel: QrReaderViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })

    /**
     * Torch state for the options-menu path only; the Compose path keeps it in
     * viewModel.sheetVisible.
     */
    private var flashEnabled = false
    private var camera: Camera? = null
    private var preview: Preview? = null
    private lateinit var imageAnalyzer: ImageAnalysis

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The options menu exists only in the disabled mode, where it stands in for the Compose
        // toolbar's flash button.
        if (!viewModel.featureEnabled) setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!viewModel.featureEnabled) {
            // Feature disabled: hide the compose toolbar and fade out the dimmer
            wQrReaderCompose.visibility = View.GONE
            // Waits 750 ms, then fades the dimmer to transparent over 750 ms.
            ViewPropertyAnimator.animate(scannerDimmer).alpha(0f).setDuration(750L).setStartDelay(750L).start()
            return
        }

        // Feature enabled: show scanner toolbar and hide the dimmer
        wQrReaderCompose.setThemedContent {
            val isFlashEnabled = viewModel.flashEnabled.collectAsState()
            val isSheetVisible = viewModel.sheetVisible.collectAsState()
            // The flash button is shown when the camera has a flash unit, and its on state follows
            // sheetVisible, the same value onFlashlightClicked passes to enableTorch.
            ScannerToolbar(
                showFlashlight = isFlashEnabled.value,
                flashlightOn = isSheetVisible.value,
                onFlashlightClicked = { onFlashlightClicked() },
                flashlightContentDescription = getString(R.string.accessibility_flashlight_button),
                closeContentDescription = getString(R.string.accessibility_close_button),
                onCloseClicked = { onCloseClicked() }
            )
        }
        scannerDimmer.alpha = 0f
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the camera is bound again each time the fragment returns with
        // the permission granted.
        ensureCameraPermission(root, userNotifier) { onReady() }
    }

    override fun onPause() {
        viewModel.hideSheet()
        super.onPause()
    }

    private fun onCloseClicked() {
        onBackPressed()
    }

    private fun onFlashlightClicked() {
        // Does nothing until bindCamera has bound a camera. The toggle must come first, since the
        // torch is set from the toggled value.
        camera?.run {
            viewModel.toggleSheetVisible()

            cameraControl.enableTorch(viewModel.sheetVisible.value)
        }
    }

    private fun onReady() {
        // Deferred through the preview view's message queue rather than called directly;
        // bindCamera reads that view's display rotation.
        scanner.post { bindCamera() }
    }

    private fun bindCamera() {
        val rotation = scanner.display.rotation
        val resolution = Size(1080, 1920)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor once the provider is ready, so views and the menu
        // can be touched inside it.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                preview = Preview.Builder().setTargetRotation(rotation).build()

                imageAnalyzer = ImageAnalysis.Builder()
                    .setTargetRotation(rotation)
                    .setTargetResolution(resolution)
                    .build()

                // Frame analysis runs off the main thread, on the Default dispatcher's threads.
                imageAnalyzer.setAnalyzer(Dispatchers.Default.asExecutor(), viewModel.qrAnalyzer)

                // Clears earlier bindings, since each resume binds again.
                cameraProvider.unbindAll()
                try {
                    camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalyzer)

                    // Triggers onCreateOptionsMenu again now that camera is set, so the flash item
                    // can appear.
                    activity?.invalidateOptionsMenu()
                    preview?.setSurfaceProvider(scanner.surfaceProvider)

                    viewModel.setFlashEnabled(camera?.cameraInfo?.hasFlashUnit() == true)
                } catch (exc: Exception) {
                    Timber.e(exc, "Use case binding failed")
                    // root may be null here, in which case the failure is only logged.
                    root?.let {
                        userNotifier.makeErrorWithCode(
                            it,
                            exc,
                            NotifyException(),
                            R.string.pos_qr_scanner_not_ready,
                            NotifyLength.Long,
                            NotifyType.Success
                        ).confirm()
                    }
                }
            },
            ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        handleCameraPermissionResult(requestCode, permissions, grantResults) { onReady() }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val hasFlashUnit = camera?.cameraInfo?.hasFlashUnit() == true
        // Until the camera is bound this is false, so the first menu build adds nothing.
        if (hasFlashUnit) {
            menu.add("Flash")
                .also {
                    it.setIcon(R.drawable.ic_flash_on_dark)
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    it.setOnMenuItemClickListener { _ ->
                        flashEnabled = !flashEnabled
                        // While the torch is on the off icon is shown, and the on icon while it is
                        // off.
                        it.setIcon(if (flashEnabled) R.drawable.ic_flash_off_dark else R.drawable.ic_flash_on_dark)
                        camera?.cameraControl?.enableTorch(flashEnabled)
                        true
                    }
                }
        }
    }

    companion object {
        fun create() = QrReaderFragment()
    }
}
