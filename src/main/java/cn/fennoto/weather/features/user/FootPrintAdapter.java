/*
 * Supplies the footprint list: each row shows a photo entry's image, a date and a weekday derived
 * from the entry's timeline, its text, and a delete icon. getView recycles row views through a
 * ViewHolder kept as the view's tag and filled by ButterKnife, then rebinds every field for the
 * requested position. Delete clicks pass the row position to an optional onDeleteReply listener,
 * which the owner sets with setItem and which decides what to remove.
 */
package cn.fennoto.weather.features.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.PersonPhotoBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class FootPrintAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Held as given, and must be non-null because getCount and getView read it directly.
     */
    private List<PersonPhotoBean.ContentEntity.PhoEntity> data;
    private onDeleteReply item;

    public FootPrintAdapter(Context mContext, List<PersonPhotoBean.ContentEntity.PhoEntity> data) {
        this.mContext = mContext;
        this.data = data;
    }


    /**
     * Returns the delete listener, unrelated to getItem(int), which returns a list entry.
     */
    public onDeleteReply getItem() {
        return item;
    }

    public void setItem(onDeleteReply item) {
        this.item = item;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A row is inflated and given a new holder only when there is no view to recycle;
        // otherwise the tag returns the holder made earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_footprint,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FootPrintAdapter.ViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(data.get(position).getUrl()).placeholder(R.mipmap.teaseimg).error(R.mipmap.teaseimg).into(viewHolder.imgAccountPhoto);
        viewHolder.txtAccountWeek.setText(DeviceUtil.getWeekByDateStr(DeviceUtil.getTimeYear(data.get(position).getTimeline())));
        viewHolder.txtAccountDate.setText(DeviceUtil.getTimeMouth(data.get(position).getTimeline()));
       // Empty or null content becomes "" so a recycled row does not keep the previous entry's
       // text.
       if(!TextUtils.isEmpty(data.get(position).getContent())) {
           viewHolder.txtAccountContent.setText(data.get(position).getContent());
       }else{
           viewHolder.txtAccountContent.setText("");
       }
        // The listener is replaced on every bind, so it reports the position this row now shows;
        // with no listener set, the click does nothing.
        viewHolder.imgDeleteTease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    item.deleteReply(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.txt_account_date)
        TextView txtAccountDate;
        @Bind(R.id.txt_account_week)
        TextView txtAccountWeek;
        @Bind(R.id.img_account_photo)
        ImageView imgAccountPhoto;
        @Bind(R.id.txt_account_content)
        TextView txtAccountContent;
        @Bind(R.id.img_delete_tease)
        ImageView imgDeleteTease;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface onDeleteReply {
        void deleteReply(int position);
    }
}
