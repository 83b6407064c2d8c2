/*
 * Holds the question menu's resource id and the id of the icon view inside its action view.
 */
package menu.question

import resources.MenuResources
import resources.ViewIds

object QuestionMenuIds {
    val questionMenuId: Int = MenuResources.question_menu
    val actionViewQuestionIconId: Int = ViewIds.action_view_question_icon
}
