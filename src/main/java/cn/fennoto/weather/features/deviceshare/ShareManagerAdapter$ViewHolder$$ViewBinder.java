/*
 * Binds ShareManagerAdapter.ViewHolder's four row views to views in the given row by id, and
 * clears them on unbind.
 */
package cn.fennoto.weather.features.deviceshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ShareManagerAdapter$ViewHolder$$ViewBinder<T extends ShareManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the row layout; mBtnDel is cast to the holder's field type, an
   * ImageView, not a Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_device, "field 'mImgDevice'");
    target.mImgDevice = finder.castView(view, R.id.img_device, "field 'mImgDevice'");
    view = finder.findRequiredView(source, R.id.txt_share_name, "field 'mTxtShareName'");
    target.mTxtShareName = finder.castView(view, R.id.txt_share_name, "field 'mTxtShareName'");
    view = finder.findRequiredView(source, R.id.txt_share_time, "field 'mTxtShareTime'");
    target.mTxtShareTime = finder.castView(view, R.id.txt_share_time, "field 'mTxtShareTime'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'mBtnDel'");
    target.mBtnDel = finder.castView(view, R.id.btn_del, "field 'mBtnDel'");
  }

  /**
   * Nulling the fields lets the holder stop referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mImgDevice = null;
    target.mTxtShareName = null;
    target.mTxtShareTime = null;
    target.mBtnDel = null;
  }
}
