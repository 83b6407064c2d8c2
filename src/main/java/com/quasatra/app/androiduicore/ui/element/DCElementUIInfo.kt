/*
 * Declares the info types DCElementUI matches on, each pairing a typed model with its style.
 * getElementUIInfo builds them from an element's type.
 */
package com.quasatra.app.androiduicore.ui.element

import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.HeadingElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** What an element needs to be drawn: its model and style, by kind. */
interface DCElementUIInfo

/** A container (Box, Column, Grid, Group, Form): its children one under the other. */
data class DCContainerInfo(val elementType: String, val model: ElementModel?, val style: Style?) : DCElementUIInfo

/**
 * With a null model the heading draws empty text at body size.
 */
data class DCHeadingInfo(val model: HeadingElementModel?, val style: Style?) : DCElementUIInfo

/**
 * With a null model nothing is loaded, but the 160 dp box is still drawn.
 */
data class DCImageInfo(val model: ImageElementModel?, val style: Style?) : DCElementUIInfo

/**
 * With a null model the button draws nothing.
 */
data class DCButtonInfo(val model: ButtonElementModel?, val style: Style?) : DCElementUIInfo

/**
 * The link's children are drawn inside its clickable column.
 */
data class DCLinkInfo(val model: LinkElementModel?, val style: Style?) : DCElementUIInfo
