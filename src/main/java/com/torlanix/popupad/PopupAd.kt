/*
 * Shows one popup ad as a dialog. newInstance stores the ad in the fragment's arguments, and the
 * ad getter reads it back on each use. onViewCreated loads its image with Picasso and wires the
 * close button, and onDismiss forwards the dismissal to the listener given to setDismissListener.
 */
package com.torlanix.popupad

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import ui.listeners.MultiCaseClickListener
import android.view.ViewGroup
import android.widget.ImageView
import analytics.Analytics
import androidx.fragment.app.DialogFragment
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import com.squareup.picasso.Picasso

/** The shop's popup ad over the main screen: its image and a close button. */
class PopupAd : DialogFragment() {

    /**
     * Held only in memory; a dismissal is forwarded only while one is set.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Read from the arguments each time rather than cached, so it is still there after the
     * fragment is recreated. It throws when the arguments or the ad are missing, that is, when the
     * fragment was not built by newInstance.
     */
    private val ad: PopupAdWrapper
        get() = requireArguments().getSerializable(ARG_AD) as PopupAdWrapper

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.popup_ad, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Picasso.get().load(ad.imageUrl).into(view.findViewById<ImageView>(CmsResourceIds.popup_ad_image))
        view.findViewById<View>(CmsResourceIds.popup_ad_close).setOnClickListener(MultiCaseClickListener(this, 2))
    }

    /** The member closed the ad: it is tracked with the ad's id. */
    fun onCloseClick() {
        Analytics.getInstance().sendEvent(
            getString(StringResources.ga_category_ui_action),
            getString(StringResources.ga_action_popup_ad_close),
            ad.adId.toString(),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the superclass has handled the dismissal, so the listener hears of it with
        // the dialog already closing.
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val ARG_AD = "PopupAd.ad"

        @JvmStatic
        fun newInstance(ad: PopupAdWrapper): PopupAd = PopupAd().apply {
            arguments = Bundle().apply { putSerializable(ARG_AD, ad) }
        }
    }
}
