/*
 * Each call creates a new, empty MutableLiveData of String.
 */
package shoppingcart.quickcheckout.callbacks

import androidx.lifecycle.MutableLiveData

internal val MutableLiveDataSupplierThree = { MutableLiveData<String>() }
