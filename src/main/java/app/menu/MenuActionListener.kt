package app.menu

import app.closemenu.CloseClickListener
import app.questionmenu.QuestionClickListener
import app.reloadmenu.ReloadClickListener
import app.sharemenu.ShareClickListener

/**
 * Empty defaults so subclasses override only the callbacks they need; onShare is final and cannot
 * be overridden here.
 */
abstract class MenuActionListener : ShareClickListener, ReloadClickListener, CloseClickListener, QuestionClickListener {
    final override fun onShare() {
    }

    override fun onReload() {
    }

    override fun onClose() {
    }
}
