/*
 * Draws a design-cloud page as a tree. DCPage lays out the page's areas and starts a
 * ComponentElement for each visible component. Each ComponentElement runs a ComponentMachine and,
 * once it is ready, lays out its own template's areas by calling DCContent for each area's element
 * id. DCContent resolves an element's config against the current component state. It then either
 * nests another component one level deeper or draws a leaf, single, duplicate, distinct or slot
 * element. The page's deps flow down through LocalPageDeps and each component's state through
 * LocalComponentUIState, so a child always reads the nearest enclosing component.
 */
package com.quasatra.app.androiduicore.presentation.element

import payload.ActionPayload
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.element.distinctContent.DistinctContentElement
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.DuplicateContentElement
import com.quasatra.app.androiduicore.presentation.element.leaf.LeafElement
import com.quasatra.app.androiduicore.presentation.element.singleContent.SingleContentElement
import com.quasatra.app.androiduicore.presentation.element.slot.SlotContentElement
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.DCConfigUtils
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.morpheus.machine.infra.component.ComponentConfig
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.aggregate.DCPageRaw
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode

/** The configs the page brought, by id, for the components it holds. */
val LocalPageDeps = staticCompositionLocalOf<Map<String, Dep>> { emptyMap() }

/** Draws one element of the current component by its id; an id with no node draws nothing. */
@Composable
fun DCContent(elementId: String?) {
    // Areas with no element id draw nothing.
    if (elementId.isNullOrEmpty()) return
    val state = LocalComponentUIState.current
    // Parsed in a coroutine that restarts when the component state or id changes. Until the new
    // parse sets a value, the previous config stays in use.
    val config by produceState(initialValue = null as com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig?, state, elementId) {
        value = DCConfigUtils.parseElementConfig(elementId, state)
    }
    // Nothing is drawn before the first parse finishes, or when it yields null.
    val elementConfig = config ?: return
    when (val content = elementConfig.childElementContent) {
        is ChildElementContent.ComponentContent -> if (content.visible) {
            // The instance id chains the parent's id and the element id: page p, component key c
            // and element e give "p.c.e". The depth is one more than the parent's, and a parent
            // with no context counts as 0.
            ComponentElement(content.componentId, "${state.id}.$elementId", (state.context?.depth ?: 0) + 1)
        }
        ChildElementContent.LeafContent -> LeafElement(elementConfig, elementId)
        is ChildElementContent.StringContent -> if (state.content[elementId] is DuplicateNode) {
            DuplicateContentElement(elementConfig, elementId, content.value)
        } else {
            SingleContentElement(elementConfig, elementId, content.value)
        }
        is ChildElementContent.DistinctContent -> DistinctContentElement(elementConfig, elementId, content.value)
        is ChildElementContent.Slot -> SlotContentElement(elementConfig, elementId, content)
        // NoContent draws nothing.
        ChildElementContent.NoContent -> Unit
    }
}

/**
 * Draws a component: runs its machine (its processors' units, subscriptions and init actions) and,
 * once it is ready, its template's areas with the component as the elements' state.
 */
@Composable
fun ComponentElement(componentId: String, instanceId: String, depth: Int) {
    val appGlobal = LocalAppGlobal.current
    val deps = LocalPageDeps.current
    val scope = rememberCoroutineScope()
    // Keyed on the instance and component ids, so the machine survives recomposition and is
    // rebuilt only when this place shows another component. It gets the element's own coroutine
    // scope.
    val machine = remember(instanceId, componentId) {
        // The component's config is taken from the page deps provided above.
        ComponentMachine(ComponentContext(instanceId, appGlobal, componentId, ComponentConfig.from(componentId, deps), depth), scope)
    }
    // Started once per machine. The effect below stops it when the element leaves the composition
    // or the machine is replaced.
    LaunchedEffect(machine) { machine.start() }
    DisposableEffect(machine) { onDispose { machine.stop() } }
    val machineState by machine.machineState.collectAsState()
    // Null until the machine produces UI state.
    val uiState = produceComponentUIState(machine)
    // The config the children are drawn from: the design editor's edits renew it.
    val spawnedConfig by machine.stateMachine.spawnedConfig.collectAsState()
    // Nothing is drawn until the machine is Ready and UI state exists. While it is processing, the
    // component draws nothing, so no stale content shows.
    if (machineState !is com.quasatra.app.morpheus.machine.infra.component.ComponentState.Ready || uiState == null || uiState.isProcessing) return
    // A Ready machine without a spawned config still draws nothing.
    val config = spawnedConfig ?: return
    val self = uiState.componentNode
    // An invisible component draws neither itself nor its children.
    if (!self.visible) return
    val template = config.template
    // Rebuilt only when the spawned config or the component node changes. Its actionMap merges
    // every processor's actions into one map, and when two processors define the same action name,
    // the later processor's entry wins.
    val componentState = remember(config, self) {
        ComponentState(
            id = instanceId,
            name = config.component.name,
            componentId = componentId,
            componentNameSpace = uiState.parentComponentNameSpace,
            clickEvents = self.clickEvents,
            actionPayload = self.actionPayload?.let(::ActionPayload),
            hrefValue = self.hrefValue,
            visible = self.visible,
            templateId = config.component.templateId,
            data = config.component.data,
            properties = config.component.properties,
            areaTemplate = template?.areasTemplate.orEmpty(),
            area = template?.area.orEmpty(),
            style = template?.style.orEmpty(),
            content = template?.content.orEmpty(),
            channelName = config.component.channelName,
            actionMap = config.processors.values.flatMap { it.actions.entries }.associate { it.key to it.value },
            context = machine.context,
        )
    }
    // Every DCContent below reads this component as its state. That is how nested components find
    // their parent's id and depth.
    CompositionLocalProvider(LocalComponentUIState provides componentState) {
        // The component's own click events and link wrap its whole template.
        ElementWrapper(ElementWrapperContext.from(self, ElementWrapperContext.Event(self.clickEvents, self.actionPayload?.let(::ActionPayload)))) {
            Column {
                // Each template row becomes a Row. distinct() draws an area named twice only once,
                // so ["a","a","b"] draws a then b. A name with no area passes null and draws
                // nothing.
                componentState.areaTemplate.forEach { row ->
                    Row { row.distinct().forEach { areaName -> DCContent(componentState.area[areaName]?.content) } }
                }
            }
        }
    }
}

/** Draws a page: its areas, in the rows of its template, each with its components top to bottom. */
@Composable
fun DCPage(page: DCPageRaw, deps: Map<String, Dep>) {
    // Provided above every ComponentElement, so each one builds its config from this page's deps.
    CompositionLocalProvider(LocalPageDeps provides deps) {
        Column {
            // Without a template, every area goes in one row, in the map's key order.
            val rows = page.areasTemplate ?: listOf(page.area.keys.toList())
            rows.forEach { row ->
                Row {
                    // As in components, repeated area names in a row are drawn once.
                    row.distinct().forEach { areaName ->
                        Column {
                            // Components follow the area's order, and missing or invisible ones
                            // are skipped. Each top-level component gets the instance id page id,
                            // a dot, then its key, at depth 0.
                            page.area[areaName]?.components.orEmpty().forEach { key ->
                                page.component[key]?.takeIf { it.visible }?.let { ComponentElement(it.componentId, "${page.id}.$key", 0) }
                            }
                        }
                    }
                }
            }
        }
    }
}
