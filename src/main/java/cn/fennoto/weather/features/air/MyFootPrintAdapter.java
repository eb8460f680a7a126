/*
 * RecyclerView adapter over a list of CityBean or of any subtype, showing one item_air_city view
 * per element. Each view's holder looks up its two text views once, and each bind fills them with
 * the element's city and PM2.5. The list is kept as passed, so a change to it appears only after
 * the owner calls a notify method.
 */
package cn.fennoto.weather.features.air;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.CityHistoryBean;

import java.util.List;

/**
 * Horizontal cards of the cities the user has been to (or of the best cities, in BestCityAdpater):
 * city name and PM2.5.
 */
public class MyFootPrintAdapter extends RecyclerView.Adapter<MyFootPrintAdapter.ViewHolder> {
    /**
     * The wildcard lets BestCityAdpater pass its list of BestCityBean, which inherits getCity and
     * getPm25 from CityBean.
     */
    List<? extends CityHistoryBean.ContentBean.CityBean> mList;

    public MyFootPrintAdapter(List<? extends CityHistoryBean.ContentBean.CityBean> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the layout params from the RecyclerView while leaving it
        // to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtCity.setText(mList.get(position).getCity());
        holder.txtPm.setText(mList.get(position).getPm25());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds both text views once per created view, so each bind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCity;
        TextView txtPm;

        ViewHolder(View itemView) {
            super(itemView);
            txtCity = (TextView) itemView.findViewById(R.id.txt_air_city);
            txtPm = (TextView) itemView.findViewById(R.id.txt_air_pm);
        }
    }
}
