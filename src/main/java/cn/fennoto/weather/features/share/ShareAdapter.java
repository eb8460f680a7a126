package cn.fennoto.weather.features.share;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two photo tabs in list order, local first and hot second, with their tab titles.
 */
public class ShareAdapter extends FragmentPagerAdapter {
    List<Fragment> mList;
    String[] titles = {"本地", "热门"};

    public ShareAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
