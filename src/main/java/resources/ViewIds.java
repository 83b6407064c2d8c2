/*
 * Gives the action_view_question_icon id from R.
 */
package resources;

import com.torlanix.R;

/** Ids of the menu actions' views, by resource name. */
public final class ViewIds {
    public static final int action_view_question_icon = R.id.action_view_question_icon;
}
