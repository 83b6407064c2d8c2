/*
 * Keeps recommendation B in a ViewModel that the second screen gets from the activity, so it
 * outlives the fragment's views. recommendProductsLoaded holds no value until something sets it.
 * JaldaBexDetailPresenter redraws the whole list through notifyDataSetChanged, not single rows.
 */
package com.torlanix.product.secondscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import recommendproduct.RecommendProductsResult

/**
 * The second screen's state, kept by the product page: recommendation B's products once they loaded
 * after the page (none when it failed); [recommendProductsLoaded] tells the screen they came.
 */
class JaldaBexViewModel : ViewModel() {
    class State {
        var recommendProducts = RecommendProductsResult()
    }

    val state = State()
    val recommendProductsLoaded = MutableLiveData<RecommendProductsResult>()
}

/** Redraws the second screen's rows once a row's data changed. */
class JaldaBexDetailPresenter(private val adapter: RecyclerView.Adapter<*>) {
    fun refresh() = adapter.notifyDataSetChanged()
}
