// Stand-in for the Umeng social SDK: the image attached to a share, from a Bitmap or from an
// image address. It is only held by the share; nothing is uploaded.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private Bitmap bitmap;
    private String imageUrl;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
