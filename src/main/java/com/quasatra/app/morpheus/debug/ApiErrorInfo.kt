package com.quasatra.app.morpheus.debug

/**
 * 与 API 请求有关的错误
 */
data class ApiErrorInfo(
    val statusCode: String,
    val message: String,
)
