package com.torlanix.product.secondscreen

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import recommendproduct.RecommendProductsResult

/** The second screen's state: recommendation B's products once they loaded (none before). */
class JaldaBexViewModel : ViewModel() {
    class State {
        var recommendProducts = RecommendProductsResult()
    }

    val state = State()
}

/** Redraws the second screen's rows once a row's data changed. */
class JaldaBexDetailPresenter(private val adapter: RecyclerView.Adapter<*>) {
    fun refresh() = adapter.notifyDataSetChanged()
}
