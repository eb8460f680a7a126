/*
 * Presents two result lists as one ListView sequence. Positions below the city count index the
 * city list; the rest index the view list after that count is subtracted. getId, getType, getItem
 * and getView all use this same split, so neither list may change size without
 * notifyDataSetChanged. Example: with 3 cities and 2 views, position 4 is view index 1, type 2.
 */
package cn.fennoto.weather.features.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.model.bean.SearchCombineBean;

import java.util.List;

/**
 * Search results: the matching cities first, then the matching views. getId and getType give the
 * code and kind that combineUpdageSingle takes for a row: a city's code with type 1, a view's id
 * with type 2, the same kinds the chosen-list rows send.
 */
public class CityInputAdapter extends BaseAdapter {
    List<SearchCombineBean.ContentBean.CityBean> mCityBeen;
    List<SearchCombineBean.ContentBean.ViewBean> mViewBeen;

    public CityInputAdapter(List<SearchCombineBean.ContentBean.CityBean> cityBeen, List<SearchCombineBean.ContentBean.ViewBean> viewBeen) {
        mCityBeen = cityBeen;
        mViewBeen = viewBeen;
    }

    public String getId(int position) {
        if (position < mCityBeen.size()) {
            return mCityBeen.get(position).getCity_code();
        }
        return mViewBeen.get(position - mCityBeen.size()).getView_id();
    }

    public int getType(int position) {
        return position < mCityBeen.size() ? 1 : 2;
    }

    @Override
    public int getCount() {
        return mCityBeen.size() + mViewBeen.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < mCityBeen.size()) {
            return mCityBeen.get(position);
        }
        return mViewBeen.get(position - mCityBeen.size());
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with a result when the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is. Both text fields are set on every call, so
            // nothing from the row's earlier position remains.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_input, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_input_name);
        TextView txtType = (TextView) convertView.findViewById(R.id.txt_input_type);
        if (position < mCityBeen.size()) {
            txtName.setText(mCityBeen.get(position).getName());
            txtType.setText("城市");
        } else {
            txtName.setText(mViewBeen.get(position - mCityBeen.size()).getName());
            txtType.setText("景点");
        }
        return convertView;
    }
}
