package com.quasatra.app.androiduicore.misc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Rebuilds this object through its primary constructor, taking each property from [other]
 * and falling back to this object's value where [other] has null.
 */
inline fun <reified T : Any> T.merge(other: T?): T {
    if (other == null) return this
    val props = T::class.memberProperties.associateBy { it.name }
    // Throws if T has no primary constructor; every constructor parameter must also match a member
    // property by name.
    val constructor = T::class.primaryConstructor!!
    return constructor.callBy(
        constructor
            .parameters
            .associateWith {
                val prop = ParameterResolver.resolveArgument(it, props) as KProperty1<T, *>
                // Null in other never clears a value: this(color="red", size=2) merged with
                // other(color=null, size=4) gives (color="red", size=4).
                prop.get(other) ?: prop.get(this)
            }
    )
}

/**
 * Generic mapped rule result merger for ElementModel-derived types.
 *
 * It deserializes `mappedRuleResult` (if present and not JSON null) as T and merges it
 * over this model; the mapped values win where they are not null.
 */
inline fun <reified T: ElementModel>T.mergeMappedRuleResult(mappedRuleResult: JsonElement? = null): T {
    var mappedModel: T? = this;
    // JsonNull counts as absent, so only the receiver's own values are used.
    if(mappedRuleResult != null && mappedRuleResult !is JsonNull) {

        // Deserialize using the serializer of T
        mappedModel = json.decodeFromJsonElement<T>(mappedRuleResult)
    }
    val model = mappedModel ?: return this

    // Merge using reflection. base receiver supplies template values when mapped result omits them.
    val props = T::class.memberProperties.associateBy { it.name }
    val constructor = T::class.primaryConstructor!!
    return constructor
        .callBy(
            constructor
                .parameters
                .associateWith {
                    val prop = ParameterResolver.resolveArgument(it, props) as KProperty1<T, *>
                    prop.get(model) ?: prop.get(this)
                }
        )
}

suspend inline fun <reified T: ElementModel>mergeModels(componentState: ComponentState, elementName: String) =
     withContext(Dispatchers.Default) {
        // Reflection-based merging runs on Default, off the caller's thread.
        val configuredModel = componentState.data[elementName] as? T
        val templateKey = configuredModel?.properties ?: ""
        val templateModel = componentState.properties?.get(templateKey) as? T
        templateModel?.let {
            // Configured values win; the template only fills the configured model's nulls. Without
            // a template, the configured model is returned as is, possibly null.
            it.merge(configuredModel)
        } ?: configuredModel
    }

@Composable
inline fun <reified T: ElementModel>mergeModelsAsState(
    componentState: ComponentState,
    elementName: String
): State<T?> {
    // Null until the first merge finishes; the merge reruns whenever componentState or elementName
    // changes.
    return produceState<T?>(initialValue = null, componentState, elementName) {
        value = mergeModels<T>(componentState, elementName)
    }
}

fun Style.mergeStyle(styleElement: JsonElement? = null): Style {
    val mappedStyle = styleElement?.takeIf { it !is JsonNull }?.let {
        json.decodeFromJsonElement(Style.serializer(), it)
    } ?: this
    val props = Style::class.memberProperties.associateBy { it.name }
    val constructor = Style::class.primaryConstructor!!
    return  constructor
        .callBy(
            constructor
                .parameters
                .associateWith {
                    val prop = ParameterResolver.resolveArgument(it, props) as KProperty1<Style, *>
                    // Values decoded from styleElement win; this style fills their nulls.
                    prop.get(mappedStyle) ?: prop.get(this)
                }
        )
}
