package cn.fennoto.weather.widgets.pintereste.com.example.android.bitmapfun.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from urls into ImageViews, handing the work to Glide: decoded down to the
 * image size given, with the loading image shown until the picture arrives.
 */
public class ImageFetcher {
    private final Context mContext;
    private final int mImageSize;
    private int mLoadingImage;

    public ImageFetcher(Context context, int imageSize) {
        mContext = context;
        mImageSize = imageSize;
    }

    /**
     * Resource shown while a picture loads.
     */
    public void setLoadingImage(int resId) {
        mLoadingImage = resId;
    }

    /**
     * true holds back pending loads (Glide pauses its requests), false lets them run again.
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        if (exitTasksEarly) {
            Glide.with(mContext).pauseRequests();
        } else {
            Glide.with(mContext).resumeRequests();
        }
    }

    public void loadImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).placeholder(mLoadingImage)
                .override(mImageSize, mImageSize).into(imageView);
    }
}
