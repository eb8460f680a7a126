/*
 * Feeds a list of reply entries to a list view, and rows are reused through a holder kept in the
 * view's tag. Each row shows the sender's avatar, nickname, content and formatted time. A delete
 * icon appears only on rows whose sender id matches the user id read from local storage, and
 * tapping it passes the row position to the registered onDeleteReply listener. The adapter keeps
 * and reads the list reference it was given.
 */
package cn.fennoto.weather.features.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.model.bean.TeaseDetailBean;
import cn.fennoto.weather.model.bean.UserBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShareTeaseDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<TeaseDetailBean.ContentEntity.PhoEntity> data;
    private onDeleteReply item;


    public ShareTeaseDetailAdapter(List<TeaseDetailBean.ContentEntity.PhoEntity> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    /**
     * Returns the delete listener; this no-argument getItem is separate from getItem(int), which
     * returns a list entry.
     */
    public ShareTeaseDetailAdapter.onDeleteReply getItem() {
        return item;
    }

    public void setItem(ShareTeaseDetailAdapter.onDeleteReply item) {
        this.item = item;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when entries are removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and its holder stored in the tag only when no recycled view is
        // offered; a recycled view's tag already holds its holder.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_view_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An empty photo URL sets the default logo; otherwise Glide loads it as a circle, with the
        // logo shown while loading.
        if (TextUtils.isEmpty(data.get(i).getSendphoto())) {
            holder.viewDetailIcon.setImageResource(R.mipmap.login_logo);
        } else {
            Glide.with(mContext)
                    .load(data.get(i).getSendphoto())
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.login_logo)
                    .into(holder.viewDetailIcon);
        }

        holder.viewDetailContent.setText(data.get(i).getContent());
        holder.viewDetailName.setText(data.get(i).getSendnickname());
        // The time is cleared explicitly when the timeline is empty, so a recycled row does not
        // keep the previous entry's time.
        if (!TextUtils.isEmpty(data.get(i).getTimeline())) {
            holder.viewDetailTime.setText(DeviceUtil.getStandardDate(data.get(i).getTimeline()));
        } else {
            holder.viewDetailTime.setText("");

        }

        // Local user info is read on every bind, and the visibility is set in both branches so a
        // recycled row never keeps an old state.
        UserBean.ContentBean userBean = new UserBean.ContentBean();
        if (userBean.readInfoInLocal(mContext).getId().equals(data.get(i).getSendid())) {
            holder.imgDeleteDiscuss.setVisibility(View.VISIBLE);
        } else {
            holder.imgDeleteDiscuss.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so a recycled row reports its current position.
        // item is read at click time, so a listener set after binding still gets the call.
        holder.imgDeleteDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null) {
                    item.deleteReply(i);
                }
            }
        });

        return view;
    }


    /**
     * Holds the row's views, which ButterKnife binds in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_detail_icon)
        ImageView viewDetailIcon;
        @Bind(R.id.view_detail_name)
        TextView viewDetailName;
        @Bind(R.id.view_detail_content)
        TextView viewDetailContent;
        @Bind(R.id.view_detail_time)
        TextView viewDetailTime;
        @Bind(R.id.img_delete_discuss)
        ImageView imgDeleteDiscuss;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the delete icon; position is the adapter position of the tapped row.
     */
    public interface onDeleteReply {
        void deleteReply(int position);
    }
}
