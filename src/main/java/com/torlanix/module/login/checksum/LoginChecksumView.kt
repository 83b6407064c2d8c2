/*
 * Callbacks the checksum presenter makes from its main-thread scope. start pairs showLoading with
 * hideLoading in its finally, so a failed send still hides the loading.
 */
package com.torlanix.module.login.checksum

/** What the SMS code page's presenter asks of the page. */
interface LoginChecksumView {
    fun showLoading()
    fun hideLoading()
    /** Empties the code box (a new code is on its way). */
    fun clearInput()
    fun showCodeError(message: String)
    fun showMessage(message: String)
    /** The shop accepted the code: the sign-in goes on. */
    fun onVerified()
}
