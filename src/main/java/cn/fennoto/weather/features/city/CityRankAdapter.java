/*
 * Turns the activity's list of CityRankBean rows into RecyclerView rows showing a rank number, an
 * area name, an AQI value and an icon for the AQI band. The list is held by reference: the owner
 * changes it and calls notify itself, and getItemCount reads its size. The sort flag and total,
 * both set by the owner, decide whether rank numbers count up from 1 or down from total.
 */
package cn.fennoto.weather.features.city;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.model.bean.CityRankBean;

import java.util.List;

public class CityRankAdapter extends RecyclerView.Adapter {
    List<CityRankBean> mList;
    int total ;
    boolean sort;

    public CityRankAdapter(List<CityRankBean> data, int total, boolean sort) {
        mList = data;
        this.total = total;
        this.sort =sort;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Ranks come from the row position, not from the row's own index. Ascending, position 0
        // shows 1. Descending with total 350, position 0 shows 350 and position 9 shows 341.
        if(sort){
            viewHolder.mRank.setText(String.valueOf(position+1));

        }else{
            viewHolder.mRank.setText(String.valueOf(total - position));
        }
        viewHolder.mCityName.setText(mList.get(position).getArea());
        viewHolder.mAirCount.setText(String.valueOf(mList.get(position).getAqi()));
        // Here getAqi is an int, so no parsing is needed.
        int api_int = mList.get(position).getAqi();
        int api_icon;
        // The same bands as the activity header: 120 gives api_bad_1. Zero, negative values and
        // anything above 300 all give api_bad_4.
        if (api_int > 0 && api_int <= 50) {
            api_icon = R.mipmap.api_y;
        } else if (api_int > 50 && api_int <= 100) {
            api_icon = R.mipmap.api_l;
        } else if (api_int > 100 && api_int <= 150) {
            api_icon = R.mipmap.api_bad_1;
        } else if (api_int > 150 && api_int <= 200) {
            api_icon = R.mipmap.api_bad_2;
        } else if (api_int > 200 && api_int <= 300) {
            api_icon = R.mipmap.api_bad_3;
        } else {
            api_icon = R.mipmap.api_bad_4;
        }
        viewHolder.mAirIcon.setImageResource(api_icon);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four views of one row; ButterKnife fills them in the constructor from the inflated
     * item layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rank)
        TextView mRank;
        @Bind(R.id.city_name)
        TextView mCityName;
        @Bind(R.id.air_icon)
        ImageView mAirIcon;
        @Bind(R.id.air_count)
        TextView mAirCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public boolean isSort() {
        return sort;
    }

    /**
     * Rows already on screen keep their old numbers until the owner calls a notify method.
     */
    public void setSort(boolean sort) {
        this.sort = sort;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The new total affects only rows bound after this call, so the owner calls
     * notifyDataSetChanged afterwards.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
