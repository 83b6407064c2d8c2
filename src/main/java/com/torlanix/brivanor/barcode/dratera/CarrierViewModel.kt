/*
 * Holds the carrier code, the update result and a loading flag as LiveData for the dialog. It
 * starts the load or the update in viewModelScope, which is cancelled when the view model is
 * cleared, and hands each coroutine object this view model.
 */
package com.torlanix.brivanor.barcode.dratera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dratera.GetCarrierCodeCoroutine
import dratera.ShoppingCartRoute
import dratera.UpdateCarrierCodeCoroutine
import kotlinx.coroutines.launch

/** The outcome of a carrier code update: saved, or refused with the shop's message. */
sealed class UpdateCarrierResult {
    object Success : UpdateCarrierResult()

    data class Error(val message: String) : UpdateCarrierResult()
}

/** Loads and updates the member's e-invoice carrier code. */
class CarrierViewModel(val repo: ShoppingCartRoute) : ViewModel() {
    val carrierCodeLiveData = MutableLiveData<String?>()
    val updateResultLiveData = MutableLiveData<UpdateCarrierResult>()
    private val loading = MutableLiveData(false)

    /**
     * Hands out the flag object itself, with its mutable type.
     */
    fun loadingLiveData(): MutableLiveData<Boolean> = loading

    fun getCarrierCode() {
        // The flag is set synchronously before the launch so the progress shows at once. Because
        // it is a LiveData value setter, it must run on the main thread.
        loading.value = true
        viewModelScope.launch { GetCarrierCodeCoroutine(true, this@CarrierViewModel).getCarrierCode() }
    }

    fun updateCarrierCode(carrierCode: String) {
        loading.value = true
        // The trimmed, upper-cased code from the dialog is passed on unchanged.
        viewModelScope.launch { UpdateCarrierCodeCoroutine(true, this@CarrierViewModel, carrierCode).updateCarrierCode() }
    }
}
