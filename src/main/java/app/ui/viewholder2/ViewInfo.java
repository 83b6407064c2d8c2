/*
 * Mutable holder pairing a view with an integer index, with no behaviour.
 */
package app.ui.viewholder2;

import android.view.View;

public final class ViewInfo
{
    public View view;

    public int index;
}
