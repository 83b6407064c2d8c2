package com.torlanix.search.result.orderv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import app.order.data.OrderRadioData
import app.order.ui.ClickDispatcher
import app.coupon.presenter.FragmentClickListener
import app.salepage.list.ProductCardRepository
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import sort.SortOption

/**
 * The sort sheet of a list (type 0 a category, 1 the search, 2 a tag): one radio button per
 * order, the one in force checked; picking one tells the listener and closes the sheet
 * (FragmentClickListener).
 */
class OrderBottomSheetDialogFragment() : NyBottomSheetDialogFragment() {
    private var type = 0
    private var orders: List<SortOption> = SortOption.listed()
    private var group: RadioGroup? = null

    var orderByListener: ProductCardRepository? = null

    /** The listener, under the name the radio buttons' click listener reads. */
    val orderItemListener: ProductCardRepository? get() = orderByListener

    /** The order in force (its orderType); empty for none. */
    var selectedOrderType: String = ""
        set(value) {
            field = value
            checkSelected()
        }

    constructor(type: Int, isCuratorOnly: Boolean) : this() {
        this.type = type
        if (isCuratorOnly) orders = listOf(SortOption.Default)
    }

    constructor(type: Int, orders: List<SortOption>) : this() {
        this.type = type
        this.orders = orders
    }

    fun setListener(listener: ProductCardRepository) {
        orderByListener = listener
    }

    fun addOrderSelectionListener(listener: ProductCardRepository) = setListener(listener)

    fun setOrderType(orderType: String) {
        selectedOrderType = orderType
    }

    fun setUserCheckedSortType(orderType: String) = setOrderType(orderType)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.order_bottom_sheet, container, false)
        view.findViewById<TextView>(R.id.order_sheet_close).setOnClickListener(ClickDispatcher(this, 0))
        val radios = view.findViewById<RadioGroup>(R.id.order_sheet_orders)
        orders.forEach { order ->
            radios.addView(
                OrderRadioButton(requireContext()).apply {
                    id = View.generateViewId()
                    data = OrderRadioData(order)
                    setButtonText(getString(order.resourceId))
                    setOnClickListener(FragmentClickListener(this@OrderBottomSheetDialogFragment, 3))
                },
            )
        }
        group = radios
        checkSelected()
        return view
    }

    override fun onDestroyView() {
        group = null
        super.onDestroyView()
    }

    private fun checkSelected() {
        val radios = group ?: return
        (0 until radios.childCount).map { radios.getChildAt(it) as OrderRadioButton }
            .firstOrNull { it.data?.order?.orderType == selectedOrderType }
            ?.let { it.isChecked = true }
    }
}
