/*
 * Connects a ShareTeaseDetailAdapter.ViewHolder to one inflated row. bind finds each required view
 * by id in the source and casts it into the holder's field, failing with the field description if
 * an id is missing. unbind sets the same five fields back to null so the holder releases the row's
 * views.
 */
package cn.fennoto.weather.features.share;

import android.view.View;

import cn.fennoto.weather.R;

public class ShareTeaseDetailAdapter$ViewHolder$$ViewBinder<T extends cn.fennoto.weather.features.share.ShareTeaseDetailAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// This runs once per inflated row, from the holder's constructor through ButterKnife.bind.
		view = finder.findRequiredView(source, R.id.view_detail_icon, "field 'viewDetailIcon'");
		target.viewDetailIcon = finder.castView(view, R.id.view_detail_icon, "field 'viewDetailIcon'");
		view = finder.findRequiredView(source, R.id.view_detail_name, "field 'viewDetailName'");
		target.viewDetailName = finder.castView(view, R.id.view_detail_name, "field 'viewDetailName'");
		view = finder.findRequiredView(source, R.id.view_detail_content, "field 'viewDetailContent'");
		target.viewDetailContent = finder.castView(view, R.id.view_detail_content, "field 'viewDetailContent'");
		view = finder.findRequiredView(source, R.id.view_detail_time, "field 'viewDetailTime'");
		target.viewDetailTime = finder.castView(view, R.id.view_detail_time, "field 'viewDetailTime'");
		view = finder.findRequiredView(source, R.id.img_delete_discuss, "field 'imgDeleteDiscuss'");
		target.imgDeleteDiscuss = finder.castView(view, R.id.img_delete_discuss, "field 'imgDeleteDiscuss'");
	}

	@Override public void unbind(T target) {
		target.viewDetailIcon = null;
		target.viewDetailName = null;
		target.viewDetailContent = null;
		target.viewDetailTime = null;
		target.imgDeleteDiscuss = null;
	}
}
