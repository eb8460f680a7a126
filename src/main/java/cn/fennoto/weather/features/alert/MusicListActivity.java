/*
 * Lists the phone's music tracks from MediaStore in a RecyclerView, lets the user check one and
 * hear a preview, and returns the choice. loadMusic fills mMusicList and resets the adapter's
 * check. MusicAdapter calls onPlayMusic when a song is tapped, which moves the check and restarts
 * the single MediaPlayer. The confirm text reads the checked position back from the adapter.
 * Playback stops whenever the screen pauses, so neither leaving nor confirming keeps the preview
 * playing.
 */
package cn.fennoto.weather.features.alert;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the alarm music from the songs on the phone (MediaStore). Tapping a song checks it and
 * plays it; the right toolbar text returns result code 10 with the checked song's content URI
 * under "url", or with no data when none is checked, which the alarm screen stores as "empty"
 * (the built-in sound).
 */
public class MusicListActivity extends BaseActivity implements MusicAdapter.onMusicCheck {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_music)
    RecyclerView rvMusic;
    @Bind(R.id.txt_right)
    TextView txtRight;
    @Bind(R.id.view_music_refresh)
    SwipeRefreshLayout viewMusicRefresh;
    @Bind(R.id.nosImg)
    ImageView nosImg;
    @Bind(R.id.no_data)
    RelativeLayout noData;

    /**
     * The adapter holds this same list, so loadMusic clears and refills it in place and then
     * notifies, instead of swapping in a new list.
     */
    List<Music> mMusicList;
    MusicAdapter mMusicAdapter;
    /**
     * At most one preview player exists at a time; the field is null whenever nothing is playing.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        ButterKnife.bind(this);
        mMusicList = new ArrayList<>();
        mMusicAdapter = new MusicAdapter(mMusicList);
        mMusicAdapter.setListener(this);
        rvMusic.setLayoutManager(new LinearLayoutManager(this));
        rvMusic.setAdapter(mMusicAdapter);
        initToolbar();
        viewMusicRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loading runs synchronously on the main thread, so the refresh spinner can be
                // turned off straight after it.
                loadMusic();
                viewMusicRefresh.setRefreshing(false);
            }
        });
        loadMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This also covers finishing from back or confirm, since onPause runs before the activity
        // goes away.
        stopMusic();
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("选择音乐");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("确定");
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mMusicAdapter.getCheckPosition();
                // A negative position means nothing is checked, as loadMusic sets -1; in that case
                // the result carries no intent and no url.
                if (position >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("url", mMusicList.get(position).getUrl());
                    setResult(10, intent);
                } else {
                    setResult(10);
                }
                finish();
            }
        });
    }

    /**
     * Reads the songs again; the check is cleared. The no-data view shows when there are none.
     */
    private void loadMusic() {
        mMusicList.clear();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Only rows flagged IS_MUSIC are read, sorted by title. The projection order matters,
        // because the loop reads _ID as column 0 and TITLE as column 1.
        Cursor cursor = getContentResolver().query(uri,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // query gives null when the provider is not available.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Music music = new Music();
                music.setTitle(cursor.getString(1));
                // The url is the track's content URI built from its _ID, e.g. id 42 gives
                // EXTERNAL_CONTENT_URI with "/42" appended; onPlayMusic parses it back with
                // Uri.parse.
                music.setUrl(ContentUris.withAppendedId(uri, cursor.getLong(0)).toString());
                mMusicList.add(music);
            }
            cursor.close();
        }
        // A refresh can reorder or drop songs, so the old check is cleared rather than left
        // pointing at a different row.
        mMusicAdapter.setCheckPosition(-1);
        mMusicAdapter.notifyDataSetChanged();
        noData.setVisibility(mMusicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayMusic(int position) {
        mMusicAdapter.setCheckPosition(position);
        mMusicAdapter.notifyDataSetChanged();
        // The previous player is stopped and released before a new one is made, so quick taps
        // never leave two previews playing.
        stopMusic();
        mp = MediaPlayer.create(this, Uri.parse(mMusicList.get(position).getUrl()));
        // create gives null when the song can't be played.
        if (mp != null) {
            mp.start();
        }
    }

    private void stopMusic() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
