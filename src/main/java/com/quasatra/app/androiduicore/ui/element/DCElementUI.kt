/*
 * Draws each kind of DCElementUIInfo with Compose, taking its children as composables built
 * elsewhere. Most kinds pass through Wrapped, which drops hidden models and hands the model, href
 * and click events to ElementWrapper, and then through DCStyleContainer for the style box. Buttons
 * and links read the navigation handler from composition locals; buttons also read the app global
 * and the component state. Those locals must therefore be provided above the element. Slot kinds
 * draw the composables their info carries, either around a scrolling line or behind an open/closed
 * toggle.
 */
package com.quasatra.app.androiduicore.ui.element

import payload.ActionPayload
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.presentation.navigation.LocalNavigationHandler
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.toColorOrNull
import com.quasatra.app.androiduicore.ui.element.slot.DCDropdownInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCRowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderRowElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.HRefTarget
import com.quasatra.app.morpheus.model.valueobject.HrefModel
import com.quasatra.app.morpheus.model.valueobject.ScrollDirection
import com.quasatra.app.morpheus.model.valueobject.TextStyle
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch

/** Draws each kind of element info with its children. */
object DCElementUI {

    /**
     * A null contents list means no children. Row, container and link draw children; the other
     * kinds ignore them.
     */
    @Composable
    fun element(info: DCElementUIInfo, contents: List<@Composable () -> Unit>? = null) {
        val children = contents.orEmpty()
        when (info) {
            is DCRowInfo -> RenderRowElement(info, children)
            is DCContainerInfo -> Wrapped(info.model) {
                // Every container type, Box and Grid included, stacks its children in a Column.
                DCStyleContainer(info.elementType, info.style) { Column { children.forEach { it() } } }
            }
            is DCHeadingInfo -> Wrapped(info.model) {
                // A null model draws empty text, and the heading type picks the default size and
                // weight in StyledText.
                DCStyleContainer("Heading", info.style) { StyledText(info.model?.text.orEmpty(), info.style?.text, info.model?.headingType?.name) }
            }
            is DCImageInfo -> Wrapped(info.model) {
                DCStyleContainer("Image", info.style) {
                    val src = info.model?.src
                    // The application context is used so the Picasso built here does not hold on
                    // to an activity.
                    val context = LocalContext.current.applicationContext
                    // Picasso's own instance needs its provider to have run; without it, one for this app.
                    val picasso = remember(context) { runCatching { Picasso.get() }.getOrElse { Picasso.Builder(context).build() } }
                    // update runs again when src changes; a null or empty src loads nothing, and
                    // the view keeps whatever it showed.
                    AndroidView(
                        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                        update = { view -> if (!src.isNullOrEmpty()) picasso.load(src).into(view) },
                        modifier = Modifier.fillMaxWidth().height(160.dp).semantics { contentDescription = info.model?.alt.orEmpty() },
                    )
                }
            }
            is DCButtonInfo -> ButtonElement(info)
            is DCLinkInfo -> {
                val model = info.model
                // A hidden link draws nothing and reads no handler. Wrapped repeats this check for
                // the other kinds.
                if (model?.visible == false) return
                val navigationHandler = LocalNavigationHandler.current
                Wrapped(model) {
                    DCStyleContainer("Link", info.style) {
                        // Clicks are enabled only with a non-empty href; target _blank sets
                        // newWindow.
                        Column(Modifier.clickable(enabled = !model?.href.isNullOrEmpty()) {
                            navigationHandler(NavigationInfo(model?.href, model?.target == HRefTarget._blank))
                        }) { children.forEach { it() } }
                    }
                }
            }
            is DCCarouselInfo -> DCStyleContainer("Carousel", info.elementStyle) {
                // The previous and next controls sit above and below the items, which scroll
                // sideways in one row.
                Column {
                    info.prevItems()
                    Row(Modifier.horizontalScroll(rememberScrollState())) { info.items.forEach { it() } }
                    info.nextItems()
                }
            }
            is DCScrollBoxInfo -> DCStyleContainer("ScrollBox", info.elementStyle) {
                Column {
                    info.prevItems()
                    // Only an explicit vertical direction scrolls vertically; a null direction
                    // scrolls horizontally.
                    if (info.elementModel?.scrollDirection == ScrollDirection.vertical) {
                        Column(Modifier.verticalScroll(rememberScrollState())) { info.items.forEach { it() } }
                    } else {
                        Row(Modifier.horizontalScroll(rememberScrollState())) {
                            info.items.forEachIndexed { index, item ->
                                if (index > 0) Spacer(Modifier.width((info.elementModel?.spaceBetween ?: 0).dp))
                                item()
                            }
                        }
                    }
                    info.nextItems()
                }
            }
            is DCDropdownInfo -> {
                // The dropdown starts closed, and its open state is remembered at this place in
                // the composition; each title click toggles it.
                var open by remember { mutableStateOf(false) }
                Column {
                    Column(Modifier.clickable { open = !open }) { info.title() }
                    if (open) info.content()
                }
            }
        }
    }

