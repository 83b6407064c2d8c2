package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** A scroll box: its items in a scrolling line, between its previous and next controls. */
class DCScrollBoxInfo(
    val elementModel: ScrollBoxElementModel?,
    val elementStyle: Style?,
    val prevItems: @Composable () -> Unit,
    val nextItems: @Composable () -> Unit,
    val items: List<@Composable () -> Unit>,
) : DCElementUIInfo
