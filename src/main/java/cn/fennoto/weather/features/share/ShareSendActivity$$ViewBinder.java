/*
 * Connects a ShareSendActivity to its inflated layout. bind looks up each required view by id in
 * the source and casts it into the matching field of the target. It also wires the clear button's
 * clicks to the target's onClick and reads the white color resource into an int field. unbind
 * clears the view fields again so the target stops holding the view tree, but the color int is
 * left as it is. bind must run after the layout is set, because every lookup is required.
 */
package cn.fennoto.weather.features.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class ShareSendActivity$$ViewBinder<T extends cn.fennoto.weather.features.share.ShareSendActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is absent from source, so
		// a layout lacking any of these ids stops bind at that lookup.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
		target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
		view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'onClick'");
		target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
		// Only the clear button gets a listener here, and its clicks pass through ButterKnife's
		// debouncing listener before reaching target.onClick. The activity handles the submit
		// button's clicks itself.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		view = finder.findRequiredView(source, R.id.img_sceney, "field 'imgSceney'");
		target.imgSceney = finder.castView(view, R.id.img_sceney, "field 'imgSceney'");
		view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
		target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
		view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
		target.txtUserName = finder.castView(view, R.id.txt_user_name, "field 'txtUserName'");
		view = finder.findRequiredView(source, R.id.txt_city_weather, "field 'txtCityWeather'");
		target.txtCityWeather = finder.castView(view, R.id.txt_city_weather, "field 'txtCityWeather'");
		view = finder.findRequiredView(source, R.id.txt_city_detail, "field 'txtCityDetail'");
		target.txtCityDetail = finder.castView(view, R.id.txt_city_detail, "field 'txtCityDetail'");
		view = finder.findRequiredView(source, R.id.txt_city_pm, "field 'txtCityPm'");
		target.txtCityPm = finder.castView(view, R.id.txt_city_pm, "field 'txtCityPm'");
		target.white = finder.getContext(source).getResources().getColor(R.color.white);
	}

	@Override public void unbind(T target) {
		target.toolbar = null;
		target.btnSubmit = null;
		target.btnEmpty = null;
		target.content = null;
		target.imgSceney = null;
		target.imgUserHead = null;
		target.txtUserName = null;
		target.txtCityWeather = null;
		target.txtCityDetail = null;
		target.txtCityPm = null;
	}
}
