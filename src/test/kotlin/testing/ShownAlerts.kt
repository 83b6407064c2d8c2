/*
 * Waits until an androidx AlertDialog is showing and returns the last shown one that still is;
 * closed dialogs and dialogs of other classes are skipped.
 */
package testing

import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The last alert still showing, once one shows: the main screen's own popups (its notification
 * question is a dialog of another kind) may show after it under load.
 */
fun ShopTest.shownAlert(what: String): AlertDialog {
    fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
    waitUntil(what) { shown() != null }
    return shown()!!
}
