/*
 * Shows store stock for one SKU with Compose. onViewCreated reads the SKU id, mode and store id
 * from the arguments, where they are stored as strings. It then starts fetchStoreStockResult in
 * the view model's scope. The screen draws from the view model's values: queryText, isLoading,
 * showError and stockItems. Loading takes precedence over an error, and an error over an empty
 * list.
 */
package com.torlanix.storestock.result

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.handlers.StringResources
import app.storestock.StoreStockConfig
import app.storestock.StoreStockViewModel
import app.storestock.StoreStockViewModelFactory
import app.storestock.fetchStoreStockResult
import kotlinx.coroutines.launch

/**
 * The stores that hold a SKU (its id and name in the arguments, as text): what the shop says of its
 * store stock, then each store with its address and quantity; all stores, those of an area (mode),
 * or one store (storeId).
 */
class StoreStockQueryResultFragment : Fragment() {
    /**
     * Lazy, so the view model is made on first use; the factory gets a fresh StoreStockConfig.
     */
    internal val viewModel: StoreStockViewModel by lazy {
        ViewModelProvider(this, StoreStockViewModelFactory(StoreStockConfig()))[StoreStockViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            // Being clickable, the view consumes taps, so they do not reach views beneath it.
            isClickable = true
            // A missing title shows as empty text.
            setContent { StoreStockScreen(requireArguments().getString(SKU_TITLE).orEmpty()) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // An absent or non-numeric id becomes 0; for example, "12a" gives 0.
        val skuId = args.getString(SKU_ID)?.toLongOrNull() ?: 0L
        // A missing or unparsable mode falls back to ALL_STORES.
        val mode = args.getString(MODE)?.toIntOrNull() ?: ALL_STORES
        // Launched in viewModelScope, so the fetch is not tied to this view, and each new view
        // starts another one.
        viewModel.viewModelScope.launch {
            // A missing or non-numeric store id is passed as null.
            fetchStoreStockResult(viewModel, true, skuId, mode, args.getString(STORE_ID)?.toIntOrNull())
        }
    }

    @Composable
    private fun StoreStockScreen(skuTitle: String) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(StringResources.store_stock_title), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Text(skuTitle, Modifier.padding(vertical = 4.dp))
            Text(viewModel.queryText.value, fontSize = 12.sp)
            // The first true branch wins: loading, then error, then no stores, then the list.
            when {
                viewModel.isLoading.value -> Text(stringResource(StringResources.store_stock_loading), Modifier.padding(top = 16.dp))
                viewModel.showError.value -> Text(stringResource(StringResources.store_stock_error), Modifier.padding(top = 16.dp))
                viewModel.stockItems.value.isEmpty() -> Text(stringResource(StringResources.store_stock_none), Modifier.padding(top = 16.dp))
                else -> LazyColumn(Modifier.padding(top = 8.dp)) {
                    // Each store gets a block with its name, address and quantity, followed by a
                    // divider.
                    items(viewModel.stockItems.value) { store ->
                        Column(Modifier.padding(vertical = 8.dp)) {
                            Text(store.storeName, fontWeight = FontWeight.Bold)
                            Text(store.address, fontSize = 12.sp)
                            Text(stringResource(StringResources.store_stock_qty, store.stockQty))
                        }
                        Divider()
                    }
                }
            }
        }
    }

    companion object {
        /** Read by the dialogs that come back to the store stock. */
        @JvmField
        val initMarker = 0

        /**
         * Argument keys; every value is read back as a string and parsed.
         */
        const val SKU_ID = "skuId"
        const val SKU_TITLE = "skuTitle"
        const val MODE = "mode"
        const val STORE_ID = "storeId"

        /** The mode that asks all the shop's stores. */
        const val ALL_STORES = -99
    }
}
