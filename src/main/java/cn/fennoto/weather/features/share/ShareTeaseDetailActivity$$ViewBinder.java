/*
 * Attaches the activity's layout views to its annotated fields and later detaches them. bind looks
 * up each of the seven ids in the source, casts the found view to the field's declared type and
 * stores it on the target. unbind sets the same seven fields back to null so the target no longer
 * holds the views. ButterKnife.bind in the activity drives bind, so these fields are usable only
 * after that call.
 */
package cn.fennoto.weather.features.share;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ShareTeaseDetailActivity$$ViewBinder<T extends ShareTeaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: findRequiredView throws with the quoted field description if the layout
   * lacks the id, so a renamed or removed id fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_share, "field 'txtShare'");
    target.txtShare = finder.castView(view, R.id.txt_share, "field 'txtShare'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_detail_list, "field 'viewDetailList'");
    target.viewDetailList = finder.castView(view, R.id.view_detail_list, "field 'viewDetailList'");
    view = finder.findRequiredView(source, R.id.view_detail_refresh, "field 'viewDetailRefresh'");
    target.viewDetailRefresh = finder.castView(view, R.id.view_detail_refresh, "field 'viewDetailRefresh'");
    view = finder.findRequiredView(source, R.id.ed_discuss_content, "field 'edDiscussContent'");
    target.edDiscussContent = finder.castView(view, R.id.ed_discuss_content, "field 'edDiscussContent'");
    view = finder.findRequiredView(source, R.id.btn_send_discuss, "field 'btnSendDiscuss'");
    target.btnSendDiscuss = finder.castView(view, R.id.btn_send_discuss, "field 'btnSendDiscuss'");
    view = finder.findRequiredView(source, R.id.ll_dic, "field 'llDic'");
    target.llDic = finder.castView(view, R.id.ll_dic, "field 'llDic'");
  }

  /**
   * Clears exactly the fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.txtShare = null;
    target.toolbar = null;
    target.viewDetailList = null;
    target.viewDetailRefresh = null;
    target.edDiscussContent = null;
    target.btnSendDiscuss = null;
    target.llDic = null;
  }
}
