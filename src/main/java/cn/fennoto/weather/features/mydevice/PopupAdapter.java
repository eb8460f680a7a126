/*
 * onBindViewHolder writes the choice text into the row and sets a click listener on the whole row.
 * The listener reads holder.getAdapterPosition at tap time, not the position it was bound with.
 * The list is held by reference, and since the listener field is read on each click, one set after
 * binding still receives taps.
 */
package cn.fennoto.weather.features.mydevice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennoto.weather.R;

import java.util.List;

/**
 * The choices of one device popup (modes, fan levels or timers) in a row; a tap reports the row
 * and its position to the listener.
 */
public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.ViewHolder> {
    Context mContext;
    List<String> mList;
    OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public PopupAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txtItem.setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getAdapterPosition gives the row's current place even if rows moved after
                    // binding; while a change is pending it can be RecyclerView.NO_POSITION (-1),
                    // which is passed to the listener as it is.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtItem;

        ViewHolder(View itemView) {
            super(itemView);
            txtItem = (TextView) itemView.findViewById(R.id.txt_popup_item);
        }
    }
}
