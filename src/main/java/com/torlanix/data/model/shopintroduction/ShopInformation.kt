/*
 * Every level may be missing: data, its list and each type may be null, while name defaults to
 * empty.
 */
package com.torlanix.data.model.shopintroduction

/** The shop's information: its customer service contacts. */
class ShopInformation(val data: Data? = null) {
    class Data(val customerServiceList: List<CustomerService>? = null)

    class CustomerService(val type: CustomServiceType? = null, val name: String = "")
}
