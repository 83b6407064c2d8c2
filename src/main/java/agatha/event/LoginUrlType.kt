package agatha.event

/**
 * 登入頁面 URL 類型
 *
 * @property pattern 登入頁面 URL 的正規表達式
 */
internal enum class LoginUrlType(val pattern: Regex) {
    /**
     * FormalType comes first so that "/V2/Login/Index" URLs, which also match GeneralType, resolve
     * to FormalType; this match is case sensitive.
     */
    FormalType(".*/V2/Login/Index.*".toRegex()),
    GeneralType(".*/Login.*".toRegex(RegexOption.IGNORE_CASE)),
    ;

    companion object {
        /** 回傳第一個符合 [url] 的類型，沒有則為 null */
        fun fromUrl(url: String): LoginUrlType? = values().firstOrNull { it.pattern.containsMatchIn(url) }
    }
}
