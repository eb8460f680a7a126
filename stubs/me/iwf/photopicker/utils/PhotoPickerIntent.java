// Stand-in for the me.iwf PhotoPicker library: the Intent that opens the picker
// (me.iwf.photopicker.PhotoPickerActivity, which the app's manifest declares).
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        this.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        this.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
