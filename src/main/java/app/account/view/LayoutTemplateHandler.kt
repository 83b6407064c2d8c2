/*
 * Subscriber for the layout-template request: it shows only the first template, and an empty list
 * changes nothing.
 */
package app.account.view

import com.torlanix.data.model.layout.LayoutTemplateData

internal class LayoutTemplateHandler(
    private val presenter: LoginMainPresenter
) : (ArrayList<LayoutTemplateData>) -> Unit {
    override fun invoke(list: ArrayList<LayoutTemplateData>) {
        if (!list.isEmpty()) {
            presenter.view.showLayout(list[0])
        }
    }
}
