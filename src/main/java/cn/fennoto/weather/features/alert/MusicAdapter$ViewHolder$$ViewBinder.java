/*
 * Attaches a music row's checkbox, title and container views to a MusicAdapter.ViewHolder by id,
 * and releases them in unbind. A missing or mistyped id fails binding with the quoted field
 * description.
 */
package cn.fennoto.weather.features.alert;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class MusicAdapter$ViewHolder$$ViewBinder<T extends MusicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbx_music, "field 'cbxMusic'");
    target.cbxMusic = (CheckBox) finder.castView(view, R.id.cbx_music, "field 'cbxMusic'");
    view = finder.findRequiredView(source, R.id.txt_music_content, "field 'txtMusicContent'");
    target.txtMusicContent = (TextView) finder.castView(view, R.id.txt_music_content, "field 'txtMusicContent'");
    view = finder.findRequiredView(source, R.id.rl_music, "field 'rlMusic'");
    target.rlMusic = (RelativeLayout) finder.castView(view, R.id.rl_music, "field 'rlMusic'");
  }

  @Override public void unbind(T target) {
    target.cbxMusic = null;
    target.txtMusicContent = null;
    target.rlMusic = null;
  }
}
