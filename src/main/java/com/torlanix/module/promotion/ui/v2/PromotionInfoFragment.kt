/*
 * Fills the info page's three texts (name, period and rules text) once its view exists, from a
 * promotion parcelled inside a bundle nested in the fragment's arguments. If that bundle or the
 * promotion is missing, the views keep what the layout inflates.
 */
package com.torlanix.module.promotion.ui.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.promotion.res.PromoteIds
import app.time.TimeSpanBuilder
import com.torlanix.data.model.promotion.v2.PromotionV2Data

/**
 * A promotion's info page (the v2 promotion page's "Rules and details"): its name, its period and
 * its rules, from the promotion handed in its arguments.
 */
class PromotionInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(PromoteIds.promote_v2_info_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The promotion sits in a bundle stored under ARG_REAL inside the arguments, not in the
        // arguments themselves; without that bundle nothing is filled.
        val real = arguments?.getBundle(ARG_REAL) ?: return
        // The nested bundle's class loader is set to the model's before reading, so unparcelling
        // can find the PromotionV2Data class.
        real.classLoader = PromotionV2Data::class.java.classLoader
        @Suppress("DEPRECATION")
        val promotion = real.getParcelable<PromotionV2Data>(ARG_PROMOTION) ?: return
        view.findViewById<TextView>(PromoteIds.promote_info_name).text = promotion.name
        // The period text is whatever TimeSpanBuilder's toString makes of the start and end.
        view.findViewById<TextView>(PromoteIds.promote_info_period).text = TimeSpanBuilder(promotion.startDateTime, promotion.endDateTime).toString()
        view.findViewById<TextView>(PromoteIds.promote_info_description).text = promotion.description
    }

    companion object {
        const val ARG_REAL = "com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument"
        const val ARG_PROMOTION = "com.torlanix.promoteinfo.activity.data"
    }
}
