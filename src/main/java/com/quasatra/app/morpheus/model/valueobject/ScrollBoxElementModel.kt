/*
 * Describes a scroll box element as it is decoded from JSON with kotlinx.serialization, on top of
 * the fields shared through ElementModel. Display width and height go through
 * DisplayPropSerializer, and dataMapping goes through StringUnionSerializer. The action payload is
 * read from the "$ap" key, and the nested IndicatorType enum maps lowercase JSON names onto its
 * constants.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Serialized with kotlinx.serialization; properties left at their defaults are filled in when
 * absent from the input.
 */
@Serializable
data class ScrollBoxElementModel(
    override val elementType: String = "ScrollBox",

    val indicatorType: IndicatorType? = null,
    val itemSize: Int = 33,
    val itemPerLine: Int? = 1,
    val spaceBetween: Int? = null,
    val preNextType: PreNextType = PreNextType.display,
    val ratio: Double = 1.8,
    val scrollDirection: ScrollDirection = ScrollDirection.horizontal,


    @Serializable(with = DisplayPropSerializer::class)
    val displayWidth: DisplayProp? = null,

    @Serializable(with = DisplayPropSerializer::class)
    val displayHeight: DisplayProp? = null,

    override val properties: String? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,

    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
) : ElementModel() {


    @Suppress("unused")
    @Serializable
    enum class IndicatorType {
        /**
         * Only the serial name "longLine" is matched when decoding, not the constant name
         * LongLine; the same holds for every constant below.
         */
        @SerialName("longLine")
        LongLine,

        @SerialName("shortLine")
        ShortLine,

        /**
         * Decoding "none" gives an explicit constant, while a missing indicatorType key leaves the
         * property null.
         */
        @SerialName("none")
        None,
    }


}
