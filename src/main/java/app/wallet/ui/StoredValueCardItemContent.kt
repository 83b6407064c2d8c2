/*
 * Compose content for one stored value card. It draws a CardImage with the item's title, an empty
 * description, the given height and a click handler that calls the stored onClick. The default
 * member card drawable serves as both the image and the error painter, scaled to fill the height.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

class StoredValueCardItemContent(
    private val item: WalletViewState,
    private val height: Dp,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CardImage(
            title = item.title,
            description = "",
            modifier = Modifier
                .height(height)
                .clickable(
                    enabled = true,
                    onClick = { onClick() },
                ),
            painter = painterResource(
                id = DrawableRes.member_card_default,
            ),
            error = painterResource(
                id = DrawableRes.member_card_default,
            ),
            contentScale = ContentScale.FillHeight,
        )
    }
}
