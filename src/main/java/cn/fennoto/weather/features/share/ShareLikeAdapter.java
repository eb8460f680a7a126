/*
 * GridView asks getView for each cell; a recycled cell is reused or item_share_like is inflated,
 * and Glide loads the URL at that position into the cell's image with GlideCircleTransform
 * applied. getItem returns the URL and getItemId the position.
 */
package cn.fennoto.weather.features.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of the round photos of the users who liked a post, one photo URL per cell.
 */
public class ShareLikeAdapter extends BaseAdapter {
    Context mContext;
    List<String> mUrls;

    public ShareLikeAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_like, parent, false);
        }
        ImageView imgLike = (ImageView) convertView.findViewById(R.id.img_like_user);
        // login_logo is shown while loading and for a null or failed URL, so a recycled cell shows
        // it rather than the previous user's photo while the new one loads.
        Glide.with(mContext)
                .load(mUrls.get(position))
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.login_logo)
                .error(R.mipmap.login_logo)
                .into(imgLike);
        return convertView;
    }
}