    /**
     * A single content lambda becomes a one-item children list.
     */
    @Composable
    fun element(info: DCElementUIInfo, content: @Composable () -> Unit) = element(info, listOf(content))

    @Composable
    private fun Wrapped(model: ElementModel?, content: @Composable () -> Unit) {
        // A hidden model draws nothing, not even the wrapper; a null model counts as visible.
        if (model?.visible == false) return
        // The href is passed only for models that are HrefModel, and the action payload is wrapped
        // only when present.
        ElementWrapper(
            ElementWrapperContext(model, model?.elementType, (model as? HrefModel)?.hrefValue, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload?.let(::ActionPayload))),
            content,
        )
    }

    @Composable
    private fun ButtonElement(info: DCButtonInfo) {
        // A null or hidden button model draws nothing.
        val model = info.model ?: return
        if (!model.visible) return
        val appGlobal = LocalAppGlobal.current
        val component = LocalComponentUIState.current
        val navigationHandler = LocalNavigationHandler.current
        val scope = rememberCoroutineScope()
        DCStyleContainer("Button", info.style) {
            Button(
                enabled = model.state?.disabled != true,
                onClick = {
                    model.clickEvents.orEmpty().forEach { event ->
                        scope.launch {
                            // Each click event is published in its own coroutine, on the
                            // component's channel or, failing that, its component id.
                            appGlobal.eventEmitter.publish(component.channelName ?: component.componentId, EventPayload(event, model.actionPayload.orEmpty()))
                        }
                    }
                    model.hrefValue?.takeIf { it.isNotEmpty() }?.let { navigationHandler(NavigationInfo(it)) }
                },
            ) { StyledText(model.text.orEmpty(), info.style?.text, null) }
        }
    }

    @Composable
    private fun StyledText(text: String, style: TextStyle?, headingType: String?) {
        // An explicit text size wins. Otherwise h1 is 28, h2 24, h3 20, h4 to h6 18 and anything
        // else 14.
        val size = style?.size ?: when (headingType) {
            "h1" -> 28
            "h2" -> 24
            "h3" -> 20
            "h4", "h5", "h6" -> 18
            else -> 14
        }
        // Without a parsable colour, Unspecified lets Text use its default. Bold applies for
        // weight "bold" or any heading type starting with "h". Alignment other than center, right
        // or end stays at Text's default.
        Text(
            text = text,
            fontSize = size.sp,
            color = style?.color.toColorOrNull() ?: androidx.compose.ui.graphics.Color.Unspecified,
            fontWeight = if (style?.weight == "bold" || headingType?.startsWith("h") == true) FontWeight.Bold else null,
            textAlign = when (style?.align) {
                "center" -> TextAlign.Center
                "right", "end" -> TextAlign.End
                else -> null
            },
        )
    }
}
