/*
 * Draws the add-ons pages' header row and runs its back action. AddOnsHeader shows a tappable
 * label for Back or Close, with none for Nothing, and calls onBack when it is tapped. perform maps
 * a HeaderBackAction to the JS back press, to finishing the screen, or to no action.
 */
package com.torlanix.web.nywebview.addons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import backpress.BackPressHandler
import com.torlanix.R
import headerback.HeaderBackAction
import headerback.HeaderBackIcon

/** The add-ons pages' header: the back button the page set (or none), and the page's title. */
@Composable
internal fun AddOnsHeader(icon: HeaderBackIcon, title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(12.dp)) {
        // A null text stands for the Nothing icon: no label is drawn, so the header offers no way
        // to reach onBack.
        val text = when (icon) {
            HeaderBackIcon.Back -> stringResource(R.string.web_header_back)
            HeaderBackIcon.Close -> stringResource(R.string.web_header_close)
            HeaderBackIcon.Nothing -> null
        }
        if (text != null) {
            // Padding comes after clickable, so the gap before the title is part of the tap area.
            Text(text, Modifier.clickable(onClick = onBack).padding(end = 12.dp))
        }
        Text(title)
    }
}

/** The header's back button: steps back in the page, leaves the screen, or does nothing. */
internal fun HeaderBackAction.perform(backPressHandler: BackPressHandler, finish: () -> Unit) {
    when (this) {
        HeaderBackAction.JsiBack -> backPressHandler.onBackPressed()
        HeaderBackAction.NativeBack -> finish()
        HeaderBackAction.Nothing -> Unit
    }
}
