/*
 * Sets list item spacing in dp converted to pixels for the current display. Adapter position 1
 * gets a 15 dp top, every other item gets 5 dp, and all items get 5 dp at the bottom. All items
 * except position 0 also get 16 dp on the left and right.
 */
package app.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DensityUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int stickyHeaderSmall = DensityUtils.dpToPx(
                5.0F, view.getContext().getResources().getDisplayMetrics());
        int stickyHeaderBig = DensityUtils.dpToPx(
                16.0F, view.getContext().getResources().getDisplayMetrics());
        // Returns NO_POSITION (-1) for a view being removed; that value takes the else branch and
        // also receives side insets.
        int position = parent.getChildAdapterPosition(view);

        if (position == 1) {
            outRect.top = DensityUtils.dpToPx(
                    15.0F, view.getContext().getResources().getDisplayMetrics());
        } else {
            outRect.top = stickyHeaderSmall;
        }

        outRect.bottom = stickyHeaderSmall;
        // Position 0 gets no left or right inset, so it spans the full list width.
        if (position != 0) {
            outRect.left = stickyHeaderBig;
            outRect.right = stickyHeaderBig;
        }
    }
}
