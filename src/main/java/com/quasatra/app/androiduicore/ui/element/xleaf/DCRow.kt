package com.quasatra.app.androiduicore.ui.element.xleaf

import payload.ActionPayload
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

/**
 * Composable function to create a horizontal row layout with customizable properties.
 *
 * @param info The information of the Row layout containing its properties.
 * @param contentList The list of composable content to be placed in the row.
 */
@Composable
private fun DCRow(
    info: DCRowInfo,
    contentList: List<@Composable () -> Unit>? = emptyList(),
) {
    // A missing model or gap gives no spacing between children.
    val horizontalGap = (info.model?.gap?.horizontal ?: 0).dp
    DCStyleContainer(model = info.model?.elementType, style = info.style) {
        val meta = LocalDCStyleLayoutContext.current
        // The layout is recomputed only when the style layout context instance changes.
        val layout = remember(meta) {
            getRowLayoutMeta(meta.fromElementType, meta.justify, meta.items)
        }
        Row(
            modifier = Modifier
                .then(if (meta.isBoxBlockLine) Modifier.fillMaxWidth() else Modifier)
                .scrollEnabled(false),
            horizontalArrangement = layout.mainAxis,
            verticalAlignment = layout.crossAxis
        ) {
            // Wrap each content item in a Box with TopStart alignment
            contentList?.forEachIndexed { index, content ->
                Box( // Add Box for the Row children
                    modifier = Modifier
                        .wrapContentSize()
                        .then(
                            if (contentList.size > 1) Modifier.width(IntrinsicSize.Max) else Modifier
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Each child gets its own Box; with more than one child the Box takes its
                    // content's maximum intrinsic width.
                    content()
                }
                // Add spacing after each item except the last one
                if (index != contentList.size - 1) {
                    // For n children this adds n minus one spacers, e.g. three children with a gap
                    // of 8 take 16dp of spacing in total.
                    Spacer(Modifier.width(horizontalGap))
                }
            }
        }
    }
}

/**
 * Preview composable for the Row layout.
 */
@Preview
@Composable
fun DCRowPreview() {
}

/**
 * Renders a flex element of type row.
 *
 * Behaves like this:
 * - `justify-content` is the alignment on the primary (flex) axis (horizontal for row).
 * - `align-items` is the alignment on the cross axis (vertical for row).
 *
 * @param info information about flex element.
 * @param contentList the list of content items to be rendered.
 */
@Composable
fun RenderRowElement(
    info: DCRowInfo,
    contentList: List<@Composable () -> Unit>? = emptyList(),
) {
    // An explicitly hidden element renders nothing; a null model or null visible still renders.
    if (info.model?.visible == false) return
    ElementWrapper(
        ElementWrapperContext.from(
            info.model,
            ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload?.let(::ActionPayload))
        )
    ) {
        // The wrapper gets the click events and action payload from the model, which may be null.
        DCRow(info, contentList)
    }
}

private fun getRowLayoutMeta(elementType: String?, dcJustify: String?, dcItems: String?): DCRowLayout {

    // When the layout context comes from a Column, justify and items swap roles: items picks the
    // horizontal arrangement and justify picks the vertical alignment, so only center, end or
    // start apply on each axis.
    if (elementType == "Column") {
        val justifyMeta = when (dcJustify) {
            "center" -> Alignment.CenterVertically
            "end" -> Alignment.Bottom
            else -> Alignment.Top
        }

        val itemsMeta = when (dcItems) {
            "center" -> Arrangement.Center
            "end" -> Arrangement.End
            else -> Arrangement.Start
        }

        return DCRowLayout(itemsMeta, justifyMeta)
    }

    // For a row, justify sets the horizontal arrangement; unknown or null values fall back to
    // Start.
    val justifyMeta = when (dcJustify) {
        "center" -> Arrangement.Center
        "end" -> Arrangement.End
        "around" -> Arrangement.SpaceAround
        "between" -> Arrangement.SpaceBetween
        "evenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Start
    }

    // Items sets vertical alignment; anything other than center or end, including null, gives Top.
    val itemsMeta = when (dcItems) {
        "center" -> Alignment.CenterVertically
        "end" -> Alignment.Bottom
        else -> Alignment.Top
    }

    return DCRowLayout(justifyMeta, itemsMeta)
}
