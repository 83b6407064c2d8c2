/*
 * Fills a bottom sheet with one row per applicable promotion or coupon. Each row is titled from
 * its model, and a tap routes it through ApplicableActivityNavigator using the fragment's context
 * at tap time.
 */
package com.torlanix.product.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.handlers.StringResources
import app.product.activity.ApplicableActivityNavigator
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.product.ProductSheetRows
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** All the promotions and coupons that apply to the sale page; a tap on one opens it. */
class ProductActivityDialogFragment : NyBottomSheetDialogFragment() {
    /**
     * Must be set before the content view is built, because the rows are made from it only once.
     * An empty list shows just the title.
     */
    var activities: List<ProductApplicableActivityDetailModel> = emptyList()

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val sheet = ProductSheetRows.create(inflater, container, getString(StringResources.product_activities_title))
        activities.forEach { activity ->
            ProductSheetRows.add(sheet, activity.title) { ApplicableActivityNavigator.routeApplicableActivity(activity, requireContext()) }
        }
        return sheet
    }
}
