/*
 * Measure policy for one card of the row. It reads the enclosing box's width and the shared
 * selectedIndex state, so a change of selection re-measures every card.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Places a card of the wallet's centred card row: the selected card at three quarters of the
 * row's width, the others a little narrower, the first and last with room to come to the centre.
 */
class CardListItem(
    private val scope: BoxWithConstraintsScope,
    private val index: Int,
    private val items: List<*>,
    private val selectedIndex: MutableState<Int?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val rowWidth = scope.constraints.maxWidth
        val cardWidth = rowWidth * 3 / 4
        // For a 1000 px row, the card is 750 px and an unselected card is 675 px.
        val width = if (index == selectedIndex.value) cardWidth else cardWidth * 9 / 10
        // With that row, side is 125 px: the space beside a centred card. It goes to the first
        // item's start and the last item's end, and a single item gets both.
        val side = (rowWidth - cardWidth) / 2
        val start = if (index == 0) side else 0
        val end = if (index == items.lastIndex) side else 0
        // Width is fixed exactly; height may be anything up to the incoming maximum.
        val placeables = measurables.map { it.measure(Constraints(width, width, 0, constraints.maxHeight)) }
        // Height is the tallest child, or 0 with no children, and children are placed after the
        // start gap.
        return layout(start + width + end, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.placeRelative(start, 0) }
        }
    }
}
