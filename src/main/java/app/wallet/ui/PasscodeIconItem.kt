/*
 * Supplies item content for a lazy list of passcode icons, each drawing the wallet password icon
 * tinted with an ARGB color int.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * With minValue 2, indexes 0 and 1 draw fully opaque, and index 2 onward draws at 0.4 alpha.
 */
fun PasscodeIconItem(minValue: Int, color: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Image(
        painter = painterResource(R.drawable.icon_wallet_password),
        contentDescription = "",
        alpha = if (index >= minValue) 0.4f else 1f,
        colorFilter = ColorFilter.tint(color = Color(color)),
    )
}
