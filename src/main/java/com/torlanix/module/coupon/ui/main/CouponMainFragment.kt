/*
 * Builds a TabLayout with one tab per AppScheme entry, in enum order, kept in step with the
 * activity's CouponMainViewModel. The view model's state selects a tab; a tab selection goes to
 * CouponTabSelectedListener. superSelectMethod opens a tab's page through RouterHelper, with
 * CouponRouteBuilder and CouponRouteCallback. The first action comes from ARG_ACTION, and only on
 * a fresh start.
 */
package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.presenter.AppScheme
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.nineyirouter.RouterHelper
import coupon.main.CouponMainViewModel
import coupon.main.CouponRouteBuilder
import coupon.main.CouponRouteCallback
import coupon.main.CouponTabSelectedListener

/**
 * The coupon screen's tabs: the shop's coupons, the member's coupons and their history. Each tab
 * is a route whose page goes into the tab's container; the member's tabs ask a signed-out
 * visitor to sign in, and go back to the first tab.
 */
class CouponMainFragment : Fragment() {
    internal lateinit var viewModel: CouponMainViewModel
    /**
     * Created in onCreateView; reading it earlier throws.
     */
    lateinit var mTabLayout: TabLayout

    /** What opened the coupon screen: its controller, "ecoupon" unless a link names another. */
    val routeArgs = RouteArgs()

    class RouteArgs {
        // Starts as "ecoupon" and can be changed by whoever holds routeArgs.
        var controller: String = "ecoupon"
    }

    /**
     * Tab positions follow this list, so indexOf turns a tab into its position.
     */
    private val tabs = AppScheme.entries

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity, so the activity's onSelect and this fragment share one view
        // model.
        viewModel = ViewModelProvider(requireActivity())[CouponMainViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.coupon_main_fragment, container, false)
        mTabLayout = view.findViewById(R.id.coupon_main_tabs)
        // false adds each tab without selecting it, so none is selected until state arrives.
        tabs.forEach { mTabLayout.addTab(mTabLayout.newTab().setText(it.titleResId), false) }
        // The listener gets the tab list too, so it can map a position back to its AppScheme.
        mTabLayout.addOnTabSelectedListener(CouponTabSelectedListener(this, tabs))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null state is ignored; a tab missing from tabs gives -1, getTabAt returns null, and
        // nothing is selected.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state != null) mTabLayout.getTabAt(tabs.indexOf(state.tab))?.select()
        }
        // Only on a fresh start, so a restored screen keeps its tab; a missing argument passes
        // null.
        if (savedInstanceState == null) viewModel.updateTabState(arguments?.getString(ARG_ACTION), null)
    }

    companion object {
        /**
         * Key of the argument that names the first action.
         */
        const val ARG_ACTION = "com.torlanix.module.coupon.ui.main.action"

        /** Opens tab's page in the tab container, as the tab's route. */
        @JvmStatic
        fun superSelectMethod(tab: AppScheme, fragment: CouponMainFragment) {
            // The route is built from the tab's routeName; the builder gets the tab's name, the
            // tab and this fragment.
            RouterHelper.build(tab.routeName)
                .addConfig(CouponRouteBuilder(tab.name, tab, fragment))
                .navigate(fragment.requireContext(), CouponRouteCallback(fragment))
        }
    }
}
