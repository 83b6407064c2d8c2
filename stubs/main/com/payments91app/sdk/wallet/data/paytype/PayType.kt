/*
 * Stand-in for the payments wallet SDK (served by no registry): what a payment is made with.
 */
package com.payments91app.sdk.wallet.data.paytype

enum class PayType {
    CreditCard,
}
