package com.quasatra.app.morpheus.debug

/**
 * 与 JsEngine 引擎执行脚本有关的错误
 */
data class JsEngineInfo(
    val scriptName: String,
    val data: List<JsInputInfo>
)
