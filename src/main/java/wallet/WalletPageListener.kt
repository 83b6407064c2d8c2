package wallet

// Listener for a selected wallet page
fun interface WalletPageListener {
    /**
     * Called with the page the user picked.
     */
    fun onPageSelected(page: WalletPage)
}
