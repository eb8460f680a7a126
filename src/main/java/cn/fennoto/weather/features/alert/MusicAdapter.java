/*
 * Shows a list of Music items as rows, each with a title and a checkbox. At most one row, the one
 * at checkPosition, is checked, and -1 means none. Tapping a row that is not checked passes its
 * position to the onMusicCheck listener. The adapter never changes checkPosition on a tap, so the
 * handler must call setCheckPosition and refresh the list for the checkbox to move.
 */
package cn.fennoto.weather.features.alert;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.model.bean.Music;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter {

    private onMusicCheck listener;
    private List<Music> list;
    /**
     * Set to -1 in the constructor, so no row starts checked.
     */
    private int checkPosition;

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public void setListener(onMusicCheck listener) {
        this.listener = listener;
    }

    public MusicAdapter(List<Music> list) {
        this.list = list;
        checkPosition = -1;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.txtMusicContent.setText(list.get(position).getTitle());
        // position is captured at bind time, so a row that moves without being rebound still
        // reports its old position.
        viewHolder.rlMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Tapping the already checked row does nothing, as does any tap while no
                    // listener is set.
                    if (position != checkPosition) {
                        listener.onPlayMusic(position);
                    }
                }
            }
        });
        // Both branches set the checkbox because recycled rows would otherwise keep an earlier
        // row's state.
        if (checkPosition == position) {
            viewHolder.cbxMusic.setChecked(true);
        } else {
            viewHolder.cbxMusic.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cbx_music)
        CheckBox cbxMusic;
        @Bind(R.id.txt_music_content)
        TextView txtMusicContent;
        @Bind(R.id.rl_music)
        RelativeLayout rlMusic;

        ViewHolder(View view) {
            super(view);
            // Fills the three view fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

    public interface onMusicCheck {
        void onPlayMusic(int position);
    }
}
