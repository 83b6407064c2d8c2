/*
 * Runs the camera barcode scanner screen. It builds a BarcodeCameraController whose analyzer
 * passes frames to the view model's processBarcode, and it starts the camera only once CAMERA
 * permission is held. The view model then drives the screen through two LiveData observers and
 * three coroutine flows: loading toggles the progress bar, a product barcode opens
 * ScanResultActivity, and an error shows the cannot-recognize dialog. onResume restarts the camera
 * only after the controller has a cameraProvider, which the granted branch of onCreate sets. A
 * RESULT_OK that comes back under request code 9999 closes the scanner.
 */
package com.torlanix.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.ScanResultActivityArgs
import databinding.BarcodeScannerActivityLayoutBinding
import dialog.DialogHelper
import kotlinx.coroutines.launch
import app.checkout.payment.ConditionalDialogClickListener
import app.checkout.payment.PaymentAppOrSettingsClickListener
import app.scan.ScanResult
import resources.R
import scan.BarcodeCameraController
import scanner.BarcodeScannerViewModel
import scanner.BarcodeScannerViewModelFactory
import scanner.RestockDialogClickListener
import scan.ScanEventHandler
import scan.ScanResultStability
import scan.StandardScanResultSheet
import wallet.WalletHostObserver

class BarcodeScannerActivity : NyBaseActionBarActivity() {
    /**
     * Assigned in onCreate, and read later by the loading collector through
     * this@BarcodeScannerActivity, so it must not be read before onCreate.
     */
    lateinit var binding: BarcodeScannerActivityLayoutBinding
    /**
     * Built in onCreate, and read by onResume and onDestroy, which the lifecycle only calls after
     * onCreate has run.
     */
    lateinit var barcodeScannerExecutor: BarcodeCameraController

    /**
     * Built with this activity when the activity object is constructed, before onCreate.
     */
    private val permissionHelper = WalletHostObserver(this)

    /**
     * Holds a Lazy, not the value itself: getSdk runs on the first .value access, and callers must
     * read .value.
     */
    internal val urlRouter = lazy { permissionHelper.getSdk() }

    /**
     * The factory and its ScanResultStability are used only when the view model is first created,
     * so the same view model outlives configuration changes.
     */
    private val viewModel: BarcodeScannerViewModel by viewModels {
        BarcodeScannerViewModelFactory(ScanResultStability())
    }

    @JvmName("scannerViewModel")
    fun getViewModel(): BarcodeScannerViewModel = viewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9999 matches the request code used when ScanResultActivity is opened; any other result,
        // such as a cancel, leaves the scanner open.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The local val shadows the property, and assigning it to the property lets later lambdas
        // reach it.
        val binding = BarcodeScannerActivityLayoutBinding.inflate(layoutInflater)
        this.binding = binding

        setContentView(binding.root)

        val previewView = binding.cameraPreview
        // Created before the permission check because the rationale dialog listener and the
        // permission launcher both need this controller.
        barcodeScannerExecutor = BarcodeCameraController(
            lifecycleOwner = this,
            previewView = previewView,
            analyzer = viewModel::processBarcode
        )
        // There are three outcomes: not granted with a rationale shows a dialog first, not granted
        // without one asks the system right away, and granted starts the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // Both dialog listeners receive the controller or the value 1; what each button
                // does is decided inside those listener classes.
                DialogHelper.showDialog(
                    this,
                    getString(R.string.camera_permission_allow_dialog_title),
                    getString(R.string.camera_permission_allow_dialog_message),
                    PaymentAppOrSettingsClickListener(barcodeScannerExecutor, 1),
                    getString(R.string.camera_permission_allow_dialog_btn),
                    ConditionalDialogClickListener(1)
                )
            } else {
                // The permission result goes to the controller's launcher, not to this activity.
                barcodeScannerExecutor.permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            // already granted
            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
            // The listener runs on the main executor once the future has completed, so get()
            // returns without blocking and startCamera runs on the main thread.
            cameraProviderFuture.addListener({
                barcodeScannerExecutor.cameraProvider = cameraProviderFuture.get()
                barcodeScannerExecutor.startCamera()
            }, ContextCompat.getMainExecutor(this))
        }

        binding.overlayView.setCloseBtnClickListener { finish() }

        // A product code goes the scan type's way, a link to the wallet, and an unreadable code
        // shows the cannot-recognize dialog.
        viewModel.resultLiveData.observe(this, ScanEventHandler(this))
        // A product the standard look-up found shows over the scanner.
        viewModel.standardResult.observe(this) { StandardScanResultSheet.show(this, it) }
        // These collectors run in lifecycleScope until the activity is destroyed, including while
        // it is stopped.
        lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                this@BarcodeScannerActivity.binding.scannerProgressBar.isVisible = isLoading
            }
        }
        lifecycleScope.launch {
            // Each barcode this flow emits starts a new ScanResultActivity.
            viewModel.productBarcodeEvent.collect { barcode ->
                // the opened screen reports back with request code 9999 to close the scanner
                startActivityForResult(
                    Intent(this@BarcodeScannerActivity, ScanResultActivity::class.java)
                        .putExtras(ScanResultActivityArgs(barcode).toBundle()),
                    9999
                )
            }
        }
        // The emitted value is ignored; each emission shows one dialog.
        lifecycleScope.launch {
            viewModel.errorEvent.collect {
                showCannotRecognizeDialog(this@BarcodeScannerActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the controller's executor, and nothing restarts it, so this controller is not
        // reused afterwards.
        barcodeScannerExecutor.cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // On first launch onResume runs before the provider future completes, so cameraProvider is
        // still null, this is skipped, and the listener in onCreate starts the camera instead.
        if (barcodeScannerExecutor.cameraProvider != null) {
            barcodeScannerExecutor.startCamera()
        }
    }

    companion object {
        /** Read by the scanner's dialog listeners (SwitchDialogClickListener), which do nothing else. */
        @JvmField
        val initMarker = 0

        /**
         * The positive button uses RestockDialogClickListener with this activity and 0.
         */
        internal fun showCannotRecognizeDialog(activity: BarcodeScannerActivity) {
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.barcode_scanner_cannot_recognize))
                .setPositiveButton(
                    activity.getString(R.string.ok),
                    RestockDialogClickListener(activity, 0)
                ).show()
        }
    }
}
