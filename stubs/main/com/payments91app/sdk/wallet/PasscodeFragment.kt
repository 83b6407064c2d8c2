/*
 * Stand-in for the payments wallet SDK (served by no registry): its passcode page, under the SDK's
 * name; DeleteCreditCardFragment is that page for each of its destinations.
 */
package com.payments91app.sdk.wallet

typealias PasscodeFragment = DeleteCreditCardFragment
