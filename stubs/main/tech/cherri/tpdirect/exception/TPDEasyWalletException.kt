/*
 * Stand-in for TapPay's Easy Wallet exception (TapPay's SDK is served by no registry reached
 * here): the web bridge's handlers declare that they may throw it.
 */
package tech.cherri.tpdirect.exception

class TPDEasyWalletException(message: String? = null) : Exception(message)
