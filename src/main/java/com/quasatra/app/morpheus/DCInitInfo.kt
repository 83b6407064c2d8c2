/*
 * Carries startup availability, optional home page details and any error.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.error.ErrorInfo

data class DCInitInfo(
    val isAvailable: Boolean? = false, // App是否可用
    val homePageMeta: DCHomePageMeta? = null,
    val errorInfo: ErrorInfo? = null, // 用来描述错误;
) {

    /**
     * homePagePath has no default and must be passed explicitly.
     */
    data class DCHomePageMeta(
        val existHomePage: Boolean = false,
        val homePagePath: String?,
    )
}
