/*
 * Enumerates the outcomes of a wallet flow, from redirect and duplicate login to the payment
 * results; the empty companion allows extensions.
 */
package wallet

internal enum class WalletResultType {
    /**
     * 跳轉回原本頁面
     */
    Redirect,

    /**
     * 帳號在其他裝置重複登入
     */
    DuplicatedLogin,

    /**
     * 支付結果失敗
     */
    PayResultFail,

    /**
     * 支付過程錯誤
     */
    PayResultError,

    /**
     * 支付逾時
     */
    PayResultTimeout,

    /**
     * 支付結果成功
     */
    PayResultSuccess,
    ;

    companion object
}
