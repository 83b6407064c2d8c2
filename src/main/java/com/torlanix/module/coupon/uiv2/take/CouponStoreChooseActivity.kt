/*
 * Lets the member pick a store at which to take a coupon. The coupon id comes from the intent and
 * feeds both the view model's repository and the take call. onCreate starts the fetch, then
 * Compose draws a search field, a spinner while initializing, the in-stock stores and, under a
 * heading, the out-of-stock ones. Typing forwards the keyword to the view model's filter, which
 * drives the two lists read here. Tapping an in-stock store asks for confirmation, and confirming
 * collects the coupon there and reports the outcome in a dialog.
 */
package com.torlanix.module.coupon.uiv2.take

import android.app.AlertDialog
import app.coupon.detail.CouponActionClickListener
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.handlers.IdManager
import com.torlanix.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import model.StoreLocationItem
import repository.CouponLocationRepository

/**
 * Choosing the store to take a coupon at (route CouponStoreChooseActivity, extra couponId): the
 * stores where it can be taken, "city / store", searched by city, store or address; those where
 * none is left are shown apart and can't be chosen. Choosing one takes the coupon there.
 */
class CouponStoreChooseActivity : AppCompatActivity() {
    /**
     * Accepts the id as a long extra or as a numeric string extra, so a string "123" gives 123; a
     * missing, zero or unparsable value ends up as 0.
     */
    val couponId: Long
        get() = intent.getLongExtra("couponId", 0L).takeIf { it != 0L } ?: intent.getStringExtra("couponId")?.toLongOrNull() ?: 0L

    /**
     * A factory is needed because the view model takes a repository bound to this coupon id; the
     * view model is created once and kept across configuration changes.
     */
    val viewModel: CouponStoreChooseViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CouponStoreChooseViewModel(CouponLocationRepository(couponId)) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.coupon_store_choose_title)
        // Called on every onCreate, so a recreated activity asks for the stores again even though
        // the view model survives.
        viewModel.fetch()
        setContent { MaterialTheme { Stores() } }
    }

    @Composable
    private fun Stores() {
        // Only the typed keyword lives in Compose state; the filtered lists themselves are read
        // from the view model.
        val keyword = remember { mutableStateOf("") }
        Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
            OutlinedTextField(
                value = keyword.value,
                onValueChange = { keyword.value = it; viewModel.filter(it) },
                label = { Text(getString(R.string.coupon_store_choose_search)) },
                modifier = Modifier.fillMaxWidth(),
            )
            // The spinner shows only while the state says initializing; the lists below are drawn
            // regardless and may be empty meanwhile.
            if (viewModel.currentUiState.value.isInitializing) CircularProgressIndicator()
            viewModel.inStockLocationItems.value.forEach { Store(it) }
            // The heading and the greyed rows appear only when at least one store has none left.
            if (viewModel.outOfStockLocationItems.value.isNotEmpty()) {
                Text(getString(R.string.coupon_store_choose_none_left), Modifier.padding(top = 16.dp))
                viewModel.outOfStockLocationItems.value.forEach { Store(it) }
            }
        }
    }

    @Composable
    private fun Store(item: StoreLocationItem) {
        // Stores without product are greyed and their click is disabled, so choose is reached only
        // for stores that have product.
        val colour = if (item.hasProduct) Color.Unspecified else Color.Gray
        Column(Modifier.fillMaxWidth().clickable(enabled = item.hasProduct) { choose(item) }.padding(vertical = 8.dp)) {
            Text(item.label, color = colour)
            Text(item.address, color = colour)
        }
    }

    /** Asks the member to confirm the store, then takes the coupon there. */
    fun choose(item: StoreLocationItem) {
        // The confirmation names the store; cancel just closes it, and OK goes on to take.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.coupon_store_choose_confirm, item.name))
            .setPositiveButton(android.R.string.ok) { _, _ -> take(item) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Collects the coupon at the store's link with the device's guid. On API0001 the answer's
     * message is shown in a non-cancellable dialog whose OK goes to CouponActionClickListener, and
     * nothing more happens. Any other code shows its message, and a thrown error shows the generic
     * failure text; in both cases OK fetches the stores again.
     */
    private fun take(item: StoreLocationItem) {
        lifecycleScope.launch {
            val message = try {
                // A fresh repository is built for this call instead of using the view model's.
                val answer = CouponLocationRepository(couponId).collectAtLocation(item.link, IdManager().guid)
                if (answer.returnCode == "API0001") {
                    AlertDialog.Builder(this@CouponStoreChooseActivity)
                        .setMessage(answer.message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, CouponActionClickListener(this@CouponStoreChooseActivity, 1))
                        .show()
                    return@launch
                }
                answer.message
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // A missing or empty message falls back to the generic failure string.
            AlertDialog.Builder(this@CouponStoreChooseActivity)
                .setMessage(message?.takeIf { it.isNotEmpty() } ?: getString(R.string.ecoupon_get_fail_title))
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.fetch() }
                .show()
        }
    }
}
