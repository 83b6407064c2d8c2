/*
 * Carries a loading flag that is a fixed val, so it is always true.
 */
package app.selrinor

class BarcodeLoadingState {
    val showLoading: Boolean = true
}
