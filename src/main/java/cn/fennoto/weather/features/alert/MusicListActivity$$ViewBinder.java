/*
 * Wires MusicListActivity's six view fields to the views in its layout through ButterKnife. bind
 * looks up each id as a required view, casts it to the field's declared type and stores it on the
 * target. unbind sets those same six fields back to null. bind needs the target's layout to be in
 * place, because every lookup is required.
 */
package cn.fennoto.weather.features.alert;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class MusicListActivity$$ViewBinder<T extends cn.fennoto.weather.features.alert.MusicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so a layout
    // missing an id stops binding at that field and leaves later fields unassigned.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_music, "field 'rvMusic'");
    target.rvMusic = finder.castView(view, R.id.rv_music, "field 'rvMusic'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.view_music_refresh, "field 'viewMusicRefresh'");
    target.viewMusicRefresh = finder.castView(view, R.id.view_music_refresh, "field 'viewMusicRefresh'");
    view = finder.findRequiredView(source, R.id.nosImg, "field 'nosImg'");
    target.nosImg = finder.castView(view, R.id.nosImg, "field 'nosImg'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds references to the
   * views afterwards.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvMusic = null;
    target.txtRight = null;
    target.viewMusicRefresh = null;
    target.nosImg = null;
    target.noData = null;
  }
}
