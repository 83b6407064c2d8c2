/*
 * Chooses its presenter by the tab argument: History builds a CouponHistoryComponent and its
 * history presenter; any other tab builds a CouponListComponent and a list presenter. Both get
 * adapters from one factory whose keyed-in codes go to takeController, and both builders receive
 * disposables, cleared with the view. On the CouponList tab the list sits under the point-exchange
 * entry in a vertical layout. onResume reloads whichever presenter exists.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import coupon.main.CouponMainViewModel
import salepage.filter.ViewActionClickListener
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
import app.singleton.CouponAppComponent
import app.singleton.CouponHistoryBuilder
import app.singleton.CouponHistoryComponent
import app.singleton.CouponListBuilder
import app.singleton.CouponListComponent
import app.singleton.ServiceHolder
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.coupon.ui.CouponMainRepository
import kotlinx.coroutines.launch
import com.torlanix.base.config.CouponType
import util.CompositeDisposableHelper

/**
 * A page of the coupon screen, by its tab: the shop's coupons to collect, the member's coupons to
 * use, or the member's used and expired coupons. It loads again each time it shows. Its presenter
 * comes from the coupon graph's CouponListComponent (the history's from CouponHistoryComponent).
 */
class CouponListFragment : Fragment(), MelreVioListFragment {
    /**
     * Created in onCreateView; reading it earlier throws.
     */
    lateinit var list: RecyclerView

    /**
     * A missing argument means CouponList; valueOf throws if the argument names no AppScheme
     * entry.
     */
    val tab: AppScheme get() = AppScheme.valueOf(arguments?.getString(AppScheme.ARG_TAB) ?: AppScheme.CouponList.name)

    private val adapterFactory = CouponListPresenter.CouponListAdapterFactory {
        // takeController is read when a code arrives, not when the adapter is made; while it is
        // null the code is dropped.
        CouponListAdapter(CountdownManager()) { code -> takeController?.submitCode(code) }
    }

    /** Takes the coupon of a code keyed in the list's header; a coupon taken reloads the list. */
    var takeController: CouponTakeControllerImpl? = null

    /**
     * Only one of the two is set, depending on the tab; the other stays null, so onResume's safe
     * calls skip it.
     */
    var presenter: CouponListPresenter? = null
    var historyPresenter: CouponHistoryPresenter? = null

    /** The page's subscriptions, ended with its view. */
    private val disposables = CompositeDisposableHelper()

    override fun onDestroyView() {
        // Cleared before the superclass, so the subscriptions end with the view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val takeViewModel = ViewModelProvider(this)[CouponTakeViewModel::class.java]
        // The first callback reloads this tab through the list presenter, which is null and
        // skipped on History; the second turns the shared loading state off. The view model's
        // onEvent is pointed at the controller's handleEvent.
        takeController = CouponTakeControllerImpl(requireContext(), takeViewModel, { presenter?.load(tab) }, { takeViewModel.loadingMutableState.value = false })
            .also { takeViewModel.onEvent = it::handleEvent }
        // Built in code with a vertical LinearLayoutManager.
        list = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        // ServiceHolder.component must be a CouponAppComponent, or the cast throws.
        val app = (ServiceHolder.component as CouponAppComponent).couponAppComponent
        if (tab == AppScheme.History) {
            val builder = CouponHistoryBuilder().apply {
                activity = requireActivity()
                // Wraps the list factory, so history rows use the same adapter type, code callback
                // included.
                adapterFactory = CouponHistoryPresenter.CouponHistoryAdapterFactory { this@CouponListFragment.adapterFactory.create() }
                dataProvider = disposables
            }
            // The builder's fields are passed straight into the component; the presenter it yields
            // supplies the list's adapter.
            historyPresenter = CouponHistoryComponent(app, builder.activity, builder.dataProvider, builder.adapterFactory).historyProvider.get()
                .also { list.adapter = it.adapter }
            // Taps on the empty row go to a ViewActionClickListener bound to this fragment.
            historyPresenter?.adapter?.onEmptyClick = ViewActionClickListener(this, 2)
        } else {
            val builder = CouponListBuilder().apply {
                activity = requireActivity()
                listAdapterFactory = adapterFactory
                // The builder also gets disposables and the All coupon type, which reach the list
                // presenter through the component.
                enabled = true
                loadingProvider = disposables
                configProvider = CouponType.All
            }
            val component = CouponListComponent(app, builder.activity, builder.enabled, builder.loadingProvider, builder.listAdapterFactory, builder.configProvider)
            // The presenter shares the take view model's loading state, so its setLoading and the
            // code header show the same flag.
            presenter = component.listProvider.get().also { list.adapter = it.adapter; it.loadingState = takeViewModel.loadingMutableState }
            if (tab == AppScheme.CouponList) {
                // Where the shop shows its coupons bought with points, the list leads to them.
                val exchange = component.presenterProvider.get()
                // Runs in the view's lifecycle scope, so the check stops if the view is destroyed
                // first.
                viewLifecycleOwner.lifecycleScope.launch { exchange.show(CouponMainRepository(requireContext()).isPointExchangeCouponEnabled()) }
                return LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(exchange)
                    // Height 0 with weight 1 lets the list take the space left under the exchange
                    // entry.
                    addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
                }
            }
        }
        // History and the member's tab return the bare list.
        return list
    }

    /** The coupon screen's view model, shared with its other tabs. */
    override val mainViewModel: CouponMainViewModel get() = ViewModelProvider(requireActivity())[CouponMainViewModel::class.java]

    override fun onResume() {
        super.onResume()
        // Both calls run on every resume, so coming back to the page refetches it; only the
        // non-null presenter acts.
        presenter?.load(tab)
        historyPresenter?.load(viewLifecycleOwner)
    }
}
