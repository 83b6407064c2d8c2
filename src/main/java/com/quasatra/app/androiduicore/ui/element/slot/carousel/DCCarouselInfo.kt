package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** A carousel: its items, one page each, between its previous and next controls. */
class DCCarouselInfo(
    val elementModel: CarouselElementModel?,
    val elementStyle: Style?,
    val prevItems: @Composable () -> Unit,
    val nextItems: @Composable () -> Unit,
    val items: List<@Composable () -> Unit>,
    val itemsItem: @Composable () -> Unit,
) : DCElementUIInfo
