package cn.fennoto.weather.features.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The two tabs of the view screen: the spot map first, the spot ranking second. The pager creates
 * each page once through getItem.
 */
public class ViewAdapter extends FragmentPagerAdapter {
    String[] titles = {"景点地图", "景点排行"};

    public ViewAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ViewViewFragment();
        }
        return new ViewRankFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
