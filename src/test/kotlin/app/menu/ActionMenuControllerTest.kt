/*
 * Builds the action menu controller over a bare MenuBuilder and checks its help item: hidden until
 * setItemsVisible shows it, its icon's click reaching onQuestion, and its wrapper exposing only a
 * QuestionActionProvider.
 */
package app.menu

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import com.torlanix.R
import com.torlanix.base.menu.questionview.QuestionActionProvider
import menu.question.QuestionMenuItemWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionMenuControllerTest {

    @Test
    fun theHelpActionsIconTellsTheScreenAndOnlyItsOwnProviderIsHandedOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var asked = 0
        // asked counts onQuestion calls, so the check below shows a click reaches the listener
        // exactly once.
        val controller = ActionMenuController(activity, MenuBuilder(activity), object : MenuActionListener() {
            override fun onQuestion() { asked++ }
        })
        val question = controller.questionItem as QuestionMenuItemWrapper
        assertEquals(R.id.question_menu, question.menuItem.itemId)
        assertFalse(question.menuItem.isVisible)
        controller.setItemsVisible(question = true)
        assertTrue(question.menuItem.isVisible)

        assertTrue(question.actionProvider is QuestionActionProvider)
        val icon = question.icon!!
        assertEquals(R.id.action_view_question_icon, icon.id)
        icon.performClick()
        assertEquals(1, asked)

        // Another provider on the item is none of the help action's.
        androidx.core.view.MenuItemCompat.setActionProvider(question.menuItem, OtherProvider(activity))
        // With a provider of another type on the item, actionProvider gives null instead of
        // handing it on.
        assertNull(question.actionProvider)
    }

    /**
     * A minimal provider of another type with a blank view, used only to replace the help item's
     * provider.
     */
    private class OtherProvider(activity: AppCompatActivity) : androidx.core.view.ActionProvider(activity) {
        override fun onCreateActionView(): View = View(context)
    }
}
