package com.quasatra.app.androiduicore.ui.element.slot

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo

/** A dropdown: its title, and the options shown once it is opened. */
class DCDropdownInfo(
    val title: @Composable () -> Unit,
    val content: @Composable () -> Unit,
) : DCElementUIInfo
