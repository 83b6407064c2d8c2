/*
 * Builds EcouponListViewModel instances for a ViewModelProvider and hands each one the factory's
 * PromotionSPHelper; asking for any other class throws IllegalArgumentException.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.renrovex.PromotionSPHelper

class EcouponListViewModelFactory(private val promotionSPHelper: PromotionSPHelper) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EcouponListViewModel::class.java)) {
            return EcouponListViewModel(promotionSPHelper) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
