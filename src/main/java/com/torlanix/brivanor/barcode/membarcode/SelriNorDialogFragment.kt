/*
 * Draws the member barcode dialog. On each new view it first shows the loading state, then asks
 * the repository for the member's value in the view's lifecycle scope. Whether that call succeeds
 * or throws, it then sets BarcodeModuleStability on barcodeLiveData. The observer of that value
 * writes MemberHelper's barcodeValue into the code text and runs the image loader. A failure is
 * reported and placed in errorLiveData before the barcode step.
 */
package com.torlanix.brivanor.barcode.membarcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.member.MemberHelper
import app.selrinor.BarcodeImageLoader
import app.selrinor.BarcodeLoadingState
import app.selrinor.BarcodeLoadingVisibility
import app.selrinor.BarcodeModuleStability
import app.selrinor.DismissClickListener
import app.selrinor.MultiActionClickListener
import app.selrinor.SelriNorRepo
import app.selrinor.SelriNorViewModel
import com.torlanix.R
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * The member barcode dialog: refreshes the member's VIP card from the shop, then draws the
 * member's barcode (the device's copy when the shop can't be reached) with its code below.
 */
class SelriNorDialogFragment : DialogFragment() {
    /**
     * Both views are resolved through requireView on first access only, so reading them before the
     * view exists throws. The first view found is the one kept.
     */
    val progressBar: Lazy<ProgressBar> = lazy { requireView().findViewById(R.id.selrinor_progress) }
    val barcodeImageView: Lazy<ImageView> = lazy { requireView().findViewById(R.id.selrinor_barcode) }

    /** Told after the dialog is closed. */
    var confirmListener: ConfirmListener? = null

    /**
     * An inline factory builds the view model, and it is used only when no SelriNorViewModel is
     * stored for this fragment yet.
     */
    val viewModel: SelriNorViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SelriNorViewModel(SelriNorRepo(MemberHelper(requireContext()))) as T
        })[SelriNorViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.selrinor_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loader = BarcodeImageLoader(this)
        viewModel.barcodeLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.selrinor_code).text = MemberHelper(requireContext()).barcodeValue
            loader(BarcodeModuleStability)
        }
        // The close button's listener and the background's listener are each given this fragment
        // and 0.
        view.findViewById<View>(R.id.selrinor_close).setOnClickListener(DismissClickListener(this, 0))
        // A tap on the dialog's background, off its controls, cancels it.
        view.setOnClickListener(MultiActionClickListener(this, 0))
        BarcodeLoadingVisibility(this)(BarcodeLoadingState())
        // The work is bound to the view's lifecycle, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.repo.getSelriNorValue()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                viewModel.errorLiveData.setValue(e)
            }
            // This call sits outside the try, so the barcode step follows both outcomes.
            viewModel.barcodeLiveData.setValue(BarcodeModuleStability)
        }
    }

    /**
     * ConfirmListener is a fun interface, so a lambda can stand for onConfirm, while onCancel
     * keeps its default empty body.
     */
    fun interface ConfirmListener {
        fun onConfirm()

        /** Told when the dialog is cancelled rather than closed. */
        fun onCancel() {}
    }

    companion object {
        const val TAG = "SelriNorDialogFragment"
    }
}
