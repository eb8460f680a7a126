/*
 * Drives a RecyclerView made of one header row, then the user's chosen cities, then the chosen
 * view entries. The header holds two grids over hot cities and hot views whose cells can be
 * toggled. Each header bind makes fresh grid adapters, marks the cells already in the user's lists
 * and replays the taps kept in cityTaps and viewTaps. Other rows show name, AQI and temperatures
 * with icons, and their delete button reports the entry through OnItemClickListener.
 * getUpdateCityBeen turns the marked cells into codes in an UpdateCityBean, so the header must
 * have been bound first.
 */
package cn.fennoto.weather.features.city;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.GridViewForScrollView;
import cn.fennoto.weather.model.bean.GetUserChoiseBean;
import cn.fennoto.weather.model.bean.HotCityBean;
import cn.fennoto.weather.model.bean.HotViewBean;
import cn.fennoto.weather.model.bean.UpdateCityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCityAdapter extends RecyclerView.Adapter {

    /**
     * The four lists are held by reference as passed in, so the owner can fill or shrink them and
     * then call notifyDataSetChanged to redraw from them.
     */
    List<HotCityBean.ContentBean> mHotCityBeenList;
    List<HotViewBean.ContentBean> mHotViewBeanList;
    List<GetUserChoiseBean.ContentBean.CityBean> mCityBeen;
    List<GetUserChoiseBean.ContentBean.ViewBean> mViewBeen;
    /**
     * Null until the first header bind, then replaced by fresh adapters on each one;
     * getUpdateCityBeen reads these fields.
     */
    CityHotAdapter cityHotAdapter;
    ViewHotAdapter viewHotAdapter;
    /**
     * The bean handed back to callers; getUpdateCityBeen writes cityList and viewList into its
     * data, and setUpdateCityBeen can swap in another bean.
     */
    UpdateCityBean mUpdateCityBeen;
    /**
     * Integer codes collected by getUpdateCityBeen, parsed from the city_code and view_id strings
     * of marked hot cells.
     */
    List<Integer> cityList;
    List<Integer> viewList;
    /**
     * The taps on the hot grids by cell position, laid again over each new grid adapter.
     */
    Map<Integer, Boolean> cityTaps = new HashMap<>();
    /**
     * Same as cityTaps, for the hot-view grid.
     */
    Map<Integer, Boolean> viewTaps = new HashMap<>();
    public SearchCityAdapter(List<HotCityBean.ContentBean> mHotCityBeenList, List<HotViewBean.ContentBean> mHotViewBeanList, List<GetUserChoiseBean.ContentBean.CityBean> cityBeen, List<GetUserChoiseBean.ContentBean.ViewBean> viewBeen) {
        this.mHotCityBeenList = mHotCityBeenList;
        this.mHotViewBeanList = mHotViewBeanList;
        mCityBeen = cityBeen;
        mViewBeen = viewBeen;
        mUpdateCityBeen = new UpdateCityBean();
        cityList = new ArrayList<>();
        viewList = new ArrayList<>();
    }

    /**
     * View type 0 gets the header layout with ViewHolder1 and type 1 the row layout with
     * ViewHolder2; getItemViewType yields only those two, so the null default is not reached from
     * this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType)
        {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_city_1, parent, false);
                holder = new ViewHolder1(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_city_2, parent, false);
                holder = new ViewHolder2(view);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    /**
     * Only position 0 is the header; every other position is a city or view-entry row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position))
        {
            case 0:
                ViewHolder1 holder1 = (ViewHolder1) holder;
                // New grid adapters are made on every header bind. Their marks are rebuilt from
                // mCityBeen and mViewBeen, then the taps made so far are laid over them.
                cityHotAdapter = new CityHotAdapter(mHotCityBeenList);
                viewHotAdapter = new ViewHotAdapter(mHotViewBeanList);
                holder1.hotCityList.setAdapter(cityHotAdapter);
                holder1.hotViewList.setAdapter(viewHotAdapter);
                //设置渲染
                if (!mCityBeen.isEmpty())
                {
                    // Marks each hot-city cell whose city_code equals that of a city the user
                    // already has; for example, a chosen city matching hot entry 4 sets mark 4 to
                    // true.
                    for (int i = 0;i<mCityBeen.size();i++)
                    {
                        String city_code = mCityBeen.get(i).getCity_code();
                        if (!mHotCityBeenList.isEmpty())
                        {
                            for (int j = 0;j<mHotCityBeenList.size();j++)
                            {
                                if (city_code.equals(mHotCityBeenList.get(j).getCity_code()))
                                {
                                    cityHotAdapter.setMap(j,true);
                                }
                            }
                        }
                    }
                    cityHotAdapter.notifyDataSetChanged();
                }

                //设置viewadapter
                if (!mViewBeen.isEmpty())
                {
                    // Same matching for view entries, comparing view_id against the hot-view list.
                    for (int i = 0;i<mViewBeen.size();i++)
                    {
                        String view_id = mViewBeen.get(i).getView_id();
                        if (!mHotViewBeanList.isEmpty())
                        {
                            for (int j = 0;j<mHotViewBeanList.size();j++)
                            {
                                if (view_id.equals(mHotViewBeanList.get(j).getView_id()))
                                {
                                    viewHotAdapter.setMap(j,true);
                                }
                            }
                        }
                    }
                    viewHotAdapter.notifyDataSetChanged();
                }
                // Taps are laid on after the marks from the user's lists, so a tap overrides them
                // for its cell, including a tap that turned a mark off.
                cityHotAdapter.getMap().putAll(cityTaps);
                viewHotAdapter.getMap().putAll(viewTaps);
                // Toggles the tapped cell's mark and stores the new value in cityTaps so the next
                // header bind keeps it. The listener reads the cityHotAdapter field, so it acts on
                // the newest grid adapter. The map must already hold a value for each position,
                // since the mark is unboxed.
                holder1.hotCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //此处支持多选
                        if (!cityHotAdapter.getMap().get(position))
                        {
                            cityHotAdapter.setMap(position,true);
                        }
                        else
                        {
                            cityHotAdapter.setMap(position,false);
                        }
                        cityTaps.put(position, cityHotAdapter.getMap().get(position));
                        cityHotAdapter.notifyDataSetChanged();
                    }
                });
                holder1.hotViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same toggle for the hot-view grid, recorded in viewTaps.
                        if (!viewHotAdapter.getMap().get(position))
                        {
                            viewHotAdapter.setMap(position,true);
                        }
                        else {
                            viewHotAdapter.setMap(position,false);
                        }
                        viewTaps.put(position, viewHotAdapter.getMap().get(position));
                        viewHotAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 1:
                final ViewHolder2 holder2 = (ViewHolder2) holder;
                // The icons are cleared first, so an empty weather code or AQI shows none rather
                // than the last bound row's.
                holder2.weatherIcon.setImageDrawable(null);
                holder2.aqiIcon.setImageDrawable(null);
                // Positions 1 to mCityBeen.size() are cities at index position-1; later ones are
                // view entries at position-1-mCityBeen.size(). With 2 cities and 3 view entries,
                // position 2 is city 1 and position 3 is view entry 0.
                if (position>0&&position<mCityBeen.size()+1)
                {//当前列表
                    holder2.searchCityName.setText(mCityBeen.get(position-1).getName());
                    holder2.searchCityAir.setText(mCityBeen.get(position-1).getAqi());
                    // Shows night value, slash, day value, then the degree sign, e.g. 12/20℃.
                    holder2.searchCityTemp.setText(mCityBeen.get(position-1).getNight_air_temperature()+"/"+mCityBeen.get(position-1).getDay_air_temperature()+"℃");
                    if (!mCityBeen.get(position-1).getWeather_code().isEmpty())
                    {
                        holder2.weatherIcon.setImageResource(DeviceUtil.getWeatherIcon(mCityBeen.get(position - 1).getWeather_code()));
                    }
                    if (!mCityBeen.get(position-1).getAqi().isEmpty())
                    {
                        // The AQI text must be a plain integer for Integer.parseInt. Bands: 0 to
                        // 50 api_y, 51 to 100 api_l, 101 to 150 api_bad_1, 151 to 200 api_bad_2,
                        // 201 to 300 api_bad_3; anything else, above 300 or negative, gets
                        // api_bad_4. An AQI of 120 picks api_bad_1.
                        int aqi_int = Integer.parseInt(mCityBeen.get(position - 1).getAqi());
                        int aqi_icon = 0;
                        if (aqi_int>=0&&aqi_int<=50)
                        {
                            aqi_icon = R.mipmap.api_y;
                        }
                        else if (aqi_int>50&&aqi_int<=100)
                        {
                            aqi_icon = R.mipmap.api_l;
                        }
                        else if (aqi_int>100&&aqi_int<=150)
                        {
                            aqi_icon = R.mipmap.api_bad_1;
                        }
                        else if(aqi_int>150&&aqi_int<=200)
                        {
                            aqi_icon = R.mipmap.api_bad_2;
                        }
                        else if (aqi_int>200&&aqi_int<=300)
                        {
                            aqi_icon = R.mipmap.api_bad_3;
                        }
                        else
                        {
                            aqi_icon = R.mipmap.api_bad_4;
                        }
                        holder2.aqiIcon.setImageResource(aqi_icon);
                    }

                }
                else
                {//当前景点
                    holder2.searchCityName.setText(mViewBeen.get(position-1-mCityBeen.size()).getName());
                    holder2.searchCityTemp.setText(mViewBeen.get(position-1-mCityBeen.size()).getNight_air_temperature()+"/"+mViewBeen.get(position-1-mCityBeen.size()).getDay_air_temperature()+"℃");
                    holder2.searchCityAir.setText(mViewBeen.get(position-1-mCityBeen.size()).getAqi());
                    if (!mViewBeen.get(position-1-mCityBeen.size()).getWeather_code().isEmpty())
                    {
                        holder2.weatherIcon.setImageResource(DeviceUtil.getWeatherIcon(mViewBeen.get(position-1-mCityBeen.size()).getWeather_code()));
                    }
                    if (!mViewBeen.get(position-1-mCityBeen.size()).getAqi().isEmpty())
                    {
                        // Same AQI bands as the city branch, applied to the view entry.
                        int aqi_int = Integer.parseInt(mViewBeen.get(position - 1 - mCityBeen.size()).getAqi());
                        int aqi_icon = 0;
                        if (aqi_int>=0&&aqi_int<=50)
                        {
                            aqi_icon = R.mipmap.api_y;
                        }
                        else if (aqi_int>50&&aqi_int<=100)
                        {
                            aqi_icon = R.mipmap.api_l;
                        }
                        else if (aqi_int>100&&aqi_int<=150)
                        {
                            aqi_icon = R.mipmap.api_bad_1;
                        }
                        else if(aqi_int>150&&aqi_int<=200)
                        {
                            aqi_icon = R.mipmap.api_bad_2;
                        }
                        else if (aqi_int>200&&aqi_int<=300)
                        {
                            aqi_icon = R.mipmap.api_bad_3;
                        }
                        else
                        {
                            aqi_icon = R.mipmap.api_bad_4;
                        }
                        holder2.aqiIcon.setImageResource(aqi_icon);
                    }
                }
                // The adapter position is read when the button is tapped, not when bound, so the
                // index matches the lists at that moment. At adapter position 3 with 2 cities,
                // cityviewPosition is 2, which is not below 2, so type 2 is sent with view index 0
                // and realPosition 3.
                holder2.btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int cityviewPosition = holder2.getAdapterPosition() - 1;
                        if (cityviewPosition < mCityBeen.size()) {
                            mOnItemClickListener.onclick(1, mCityBeen.get(cityviewPosition).getCity_code(), cityviewPosition, holder2.getAdapterPosition());
                        } else {
                            mOnItemClickListener.onclick(2, mViewBeen.get(cityviewPosition - mCityBeen.size()).getView_id(), cityviewPosition - mCityBeen.size(), holder2.getAdapterPosition());
                        }
                    }
                });
                break;
        }
    }

    //获取信息提交的bean
    public UpdateCityBean getUpdateCityBeen()
    {
        // Scans each grid's marks at indices 0 up to the map's size and appends the parsed code of
        // each marked hot entry to cityList or viewList, which then become the bean's city and
        // view lists. Both grid adapters exist only after the header has been bound, so this must
        // run after that.
        for (int i = 0;i<cityHotAdapter.getMap().size();i++)
        {
            if (cityHotAdapter.getMap().get(i))
            {
                cityList.add(Integer.parseInt(mHotCityBeenList.get(i).getCity_code()));
            }
        }

        for (int i = 0;i<viewHotAdapter.getMap().size();i++)
        {
            if (viewHotAdapter.getMap().get(i))
            {
                viewList.add(Integer.parseInt(mHotViewBeanList.get(i).getView_id()));
            }
        }
        mUpdateCityBeen.getData().setCity(cityList);
        mUpdateCityBeen.getData().setView(viewList);
        return mUpdateCityBeen;
    }

    //清空选中的城市集合
    public void clearUpdateCityBean()
    {
        // Clears the lists reached through the bean's data; the grid marks and the tap maps are
        // left as they are.
        mUpdateCityBeen.getData().getCity().clear();
        mUpdateCityBeen.getData().getView().clear();
    }

    //插入数据
    public void setUpdateCityBeen(UpdateCityBean updateCityBeen) {
        // Swaps the bean object; a later getUpdateCityBeen writes its lists into this new bean.
        mUpdateCityBeen = updateCityBeen;
    }

    @Override
    public int getItemCount() {
        // One header plus every city and view-entry row; with both lists empty the count is 1, so
        // the header still shows.
        return mCityBeen.size()+mViewBeen.size()+1;
    }

    /**
     * Header holder; ButterKnife fills both grids from itemView in the constructor.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder
    {
        @Bind(R.id.hot_city_list)
        GridViewForScrollView hotCityList;
        @Bind(R.id.hot_view_list)
        GridViewForScrollView hotViewList;
        ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Row holder for a city or view entry, its six views bound from itemView by ButterKnife.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder
    {
        @Bind(R.id.search_city_name)
        TextView searchCityName;
        @Bind(R.id.search_city_air)
        TextView searchCityAir;
        @Bind(R.id.search_city_temp)
        TextView searchCityTemp;
        @Bind(R.id.btn_del)
        LinearLayout btnDel;
        @Bind(R.id.weather_icon)
        ImageView weatherIcon;
        @Bind(R.id.aqi_icon)
        ImageView aqiIcon;

        ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Each row's delete button calls this without a null check, so it must be set before rows can
     * be tapped.
     */
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        /**
         * type is 1 for a city with its city_code as id and 2 for a view entry with its view_id;
         * position is the index in that list, realPosition the adapter position.
         */
        void onclick(int type,String id,int position,int realPosition);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
