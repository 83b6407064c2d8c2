/*
 * A single-value enum naming the QR code as the pay code's channel.
 */
package app.wallet.ui

/** How a pay code reaches the cashier: shown as a QR code on the offline pay page. */
enum class CodeChannel {
    QRCode,
}
