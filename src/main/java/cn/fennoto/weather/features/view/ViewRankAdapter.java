/*
 * RecyclerView adapter for a PM2.5 ranking list. Each row shows a rank number, the spot name, its
 * area, the PM2.5 reading and an icon chosen from that reading. The constructor stores the given
 * list as it is, and callers set total and sort so the rank column can count up or down. Holders
 * bind their views through ButterKnife when they are created.
 */
package cn.fennoto.weather.features.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.model.bean.ViewPmRankBean;

import java.util.List;

public class ViewRankAdapter extends RecyclerView.Adapter {
    List<ViewPmRankBean.ContentBean.DataBean> mList;
    int total;           // 总数，倒序时用于计算排名
    int sort;            // 排序：2-倒序，其他-正序

    public ViewRankAdapter(List<ViewPmRankBean.ContentBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false gives the row the parent's layout params while leaving
        // RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        String positionStr;
        // Ascending order: position 0 shows 1, position 1 shows 2. With sort 2 the rank is total
        // minus position, so total 50 shows 50, 49 and so on; total starts at 0, so it must be set
        // for that mode.
        if (sort != 2) {
            positionStr = String.valueOf(position + 1);
        } else {
            positionStr = String.valueOf(total - position);
        }
        viewHolder.rank.setText(positionStr);
        viewHolder.viewName.setText(mList.get(position).getView_point());
        viewHolder.viewAddr.setText(mList.get(position).getArea());
        viewHolder.airCount.setText(mList.get(position).getPm2_5());
        // The reading is shown as text and also parsed as an int, so it must be a whole-number
        // string; for example "12.5" throws NumberFormatException.
        int api_int = Integer.parseInt(mList.get(position).getPm2_5());
        int api_icon;                               // 按PM2.5数值选择空气质量图标
        // Bands are tested in order. For example, 80 fails the first two tests and lands on
        // api_bad_1. A negative reading matches no band and falls to the last branch, along with
        // anything over 250.
        if (api_int >= 0 && api_int <= 35) {
            api_icon = R.mipmap.api_y;                  // 0~35
        } else if (api_int > 35 && api_int <= 75) {
            api_icon = R.mipmap.api_l;                  // 36~75
        } else if (api_int > 75 && api_int <= 115) {
            api_icon = R.mipmap.api_bad_1;              // 76~115
        } else if (api_int > 115 && api_int <= 150) {
            api_icon = R.mipmap.api_bad_2;              // 116~150
        } else if (api_int > 150 && api_int <= 250) {
            api_icon = R.mipmap.api_bad_3;              // 151~250
        } else {
            api_icon = R.mipmap.api_bad_4;               // 其他（含250以上）
        }
        viewHolder.airIcon.setImageResource(api_icon);
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so callers that change it must notify the adapter
        // before rows refresh.
        return mList.size();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rank)
        TextView rank;
        @Bind(R.id.view_name)
        TextView viewName;
        @Bind(R.id.view_addr)
        TextView viewAddr;
        @Bind(R.id.air_icon)
        ImageView airIcon;
        @Bind(R.id.air_count)
        TextView airCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
