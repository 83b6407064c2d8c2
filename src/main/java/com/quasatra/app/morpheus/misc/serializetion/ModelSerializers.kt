/*
 * Holds the custom serializers that turn config JSON into the engine's model. Dependencies and
 * element models are chosen by a type field in the JSON itself: "schema" and "elementType"
 * respectively. DisplayPropSerializer reads sizes that come either as numbers or as percentage
 * strings. NodeMapSerializer decodes a template's node map one entry at a time, so a bad node is
 * dropped and logged instead of failing the whole page. All of them cast to the Json decoder or
 * encoder, so they only work with the Json format.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel
import com.quasatra.app.morpheus.model.valueobject.DisplayProp
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.FlexElementModel
import com.quasatra.app.morpheus.model.valueobject.FormElementModel
import com.quasatra.app.morpheus.model.valueobject.GroupElementModel
import com.quasatra.app.morpheus.model.valueobject.HeadingElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.QRCodeElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel
import com.quasatra.app.morpheus.model.valueobject.WebViewElementModel
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.DCNode
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A config another config depends on, found by its id: a component, a template or a processor. */
interface Dep {
    /**
     * The "schema" value that DepSerializer used to choose the concrete type.
     */
    val schema: String
    /**
     * The id by which other configs find this dependency.
     */
    val id: String
    /**
     * The id of the main config this dependency belongs to.
     */
    val mainConfigId: String
}

/** Reads a dependency by its "schema". */
object DepSerializer : JsonContentPolymorphicSerializer<Dep>(Dep::class) {
    /**
     * A missing "schema" also lands in the else branch and throws, with "null" in the message.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Dep> =
        when (val schema = element.jsonObject["schema"]?.jsonPrimitive?.content) {
            "component" -> DCComponentRaw.serializer()
            "template" -> DCTemplateRaw.serializer()
            "processor" -> DCProcessorRaw.serializer()
            else -> throw SerializationException("unknown dependency schema $schema")
        }
}

/** Reads an element model by its "elementType"; the component's own data ("_self") has none. */
object ElementModelSerializer : JsonContentPolymorphicSerializer<ElementModel>(ElementModel::class) {
    /**
     * Matching is case-sensitive; unlike DepSerializer, an unlisted type never throws here.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ElementModel> =
        when (element.jsonObject["elementType"]?.jsonPrimitive?.content) {
            // An absent "elementType" means the component's own "_self" data.
            null, "Self" -> ComponentElementModel.serializer()
            "Heading" -> HeadingElementModel.serializer()
            "Image" -> ImageElementModel.serializer()
            "Button" -> ButtonElementModel.serializer()
            "Box", "Row", "Column", "Grid" -> FlexElementModel.serializer()
            "Carousel" -> CarouselElementModel.serializer()
            "Form" -> FormElementModel.serializer()
            "Group" -> GroupElementModel.serializer()
            "Link" -> LinkElementModel.serializer()
            "QRCode" -> QRCodeElementModel.serializer()
            "ScrollBox" -> ScrollBoxElementModel.serializer()
            "Video" -> VideoElementModel.serializer()
            "WebView" -> WebViewElementModel.serializer()
            // An element type this engine doesn't draw still keeps its data source and events.
            else -> GroupElementModel.serializer()
        }
}

/** A size as a number of dp, or a percentage string ("50%"). */
object DisplayPropSerializer : KSerializer<DisplayProp?> {
    /**
     * The descriptor says string, yet deserialize also accepts numbers.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DisplayProp", PrimitiveKind.STRING)

    /**
     * Anything unreadable becomes null instead of an error.
     */
    override fun deserialize(decoder: Decoder): DisplayProp? {
        // An object or array gives null; a JSON null is a primitive whose content is "null", which
        // fails both parses below and also gives null.
        val primitive = (decoder as JsonDecoder).decodeJsonElement() as? JsonPrimitive ?: return null
        val text = primitive.content
        // Only the last character is checked for the percent sign.
        return if (text.endsWith("%")) {
            // "50%" gives DisplayProp(50.0, true), while "abc%" gives null.
            text.dropLast(1).toDoubleOrNull()?.let { DisplayProp(it, true) }
        } else {
            // Both 12 and "12" give DisplayProp(12.0, false), because doubleOrNull parses a
            // string's content too.
            primitive.doubleOrNull?.let { DisplayProp(it, false) }
        }
    }

    override fun serialize(encoder: Encoder, value: DisplayProp?) {
        // Writes "50.0%" or "12.0" as a JSON string, and a null value as JSON null; both forms
        // read back through deserialize.
        val text = value?.let { if (it.isPercent) "${it.value}%" else it.value.toString() }
        (encoder as JsonEncoder).encodeJsonElement(JsonPrimitive(text))
    }
}

/**
 * A template's nodes by element id; a node this engine can't read (an unknown kind or element
 * type) is left out and logged, so the rest of the page still shows.
 */
object NodeMapSerializer : KSerializer<Map<String, DCNode>> {
    /**
     * Reading raw elements first lets each node be decoded on its own.
     */
    private val map = MapSerializer(String.serializer(), JsonElement.serializer())
    /**
     * The descriptor is that of a map of strings to JSON elements.
     */
    override val descriptor: SerialDescriptor = map.descriptor

    /**
     * The map keeps the order of the decoded entries.
     */
    override fun deserialize(decoder: Decoder): Map<String, DCNode> {
        val input = decoder as JsonDecoder
        // mapNotNull drops the nodes that fail to decode.
        return map.deserialize(decoder).mapNotNull { (id, element) ->
            try {
                // Decodes with the same Json settings as the surrounding decoder.
                id to input.json.decodeFromJsonElement(DCNode.serializer(), element)
            } catch (e: SerializationException) {
                // Both exception kinds are handled the same way; any other exception still aborts
                // the whole map.
                DCLogger.log(LogLevel.Warn) { "[KERNEL] element $id is not known here, skipped: ${e.message}" }
                null
            } catch (e: IllegalArgumentException) {
                DCLogger.log(LogLevel.Warn) { "[KERNEL] element $id is not known here, skipped: ${e.message}" }
                null
            }
        }.toMap()
    }

    /**
     * Nodes dropped while reading are no longer in the map, so a read followed by a write loses
     * them.
     */
    override fun serialize(encoder: Encoder, value: Map<String, DCNode>) {
        MapSerializer(String.serializer(), DCNode.serializer()).serialize(encoder, value)
    }
}
