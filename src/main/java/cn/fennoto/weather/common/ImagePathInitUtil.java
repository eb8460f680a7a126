package cn.fennoto.weather.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.fennoto.weather.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gives ShareUtil's local share a file path for the app's share picture (R.mipmap.shareimg),
 * written once into the app's files folder.
 */
public class ImagePathInitUtil {
    public static String initImagePath(Context context) {
        File file = new File(context.getFilesDir(), "shareimg.png");
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.shareimg);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                DeviceUtil.Log("share image not written: " + e);
            }
        }
        return file.getAbsolutePath();
    }
}
