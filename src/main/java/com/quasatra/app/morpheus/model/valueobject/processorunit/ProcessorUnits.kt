package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/** Encodes a URI component, replaces a link's query or reads a query string, into the data store. */
@Serializable
data class UrlParserProcessorUnit(
    override val type: String = "urlParser",
    val dataStorePath: String? = null,
    val bindEncodeURIComponentEvent: String? = null,
    val bindEncodeURIComponentAfterEvent: String? = null,
    val bindReplaceLinkEvent: String? = null,
    val bindReplaceLinkAfterEvent: String? = null,
    val bindGetQueryStringEvent: String? = null,
    val bindGetQueryStringAfterEvent: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    val optionMapping: List<String>? = null,
) : ProcessorUnit()

/** Publishes an event after a delay, unless the delay is cleared first. */
@Serializable
data class TimerProcessorUnit(
    override val type: String = "timer",
    val bindDelayTimerEvent: String? = null,
    val bindDelayTimerAfterEvent: String? = null,
    val bindClearDelayTimerEvent: String? = null,
    val bindClearDelayTimerAfterEvent: String? = null,
) : ProcessorUnit()

/** Puts the current Unix time (ms) in the data store. */
@Serializable
data class DateTimeHandlerProcessorUnit(
    override val type: String = "dateTimeHandler",
    val dataStorePath: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    val dataMapping: List<String>? = null,
    val bindGetUnixTimeStampEvent: String? = null,
    val bindGetUnixTimeStampAfterEvent: String? = null,
) : ProcessorUnit()

/** Reads a cookie into the data store, or sets one. */
@Serializable
data class CookieHandlerProcessorUnit(
    override val type: String = "cookieHandler",
    val dataStorePath: String? = null,
    val bindGetCookieEvent: String? = null,
    val bindGetCookieAfterEvent: String? = null,
    val bindSetCookieEvent: String? = null,
    val bindSetCookieAfterEvent: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    val dataMapping: List<String>? = null,
    @Serializable(with = StringUnionSerializer::class)
    val optionMapping: List<String>? = null,
) : ProcessorUnit()
