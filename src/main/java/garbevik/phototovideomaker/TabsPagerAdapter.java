/*
 * Builds tab pages from the tab_titles string array: the array length sets the page count and each
 * entry labels the page at its index.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {


    String[] titles;


    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        titles = context.getResources().getStringArray(R.array.tab_titles);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;

        // Only index 0 has a fragment, a GalleryFragment; any other index returns null even when
        // the array has more titles.
        switch (index) {
            case 0:
                fragment = new GalleryFragment();
                break;

        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
