/*
 * Wraps the tapped work's id in a StyleItem for the element's listener. With no listener set, the
 * tap does nothing.
 */
package app.product.firstscreen

import app.product.firstscreen.model.StaffBoardItem
import staffboard.StaffBoardRelatedWork
import stylingdata.StyleItem

/** A tap on a work of the staff board element: tells the element's listener of the work. */
class StaffBoardClickLambda(private val element: StaffBoardItem) : (StaffBoardRelatedWork) -> Unit {
    override fun invoke(work: StaffBoardRelatedWork) {
        element.onStyleItemClick?.onStyleItemClick(StyleItem(work.id))
    }
}
