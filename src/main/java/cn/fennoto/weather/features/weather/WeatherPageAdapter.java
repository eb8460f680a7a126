package cn.fennoto.weather.features.weather;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One weather page per place, in list order. The list is held by reference and is cleared and
 * refilled with new fragments, so every page is reported as changed on notifyDataSetChanged and
 * the pager rebuilds them all.
 */
public class WeatherPageAdapter extends FragmentStatePagerAdapter {
    List<WeatherShowFragment> mList;

    public WeatherPageAdapter(FragmentManager fm, List<WeatherShowFragment> list) {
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
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
