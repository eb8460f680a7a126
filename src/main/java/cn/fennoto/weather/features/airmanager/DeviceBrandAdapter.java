/*
 * Shows a list of brand strings in a RecyclerView, one row per string inflated from
 * item_device_brand, and passes row taps to an optional listener. The constructor keeps the
 * caller's list by reference, so the caller's later changes show once it notifies the adapter.
 * Each tap reads the listener field when it happens, so the listener may be set before or after
 * rows are bound.
 */
package cn.fennoto.weather.features.airmanager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennoto.weather.R;

import java.util.List;

/**
 * One row per brand title; a tap reports the row's position to the listener.
 */
public class DeviceBrandAdapter extends RecyclerView.Adapter<DeviceBrandAdapter.ViewHolder> {
    List<String> mList;
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void click(int position);
    }

    public DeviceBrandAdapter(List<String> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txtBrand.setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time rather than using the bound position,
                    // so a row that moved since binding reports where it is now. During a layout
                    // change it can be RecyclerView.NO_POSITION (-1).
                    mOnItemClickListener.click(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBrand;

        ViewHolder(View itemView) {
            super(itemView);
            txtBrand = (TextView) itemView.findViewById(R.id.txt_device_brand);
        }
    }
}
