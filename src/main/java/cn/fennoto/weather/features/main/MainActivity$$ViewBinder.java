/*
 * Looks up each view of MainActivity's layout by resource id, casts it to the type of the matching
 * field on the target and assigns it, and routes clicks on three buttons to the target's onClick.
 * bind must run before the activity reads any of these fields. unbind later clears the same nine
 * fields so the target no longer holds the views.
 */
package cn.fennoto.weather.features.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that names the
   * field in the quoted description. source is the object searched for views, which is the
   * activity passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_drawer_list, "field 'mainDrawerList'");
    target.mainDrawerList = finder.castView(view, R.id.main_drawer_list, "field 'mainDrawerList'");
    view = finder.findRequiredView(source, R.id.main_drawer, "field 'mainDrawer'");
    target.mainDrawer = finder.castView(view, R.id.main_drawer, "field 'mainDrawer'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.main_cicle_menu, "field 'mainCicleMenu'");
    target.mainCicleMenu = finder.castView(view, R.id.main_cicle_menu, "field 'mainCicleMenu'");
    view = finder.findRequiredView(source, R.id.main_fragment, "field 'mainFragment'");
    target.mainFragment = finder.castView(view, R.id.main_fragment, "field 'mainFragment'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onClick'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onClick once. All three buttons call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_menu_btn, "field 'mainMenuBtn' and method 'onClick'");
    target.mainMenuBtn = finder.castView(view, R.id.main_menu_btn, "field 'mainMenuBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_to_view, "field 'btnToView' and method 'onClick'");
    target.btnToView = finder.castView(view, R.id.btn_to_view, "field 'btnToView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
  }

  /**
   * Sets to null every field that bind assigned; the click listeners attached to the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mainDrawerList = null;
    target.mainDrawer = null;
    target.mainLayout = null;
    target.mainCicleMenu = null;
    target.mainFragment = null;
    target.btnMain = null;
    target.mainMenuBtn = null;
    target.btnToView = null;
    target.mBottomLayout = null;
  }
}
