/*
 * Binds each event of the constructor's list to a row: Glide loads the picture by URL into the
 * row's image, and the title and text go into two text views. The list is held by reference, so
 * changes to it show once the owner calls a notify method. ViewHolder looks up the three views
 * once per inflated row, so binding does no view lookups.
 */
package cn.fennoto.weather.features.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.model.bean.EventBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the events list: picture, title and text of each event.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    List<EventBean.ContentEntity> mList;
    Context mContext;

    public EventAdapter(List<EventBean.ContentEntity> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself and the
        // parent's layout params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventBean.ContentEntity event = mList.get(position);
        // The same image is the placeholder while loading and the fallback on failure, so a row
        // with a null or broken URL still shows a picture, and a recycled row shows it rather than
        // the previous event's image while the new one loads.
        Glide.with(mContext).load(event.getUrl()).placeholder(R.mipmap.teaseimg).error(R.mipmap.teaseimg).into(holder.imgEvent);
        holder.txtTitle.setText(event.getTitle());
        holder.txtContent.setText(event.getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgEvent;
        TextView txtTitle;
        TextView txtContent;

        ViewHolder(View itemView) {
            super(itemView);
            imgEvent = (ImageView) itemView.findViewById(R.id.img_event);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_event_title);
            txtContent = (TextView) itemView.findViewById(R.id.txt_event_content);
        }
    }
}
