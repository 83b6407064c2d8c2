/*
 * Hosts the loyalty points page. The fragment owns a TransactionManager and the subscriptions,
 * TransactionListContainer holds the views, and LoyaltyPointPresenter2 loads into them. The
 * presenter is created after the container and starts the first load; scrolling to the list's end
 * asks it for the next page.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.R
import loadmore.LoadMoreListener
import loyaltypoint.LoyaltyPointPresenter2
import loyaltypoint.LoyaltyService
import loyaltypoint.TransactionListContainer
import loyaltypoint.TransactionManager
import util.CompositeDisposableHelper

/**
 * The member's loyalty points page: the total and the points that expire first, then the history
 * of the points page by page and the valid points by expiry date.
 */
class MemberLoyaltyPointFragment : Fragment() {
    /**
     * Kept as a field, so it outlives a recreated view.
     */
    val manager = TransactionManager(LoyaltyService())
    lateinit var container: TransactionListContainer
    private val disposables = CompositeDisposableHelper()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_loyalty_point_layout, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The history's next page starts where the list ends.
        container = TransactionListContainer(view, this, object : LoadMoreListener() {
            override fun onLoadMore(itemCount: Int) = container.presenter.selectTab(itemCount)
        })
        // Set once the container exists; the load-more listener only reads container.presenter
        // when it fires.
        container.presenter = LoyaltyPointPresenter2(manager, container, disposables)
        container.presenter.loadData(false)
    }

    override fun onDestroyView() {
        // Ends the presenter's subscriptions before the view goes.
        disposables.clear()
        super.onDestroyView()
    }
}
