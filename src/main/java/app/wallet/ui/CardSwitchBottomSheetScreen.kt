/*
 * Renders a bottom sheet where the user picks one stored value card or credit card from a list and
 * confirms the choice. CardSwitchBottomSheetScreen keeps the selected position as local Compose
 * state, seeded from initialIndex. Each row gets a flag saying whether it is selected, plus a
 * callback that writes its position back into that state. CardSwitchItem draws the radio button
 * and dispatches on the item's concrete type to StoredValueCardItem or CreditCardItem, which draw
 * the icon, title and subtitle and send taps to the same callback. The close icon calls onDismiss,
 * and the confirm button passes the current position to onConfirm.
 */
package app.wallet.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
internal fun CardSwitchBottomSheetScreen(
    heightRatio: Float,
    walletThemeColor: WalletThemeColor?,
    title: String?,
    initialIndex: Int?,
    items: List<Checkable<*>>?,
    onDismiss: () -> Unit,
    onConfirm: (position: Int) -> Unit
) {
    // If any of the four nullable inputs is null, nothing is drawn and neither callback can fire;
    // past these checks the values are smart-cast to non-null.
    if (null == title) return
    if (null == initialIndex) return
    if (null == items) return
    if (null == walletThemeColor) return

    // Sheet height is capped at the given fraction of the screen height
    val viewHeight = with(LocalDensity.current) {
        (LocalContext.current.resources.displayMetrics.heightPixels * heightRatio).roundToInt().toDp()
    }
    // heightIn sets only a maximum, so a short list lets the sheet shrink below the cap. The
    // interop connection lets scrolling inside the sheet cooperate with a View-based
    // nested-scrolling parent.
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(max = viewHeight)
        .background(
            colorResource(ColorRes.black_100), shape = RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp
            )
        )
        .nestedScroll(rememberNestedScrollInteropConnection())

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Seeded once from initialIndex when the Column enters composition; later recompositions
        // keep the user's choice instead of resetting it.
        var selectedIndex by remember {
            mutableStateOf(initialIndex)
        }

        // The title spans the full width and is centred, while the close button is aligned to the
        // end of the same Box, so it overlays the title's right side.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp),
            contentAlignment = Alignment.CenterEnd
        ) {

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.dp.dpToSp()
            )
            Box(modifier = Modifier.padding(end = 16.dp), contentAlignment = Alignment.Center) {
                // The 24 dp box is the tap area; the padding applied after clickable shrinks only
                // the drawn icon, to 14 dp.
                Image(
                    painter = painterResource(DrawableRes.icon_common_close),
                    contentDescription = "",
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .clickable(rippleRadius = true, onClick = {
                            onDismiss()
                        })
                        .padding(5.dp)

                )
            }
        }

        // weight with fill = false gives the list only the height left after the header and
        // confirm button, without stretching it. Once the height cap is reached the list scrolls,
        // so the confirm button stays on screen.
        Column(
            Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
        ) {
            // A row shows as selected only when its position equals selectedIndex. If initialIndex
            // matches no position, no row starts selected.
            items.forEachIndexed { index, item ->
                CardSwitchItem(
                    item,
                    index == selectedIndex,
                    { selectedIndex = index }
                )
            }
        }


        val confirmModifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .height(44.dp)
            .background(Color(walletThemeColor.primaryColor), RoundedCornerShape(4.dp))
        Box(
            modifier = confirmModifier.clickable(true, {
                // Reports selectedIndex as it stands at the tap; nothing here calls onDismiss.
                onConfirm(selectedIndex)
            }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = StringResIds.dialog_confirm),
                color = Color(walletThemeColor.minorColor),
                fontSize = 14.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 18.dp.dpToSp()
            )
        }


    }

}

@Composable
fun CardSwitchItem(item: Checkable<*>, selected: Boolean, onSelected: () -> Unit) {
    // Validity affects only the radio button's enabled state, not the label row's click handling.
    val isValid = item.isValid()
    val modifier = Modifier
        .padding(horizontal = 12.dp, vertical = 6.dp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = {
                if (selected.not()) {
                    // Tapping an already selected radio does nothing, so onSelected fires only
                    // when the selection changes.
                    onSelected()
                }
            },
            enabled = isValid,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(ColorRes.default_blue),
                unselectedColor = colorResource(ColorRes.neutral),
                disabledColor = colorResource(ColorRes.black_400)
            )
        )

        // The when has no else branch, so any other Checkable type renders only the radio button
        // with no label.
        when (item) {
            is StoredValueCardModel -> {
                // weight(1f) makes the label row fill the width left over after the radio button.
                StoredValueCardItem(
                    item,
                    selected,
                    Modifier.weight(1f),
                    onSelected
                )
            }
            is CreditCardModel -> {
                CreditCardItem(
                    item,
                    selected,
                    Modifier.weight(1f),
                    onSelected
                )
            }
        }

    }
}

@Composable
fun StoredValueCardItem(
    item: StoredValueCardModel,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelected: () -> Unit
) {
    // Whether this row is clickable depends only on selected, so an unselected stored value card
    // row is always tappable.
    Row(
        modifier = modifier.clickable(!selected, onSelected).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, colorResource(ColorRes.black_300))
        ) {
            // The logo is drawn 30 dp wide and scaled to fill that width; the member_card_default
            // drawable is passed for both painter arguments.
            CardImage(
                item.logo,
                "",
                Modifier.width(30.dp),
                painterResource(DrawableRes.member_card_default),
                painterResource(DrawableRes.member_card_default),
                ContentScale.FillWidth
            )
        }
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = item.title,
            color = colorResource(ColorRes.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = item.subtitle,
            color = colorResource(ColorRes.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
    }
}

@Composable
fun CreditCardItem(
    model: CreditCardModel,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelected: () -> Unit
) {
    // This row is clickable only when model.enabled is true and the row is not already selected;
    // both conditions must hold.
    Row(
        modifier = modifier
            .clickable(model.enabled && !selected, onSelected)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // iconRes goes straight to painterResource, so it must be a valid drawable resource id.
        Image(
            painter = painterResource(model.iconRes),
            contentDescription = "",
            modifier = Modifier.width(30.dp),
            contentScale = ContentScale.FillWidth
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = model.title,
            color = colorResource(ColorRes.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = model.subtitle,
            color = colorResource(ColorRes.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
    }
}
