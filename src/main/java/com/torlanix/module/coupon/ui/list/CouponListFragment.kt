package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.coupon.take.CouponTakeControllerImpl
import app.coupon.take.CouponTakeViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.AppScheme
import com.torlanix.module.coupon.ui.history.CouponHistoryPresenter
import countdown.CountdownManager
import coupon.list2.CouponListAdapter
import coupon.service.CouponAnalytics
import analytics.Analytics
import presenter.CouponPresenter

/**
 * A page of the coupon screen, by its tab: the shop's coupons to collect, the member's coupons to
 * use, or the member's used and expired coupons. It loads again each time it shows.
 */
class CouponListFragment : Fragment() {
    lateinit var list: RecyclerView

    val tab: AppScheme get() = AppScheme.valueOf(arguments?.getString(AppScheme.ARG_TAB) ?: AppScheme.CouponList.name)

    private val adapterFactory = CouponListPresenter.CouponListAdapterFactory {
        CouponListAdapter(CountdownManager()) { code -> takeController?.submitCode(code) }
    }

    /** Takes the coupon of a code keyed in the list's header; a coupon taken reloads the list. */
    var takeController: CouponTakeControllerImpl? = null

    var presenter: CouponListPresenter? = null
    var historyPresenter: CouponHistoryPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val takeViewModel = ViewModelProvider(this)[CouponTakeViewModel::class.java]
        takeController = CouponTakeControllerImpl(requireContext(), takeViewModel, { presenter?.load(tab) }, { takeViewModel.loadingMutableState.value = false })
            .also { takeViewModel.onEvent = it::handleEvent }
        list = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        if (tab == AppScheme.History) {
            historyPresenter = CouponHistoryPresenter(requireActivity(), adapterFactory).also { list.adapter = it.adapter }
        } else {
            val analytics = CouponAnalytics { Analytics.getInstance().trackEventNoLabel(getString(tab.titleResId), it) }
            presenter = CouponListPresenter(this, analytics, CouponPresenter(), adapterFactory).also { list.adapter = it.adapter }
        }
        return list
    }

    override fun onResume() {
        super.onResume()
        presenter?.load(tab)
        historyPresenter?.load(viewLifecycleOwner)
    }
}
