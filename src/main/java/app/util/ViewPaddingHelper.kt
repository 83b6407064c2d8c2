package app.util

import android.graphics.Color
import android.view.View
import androidx.fragment.app.m_2
import app.cms.model.CardDimension
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** Pads the product cards of a CMS block's grid: the block's colour, its edges and the gaps between cards. */
object ViewPaddingHelper {

    /**
     * Pads [view], the card at [cardDimension] of a grid of [columns] cards a row: [margin] dp at
     * the block's sides, [padding] dp between cards, 5 dp above the first row unless a title stands
     * over it or custom spacing gives its own (a percentage of the screen's height).
     */
    @JvmStatic
    fun applyPadding(
        view: View,
        margin: Int,
        spaceInfo: CmsSpaceInfo?,
        padding: Int,
        isTitleTurnOn: Boolean,
        cardDimension: CardDimension,
        columns: Int,
    ) {
        spaceInfo?.let { view.setBackgroundColor(Color.parseColor(it.backgroundColor)) }
        val half = m_2.a(view, padding / 2f)
        val edge = m_2.a(view, margin.toFloat())
        val column = cardDimension.index % columns
        val left = if (column == 0) edge else half
        val right = if (column == columns - 1) edge else half
        var top = if (cardDimension.index < columns) m_2.a(view, 5f) else half
        val custom = spaceInfo?.spacingSetting.equals("custom", true)
        if (custom && cardDimension.index < columns && !isTitleTurnOn) {
            spaceInfo?.paddingTop?.let { top = it * view.resources.displayMetrics.heightPixels / 100 }
        }
        view.setPadding(left, top, right, half)
    }
}
