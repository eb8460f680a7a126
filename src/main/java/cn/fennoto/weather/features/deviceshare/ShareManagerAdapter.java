/*
 * Adapts a list of share records to list rows showing the user's round photo, nickname and share
 * time, each with a delete button. Rows are recycled through a ViewHolder kept in the view's tag,
 * and a delete tap is passed up by position to the OnDelListener the owner registers.
 */
package cn.fennoto.weather.features.deviceshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.common.MyAdapter;
import cn.fennoto.weather.model.bean.ShareSearchBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShareManagerAdapter extends MyAdapter<ShareSearchBean.ContentBean> {
    OnDelListener mOnDelListener;

    public interface OnDelListener {
        void del(int position);
    }

    public ShareManagerAdapter(Context context, List<ShareSearchBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_manager, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context)
                .load(list.get(position).getNickphoto())
                .transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.login_logo)
                .into(viewHolder.mImgDevice);
        viewHolder.mTxtShareName.setText(list.get(position).getNickname());
        viewHolder.mTxtShareTime.setText(list.get(position).getSharetime());
        // A new listener is set on every call, so a recycled row reports its current position and
        // not the one it was first built for; mOnDelListener must be set before any tap.
        viewHolder.mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDelListener.del(position);
            }
        });
        return convertView;
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        mOnDelListener = onDelListener;
    }

    static class ViewHolder {
        @Bind(R.id.img_device)
        ImageView mImgDevice;
        @Bind(R.id.txt_share_name)
        TextView mTxtShareName;
        @Bind(R.id.txt_share_time)
        TextView mTxtShareTime;
        @Bind(R.id.btn_del)
        ImageView mBtnDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
