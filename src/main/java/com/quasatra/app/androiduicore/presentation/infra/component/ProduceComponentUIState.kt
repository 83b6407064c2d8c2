/*
 * Builds the UI state for a component inside a Compose tree by combining the component machine's
 * state flow with the component's own "_self" element model. The machine's state and the dynamic
 * list context feed a mapping step, and the mapped JSON, when present, is decoded and merged over
 * the configured model field by field. produceState recomputes the result whenever the machine
 * state or the mapped result changes. A private Saver turns ComponentState into a one-entry string
 * map and back again.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDynamicListContent
import com.quasatra.app.androiduicore.presentation.element.utils.getDynamicMappedResult
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentState
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel
import kotlinx.serialization.json.JsonNull
import kotlin.reflect.KParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * Stores each state as a single "state" string, and a Failure keeps its ErrorInfo as JSON after a
 * "failure:" prefix, so one map entry is enough to rebuild it.
 */
private val Saver: Saver<ComponentState, Any> = mapSaver(
    save = {
        val state = when (it) {
            ComponentState.Checking -> "checking"
            ComponentState.Fetching -> "fetching"
            ComponentState.Ready -> "ready"
            is ComponentState.Failure -> "failure:" + json.encodeToString(ErrorInfo.serializer(), it.errorInfo)
            ComponentState.ExceedDepth -> "exceedDepth"
            else -> ""
        }
        mapOf("state" to state)
    },
    restore = {
        when (val state = it["state"]) {
            "checking" -> ComponentState.Checking
            "fetching" -> ComponentState.Fetching
            "ready" -> ComponentState.Ready
            "exceedDepth" -> ComponentState.ExceedDepth
            else -> try {
                // Restore falls back to Checking if a string is unknown, is not a String, or holds
                // a failure payload that fails to decode; for example, "failure:{bad" throws
                // inside the decoder and becomes Checking.
                if (state is String && state.startsWith("failure")) {
                    // skip the "failure:" prefix
                    val errorInfoJson = state.drop(8)
                    ComponentState.Failure(json.decodeFromString(ErrorInfo.serializer(), errorInfoJson))
                } else {
                    ComponentState.Checking
                }
            } catch (e: Exception) {
                ComponentState.Checking
            }
        }
    }
)

@Composable
fun produceComponentUIState(componentMachine: ComponentMachine): ComponentUIState? {

    // The name of the enclosing component's UI state is passed on as this state's
    // parentComponentNameSpace.
    val componentUIState = localComponentUIState.current

    val name = componentUIState.name

    // Starting from Checking means the first composition reports isProcessing as true until the
    // flow emits.
    val machineState by componentMachine.machineState.collectAsState(initial = ComponentState.Checking)

    val appGlobal = LocalAppGlobal.current
    val itemContent = LocalDynamicListContent.current

    val list = itemContent.list
    val elementIndex = itemContent.elementIndex


    val componentConfig = componentMachine.context.config

    // The component's own element (_self) is read here, and the config's data_map read here
    // applies to every element inside the component.

    val componentElementModel = componentConfig?.component?.data?.get("_self") as? ComponentElementModel

    // The mapping uses the list and elementIndex from the surrounding dynamic list, so the same
    // component can resolve different data for each list item.
    val targetMapResult = getDynamicMappedResult(
        "",
        "_self",
        appGlobal.mapper,
        componentElementModel?.dataMapping,
        elementIndex,
        list
    )


    // Callers get null until the producer first runs, and the producer restarts when machineState
    // or targetMapResult changes.
    return produceState<ComponentUIState?>(null, machineState, targetMapResult){

        // 从targetMapResult合并出最终的savedComponentElementModel
        val decodedComponentElementModel = componentElementModel?.let { model ->
            targetMapResult?.let {
                // A JsonNull result counts as no mapped data, so the configured model is used
                // unchanged.
                if (targetMapResult is JsonNull) {
                    return@let null
                }
                val decodedComponentElementModel =
                    json.decodeFromJsonElement(
                        ComponentElementModel.serializer(),
                        targetMapResult
                    )
                decodedComponentElementModel
            }
        }

        // Rebuilds the model through its primary constructor, and each parameter takes the decoded
        // value unless that value is null, in which case it keeps the configured one. For example,
        // if the decoded dataMapping is null and the configured one is set, the configured value
        // survives.
        val savedComponentElementModel = componentElementModel?.let {  model ->

            val targetValueObject = decodedComponentElementModel ?: componentElementModel

            val modelClass = ComponentElementModel::class
            val modelClassConstructor = modelClass.primaryConstructor!!
            val modelClassDeclaredMemberProperties = modelClass.memberProperties.associateBy { it.name }

            val modelAsMap: Map<KParameter, Any?> = modelClassConstructor.parameters.associateWith { modelParameter ->
                val propName = modelParameter.name
                val declaredProp = modelClassDeclaredMemberProperties[propName]
                // Each constructor parameter must have a member property with the same name;
                // otherwise this throws IllegalArgumentException.
                requireNotNull(declaredProp) {
                    "$modelClass has no ${modelParameter.name} declared in its member properties"
                }

                // actual value from targetMapResult:
                val targetPropValue = declaredProp.get(targetValueObject)

                // actual value from componentElementModel:
                val modelPropValue = declaredProp.get(model)

                targetPropValue ?: modelPropValue
            }
            modelClassConstructor.callBy(modelAsMap)
        } ?: componentElementModel


        // Checking, Fetching and Initializing count as processing, while Ready, Failure and
        // ExceedDepth do not; a missing model becomes a default ComponentElementModel().
        value = ComponentUIState(
            context = componentMachine.context,
            isProcessing = machineState is ComponentState.Checking
                    || machineState is ComponentState.Fetching
                    || machineState is ComponentState.Initializing,
            parentComponentNameSpace = name,
            componentNode = savedComponentElementModel ?: ComponentElementModel(),
        )
    }
        .value
}
