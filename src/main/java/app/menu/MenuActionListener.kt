package app.menu

import app.closemenu.CloseClickListener
import app.questionmenu.QuestionClickListener
import app.reloadmenu.ReloadClickListener
import app.sharemenu.ShareClickListener

/**
 * Empty defaults so subclasses override only the callbacks they need.
 */
abstract class MenuActionListener : ShareClickListener, ReloadClickListener, CloseClickListener, QuestionClickListener {
    override fun onShare() {
    }

    override fun onReload() {
    }

    override fun onClose() {
    }
}
