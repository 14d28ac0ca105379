/*
 * Supplies the two pages of the home pager: a new MainFragment at index 0 and a new
 * AppListFragment at index 1, built when FragmentPagerAdapter first asks for each.
 */
package garbevik.phototovideomaker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HomePagerAdapter extends FragmentPagerAdapter {


    final int pageCount = 2;


    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;

        // Any index other than 0 or 1 returns null; getCount keeps the pager within those two.
        switch (index) {
            case 0:
                fragment = new MainFragment();
                break;
            case 1:
                fragment = new AppListFragment();
                break;


        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Neither page has a title.
        return null;
    }

}
