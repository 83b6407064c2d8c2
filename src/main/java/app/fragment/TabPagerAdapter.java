/*
 * Supplies a ViewPager with fragments built from class names. Callers add names to mFragmentNames
 * and titles to mPageTitles. getCount follows the names, getItem instantiates the class named at
 * that position, and getPageTitle reads the title at the same index.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context mContext;
    public final ArrayList<String> mFragmentNames;
    /**
     * Must be index-aligned with mFragmentNames and hold at least as many entries, or getPageTitle
     * for a later position throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> mPageTitles;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mPageTitles = new ArrayList<>();
        this.mFragmentNames = new ArrayList<>();
        this.mContext = context;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        // Fragment.instantiate creates the class by name through reflection, which needs a public
        // no-argument constructor; a bad name throws Fragment.InstantiationException.
        return Fragment.instantiate(this.mContext, this.mFragmentNames.get(position));
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.mFragmentNames.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int position) {
        return this.mPageTitles.get(position);
    }
}
