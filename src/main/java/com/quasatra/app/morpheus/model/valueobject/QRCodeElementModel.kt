package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field has a default, so an element object missing any key still deserializes.
 */
@Serializable
data class QRCodeElementModel(
    override val elementType: String = "QRCode",
    val url: String? = null,

    // 元素状态
    val state: ElementModelState? = null,

    // 元素属性不限制类型 ElementModelProps
    override val properties: String? = null,

    // 如果在 elements 模版中直接配置 properties
    // 值 form 拿到的是详情接口的值
    // 值 data 拿到的是数据源的值
    override val dataSource: String? = null,

    // http 请求 JSONPath 通配符
    // 用于描述 http 响应数据结构中
    // 需要取哪些字段映射到 properties
    @Serializable(StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val visible: Boolean = true,

    // 组件加载完触发的事件
    override val onAppear: OnAppear? = null,

    // 跳转事件
    override val clickEvents: List<String>? = null,

    @SerialName("\$ap") override val actionPayload: JsonObject? = null
) : ElementModel()
