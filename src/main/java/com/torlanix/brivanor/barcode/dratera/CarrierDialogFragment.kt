/*
 * Shows a carrier code as text and as a barcode in a dialog, in one of two modes chosen by the
 * "enabled" argument. In the display-only mode the handed-in code is drawn once and the edit
 * controls are hidden. In the editable mode the dialog observes CarrierViewModel's loading flag,
 * code and update result, and asks the view model for the code. It sends the trimmed, upper-cased
 * input to updateCarrierCode, and a successful update starts a fresh load, so the barcode follows
 * the shop's latest answer. Create the dialog through newInstance so both arguments are set.
 */
package com.torlanix.brivanor.barcode.dratera

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.brivanor.BarcodeDialogController
import com.torlanix.R
import dratera.CarrierViewModelFactory
import dratera.ShoppingCartRoute

/**
 * The member's e-invoice carrier code: loads it from the shop and draws it as a barcode; the field
 * below (filled with the code handed in, if any) updates it at the shop.
 */
class CarrierDialogFragment : DialogFragment() {
    /**
     * The view model is created on first access, which has to come after attachment because
     * requireContext needs a context. The provider keeps one CarrierViewModel per fragment across
     * configuration changes and uses the factory only the first time.
     */
    val viewModel: CarrierViewModel by lazy {
        ViewModelProvider(this, CarrierViewModelFactory(ShoppingCartRoute(requireContext())))[CarrierViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dratera_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only an explicit false leads into this branch. Missing arguments give null, which is not
        // false, so they fall through to the editable mode.
        if (arguments?.getBoolean(ARG_ENABLED, true) == false) {
            // A code only shown (a member card's): drawn as given, with nothing to load or change.
            listOf(R.id.dratera_title, R.id.dratera_input, R.id.dratera_update).forEach { view.findViewById<View>(it).visibility = View.GONE }
            view.findViewById<View>(R.id.dratera_close).setOnClickListener { dismiss() }
            // A null or missing code becomes an empty string, which is drawn as it is.
            showCode(view, arguments?.getString(ARG_CODE).orEmpty())
            return
        }
        val input = view.findViewById<EditText>(R.id.dratera_input)
        // The field starts from the handed-in code, and a missing code leaves it empty.
        arguments?.getString(ARG_CODE)?.let { input.setText(it) }
        viewModel.loadingLiveData().observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.dratera_progress).visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.carrierCodeLiveData.observe(viewLifecycleOwner) { code -> showCode(view, code.orEmpty()) }
        // An empty error message falls back to the generic failure text, which is shown as the
        // input field's error.
        viewModel.updateResultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UpdateCarrierResult.Success -> {
                    Toast.makeText(requireContext(), R.string.dratera_saved, Toast.LENGTH_SHORT).show()
                    // After a save the code is loaded again, and the reload's answer redraws the
                    // barcode through carrierCodeLiveData.
                    viewModel.getCarrierCode()
                }
                is UpdateCarrierResult.Error -> input.error = result.message.ifEmpty { getString(R.string.dratera_failed) }
            }
        }
        view.findViewById<View>(R.id.dratera_update).setOnClickListener {
            // An input of "  ab12 " is sent as "AB12".
            viewModel.updateCarrierCode(input.text.toString().trim().uppercase())
        }
        view.findViewById<View>(R.id.dratera_close).setOnClickListener { dismiss() }
        // This runs after every observer is attached. The observers are bound to
        // viewLifecycleOwner, so they go away with this view, and every new view of the dialog
        // loads the code again.
        viewModel.getCarrierCode()
    }

    private fun showCode(view: View, code: String) {
        view.findViewById<TextView>(R.id.dratera_code).text = code
        val barcodeView = view.findViewById<ImageView>(R.id.dratera_barcode)
        // The width is 1.5 times the half-screen size, rounded down by integer division, and the
        // height is a third of the width. A size of 401 gives 601 by 200.
        val width = BarcodeDialogController.getHalfScreenBarcodeSize(requireActivity()) * 3 / 2
        BarcodeDialogController().generateBarcode(object : BarcodeDialogController.BarcodeDialogCallback {
            override fun onBarcodeReady(image: Bitmap?) = barcodeView.setImageBitmap(image)

            // When the barcode is dismissed, the image is cleared.
            override fun onBarcodeDismissed() = barcodeView.setImageDrawable(null)
        }, width, width / 3, code, null, 0)
    }

    companion object {
        const val TAG = "CarrierDialogFragment"
        private const val ARG_CODE = "carrierCode"
        private const val ARG_ENABLED = "enabled"

        fun newInstance(carrierCode: String?, enabled: Boolean = true) =
            CarrierDialogFragment().apply { arguments = bundleOf(ARG_CODE to carrierCode, ARG_ENABLED to enabled) }
    }
}
