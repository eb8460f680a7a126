// Stand-in for the me.iwf PhotoPicker library: lists the image files under the device's
// Pictures and DCIM folders (newest first) in a ListView built in code. Each tap selects a
// photo; once as many as asked are selected, it returns RESULT_OK with their paths as an
// ArrayList<String> under KEY_SELECTED_PHOTOS. The show-camera setting is only stored: this
// stand-in offers no camera.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PhotoPickerActivity extends Activity {

    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public final static String EXTRA_MAX_COUNT = "MAX_COUNT";
    public final static String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public final static int DEFAULT_MAX_COUNT = 9;

    private int maxCount;
    private final List<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        setTitle("选择图片");

        List<File> files = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            photos.add(file.getAbsolutePath());
        }

        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, photos));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> selected = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < photos.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(photos.get(i));
                    }
                }
                // Finishing only when the selection reaches maxCount differs from the library's
                // picker, which returns on its done button and allows fewer photos. Here a user
                // asked for 9 must tick nine. Unticking lowers the count. With fewer matching
                // images than maxCount, the picker can only be left with Back, which gives no
                // result data.
                if (selected.size() >= maxCount) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        setContentView(listView);
    }

    private static void collectImages(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectImages(child, out);
            } else {
                String name = child.getName().toLowerCase(Locale.US);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
                    out.add(child);
                }
            }
        }
    }
}
