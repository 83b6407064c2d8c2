/*
 * Pages over a list of views built beforehand: instantiateItem attaches the view at the position
 * to the container and returns that view as the page key, destroyItem detaches it, and
 * isViewFromObject matches by identity.
 */
package loyaltypoint;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.handlers.AppState;
import app.handlers.StringResources;

import java.util.ArrayList;

public final class LoyaltyPointPagerAdapter extends PagerAdapter {

    /**
     * Page count and order come straight from this list, filled by callers.
     */
    public final ArrayList<View> pageViews = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Only positions 0 and 1 have titles, the recording and the valid-point page; other
        // positions fall back to the PagerAdapter default.
        if (position == 0) {
            return AppState.context.getResources().getString(StringResources.member_loyalty_point_recording);
        } else if (position == 1) {
            return AppState.context.getResources().getString(StringResources.member_loyalty_point_valid_point);
        }

        return super.getPageTitle(position);
    }
}
