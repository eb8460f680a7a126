/*
 * Binds ShareManagerActivity's toolbar, list and add button to views in the given source by id,
 * and clears them on unbind.
 */
package cn.fennoto.weather.features.deviceshare;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ShareManagerActivity$$ViewBinder<T extends ShareManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the source; castView gives the view as the field's type, ListView
   * and Button here.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_share_manager, "field 'listShareManager'");
    target.listShareManager = finder.castView(view, R.id.list_share_manager, "field 'listShareManager'");
    view = finder.findRequiredView(source, R.id.btn_add_share, "field 'btnAddShare'");
    target.btnAddShare = finder.castView(view, R.id.btn_add_share, "field 'btnAddShare'");
  }

  /**
   * Drops the references so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listShareManager = null;
    target.btnAddShare = null;
  }
}
