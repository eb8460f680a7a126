/*
 * onCreate inflates the layout, finds the PhotoView and has Glide load the image at the "url"
 * extra into it; this class adds no other behaviour.
 */
package cn.fennoto.weather.features.share;

import android.os.Bundle;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

/**
 * Full view of one photo, the "url" extra, in a zoomable PhotoView.
 */
public class ShareShowActivity extends BaseActivity {
    PhotoView photoShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_show);
        photoShow = (PhotoView) findViewById(R.id.photo_show);
        // The teasehot image fills in while loading and when the extra is missing or the load
        // fails.
        Glide.with(this)
                .load(getIntent().getStringExtra("url"))
                .placeholder(R.mipmap.teasehot)
                .error(R.mipmap.teasehot)
                .into(photoShow);
    }
}
