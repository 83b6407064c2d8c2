/*
 * Drives the coupon transfer sheet. runTransferCoroutine fills the country list, submitInput
 * checks a typed number against the chosen country, and transferCoupon sends the coupon. Each step
 * reports its outcome by setting events. Both network calls set loading to true before they start
 * and back to false after, even when they fail. The caller must set couponId and couponSlaveId
 * before calling transferCoupon.
 */
package transfer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import coupon.list.CouponListRepo
import coupon.transfer.model.CountryItem
import coupon.transfer.model.CouponTransferState
import coupon.transfer.ui.CouponTransferRepository
import coupon2.CouponTicketViewInfo
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * The transfer sheet's state: the coupon's ticket, the countries, the number typed and checked,
 * and transferring the member's copy (couponSlaveId) of coupon couponId to the member of that number.
 */
class CouponTransferViewModel(private val repository: CouponTransferRepository, private val repo: CouponListRepo = CouponListRepo()) : ViewModel() {
    /**
     * The owner writes to ticketInfo; ticketViewState exposes the same data as read-only.
     */
    val ticketInfo = MutableLiveData<CouponTicketViewInfo>()
    val ticketViewState: LiveData<CouponTicketViewInfo> = ticketInfo
    var couponId: Long? = null
    var couponSlaveId: Long? = null

    val countryItems = MutableLiveData<List<CountryItem>>(emptyList())
    val updatedCountryItems = MutableLiveData<List<CountryItem>>()
    val countryList: LiveData<List<CountryItem>> = updatedCountryItems
    val events = MutableLiveData<CouponTransferState>(CouponTransferState.Initial)
    val loading = MutableLiveData(false)

    /**
     * Uses the entry marked selected in updatedCountryItems, else the first country loaded. When
     * no country is loaded the result is null, and the codes sent become empty strings.
     */
    private val country: CountryItem?
        get() = updatedCountryItems.value?.firstOrNull { it.isSelected } ?: countryItems.value?.firstOrNull()

    /** Loads the countries (the first chosen) when asked. */
    suspend fun runTransferCoroutine(requestCountryList: Boolean) {
        if (!requestCountryList) return
        try {
            // Each country's display code gets a plus sign, and only index 0 starts selected. For
            // example, codes 81 and 82 become "+81" (selected) and "+82".
            val items = repository.getCountryProfileList().mapIndexed { i, it ->
                CountryItem(it.id, "+${it.countryCode}", it.aliasCode, it.name, it.name, it.countryCode, i == 0)
            }
            countryItems.value = items
            updatedCountryItems.value = items
        } catch (e: Exception) {
            // A failed load is only reported; both lists keep their previous values.
            ErrorReporter.report(e)
        }
    }

    /** Refuses an empty number; else asks the shop whether it is a number of the chosen country. */
    fun submitInput(input: String) {
        val phone = input.trim()
        if (phone.isEmpty()) {
            events.value = CouponTransferState.EmptyPhoneNumber
            return
        }
        // The country is read before the coroutine launches, so the check uses the selection as it
        // was when the number was submitted.
        val chosen = country
        viewModelScope.launch {
            loading.value = true
            events.value = try {
                val answer = repository.checkPhoneNumber(phone, chosen?.aliasCode.orEmpty())
                // Only return code API3701 leads to confirmation with the country's code; every
                // other code marks the number invalid.
                if (answer.returnCode == "API3701") CouponTransferState.ConfirmPhoneNumber(chosen?.countryCode.orEmpty(), phone)
                else CouponTransferState.InvalidPhoneNumber
            } catch (e: Exception) {
                CouponTransferState.DialogMessage(e.message.orEmpty())
            }
            loading.value = false
        }
    }

    /** Gives the coupon to the member of phoneNumber. */
    fun transferCoupon(phoneNumber: String) {
        val code = country?.countryCode.orEmpty()
        viewModelScope.launch {
            loading.value = true
            events.value = try {
                // An unset couponId or couponSlaveId is sent as 0; the call still goes ahead.
                val answer = repo.apiClientProvider.transferCoupon(AppConfig.getShopId(), couponId ?: 0, couponSlaveId ?: 0, code, phoneNumber)
                // API0001 maps to Success and API3802 to a warning with the server's message; any
                // other code becomes an error with that message.
                when (answer.returnCode) {
                    "API0001" -> CouponTransferState.Success
                    "API3802" -> CouponTransferState.WarningMessage(answer.message.orEmpty())
                    else -> CouponTransferState.ErrorMessage(answer.message.orEmpty())
                }
            } catch (e: Exception) {
                CouponTransferState.DialogMessage(e.message.orEmpty())
            }
            loading.value = false
        }
    }
}

class CouponTransferViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CouponTransferViewModel(CouponTransferRepository(context.applicationContext)) as T
}
