/*
 * Watches a Boolean LiveData-style value. When it becomes true, it sets the fragment's content
 * container bottom margin to 68 dp converted to pixels. A false value leaves the margin as it was.
 */
package jaldabex;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.ui.DensityUtils;

import com.torlanix.product.secondscreen.JaldaBexFragment;

public final class ProductDetailObserver implements Observer {
    public final JaldaBexFragment fragment;

    public ProductDetailObserver(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        JaldaBexFragment screenFragment = this.fragment;
        // The value must be a Boolean, and the container's layout params must be
        // RelativeLayout.LayoutParams for the casts to succeed.
        if (((Boolean) value).booleanValue()) {
            ((RelativeLayout.LayoutParams) screenFragment.contentContainer.getLayoutParams()).bottomMargin = DensityUtils.dpToPx(68.0f, screenFragment.getResources().getDisplayMetrics());
        }
    }
}
