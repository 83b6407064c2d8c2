package wallet

/**
 * 錢包跳轉資訊模型
 *
 * @property shouldWelcome 是否應該跳轉到歡迎頁面
 * @property shouldVerify 是否應該跳轉到驗證頁面
 * @property redirectUrl 跳轉的 URL
 */
data class WalletRedirectInfo(
    val shouldWelcome: Boolean,
    val shouldVerify: Boolean,
    val redirectUrl: String?,
)
