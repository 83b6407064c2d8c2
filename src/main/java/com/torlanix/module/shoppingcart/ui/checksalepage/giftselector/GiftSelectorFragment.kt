package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import giftselector.GiftSelectorUiEvent

/** The cart's gift selector page: a confirmed dialog (the gift count's question) closes it. */
class GiftSelectorFragment : ActionBarFragment() {
    class GiftSelectorViewModel : ViewModel() {
        val uiEvent = MutableLiveData<GiftSelectorUiEvent>()
    }

    val viewModel: GiftSelectorViewModel by lazy { ViewModelProvider(this)[GiftSelectorViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.uiEvent.observe(this) { if (it == GiftSelectorUiEvent.DialogConfirmed) parentFragmentManager.popBackStack() }
    }
}
