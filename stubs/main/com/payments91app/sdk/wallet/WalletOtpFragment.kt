/*
 * Stand-in for the payments wallet SDK (served by no registry): its OTP page, under the SDK's name;
 * WalletRequestScreen is that page.
 */
package com.payments91app.sdk.wallet

typealias WalletOtpFragment = WalletRequestScreen
