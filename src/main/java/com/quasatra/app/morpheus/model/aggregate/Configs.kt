/*
 * The design cloud's config documents as kotlinx.serialization data classes: pages, components,
 * templates, processors, routes, and the read responses that bundle them. Nearly every field has a
 * default, so a key missing from the JSON decodes to an empty list, an empty map, null or a fixed
 * value instead of failing. Templates and processors implement Dep, so the read responses can hold
 * both kinds in one deps map keyed by id, each value going through DepSerializer. The documents'
 * "_id" key is mapped onto id by SerialName.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import com.quasatra.app.morpheus.misc.serializetion.NodeMapSerializer
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnitSerializer
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.Subscribe
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The area of a page: the components it holds, top to bottom, and its style. */
@Serializable
data class Area(
    val components: List<String> = emptyList(),
    val style: String? = null,
)

/** A page laid out as a mesh: its columns. */
@Serializable
data class MeshArea(
    val columns: Int = 1,
)

/** A component placed on a page: the config it draws and whether it shows. */
@Serializable
data class Component(
    val componentId: String,
    val visible: Boolean = true,
)

/**
 * A component's template: its element tree (content, by element id), the styles the nodes name,
 * and the areas its root elements go in.
 */
@Serializable
data class DCTemplateRaw(
    override val schema: String = "template",
    @SerialName("_id") override val id: String,
    override val mainConfigId: String = "",
    val areasTemplate: List<List<String>> = emptyList(),
    val area: Map<String, TemplateArea> = emptyMap(),
    val style: Map<String, Style> = emptyMap(),
    @Serializable(with = NodeMapSerializer::class)
    val content: Map<String, DCNode> = emptyMap(),
) : Dep

/**
 * A processor: its units (the engine's workers), the actions it can publish, what it subscribes
 * to and the actions it runs at the start.
 */
@Serializable
data class DCProcessorRaw(
    override val schema: String = "processor",
    @SerialName("_id") override val id: String,
    override val mainConfigId: String = "",
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val units: Map<String, @Serializable(with = ProcessorUnitSerializer::class) ProcessorUnit> = emptyMap(),
    val actions: Map<String, DCActionRaw> = emptyMap(),
    val subscribe: List<Subscribe> = emptyList(),
    val init: List<String> = emptyList(),
) : Dep

/** The design cloud's answer for this app's domain: whether it serves a site, and its home page. */
@Serializable
data class DCReadInitConfigTypeRaw(
    val isAvailable: Boolean = false,
    val homePagePath: String? = null,
    val workspaceId: String? = null,
    val channel: String = "",
)

/** A page with the components, templates and processors it depends on, by id. */
@Serializable
data class DCReadPageRelatedTypeRaw(
    val page: DCPageRaw? = null,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
)

/** A component with its dependencies. */
@Serializable
data class DCReadComponentRelatedTypeRaw(
    val component: DCComponentRaw? = null,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
) {
    /**
     * Encodes this response, deps included, with the shared DCConfigParserUtils.jsonConfig, so the
     * string follows that instance's settings; the class's generated serializer() is passed
     * explicitly.
     */
    fun toJsonString(): String = DCConfigParserUtils.jsonConfig.encodeToString(serializer(), this)
}

/** The page a route (path and language) shows, with its dependencies. */
@Serializable
data class DCReadRouteRelatedTypeRaw(
    val route: RouteData? = null,
    val page: DCPageRaw? = null,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
)

/** The pages with a tag. */
@Serializable
data class DCReadTagRelatedTypeRaw(
    val data: List<DCReadTagRelatedTypeRawData> = emptyList(),
)

/**
 * One entry of a tag read: a page, null when absent, and the deps it needs keyed by id, read the
 * same way as in the page and route responses.
 */
@Serializable
data class DCReadTagRelatedTypeRawData(
    val page: DCPageRaw? = null,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
)

/** A route of the site: its path in a language, and the page it shows. */
@Serializable
data class RouteData(
    @SerialName("_id") val id: String = "",
    val path: String,
    val lang: String = "",
    val channel: String = "",
    val pageId: String = "",
    val tags: List<String> = emptyList(),
)

/**
 * The full route list; each RouteData needs only path, since its other fields default to empty
 * strings or an empty tag list.
 */
@Serializable
data class DCRouteListTypeRaw(
    val routes: List<RouteData> = emptyList(),
)

/** The route a path matched, if any. */
@Serializable
data class DCRouteMatched(
    val route: RouteData? = null,
)
