/*
 * Gives the question_menu id from R for the screens' menus.
 */
package resources;

import com.torlanix.R;

/** Ids of the screens' menu items, by resource name. */
public final class MenuResources {
    public static final int question_menu = R.id.question_menu;
}
