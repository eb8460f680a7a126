/*
 * Binds the five views of one footprint list row to a FootPrintAdapter.ViewHolder and releases
 * them again. bind looks each view up by id in the source, casts it to its field's type and stores
 * it. unbind clears the same five fields so the holder stops referencing its views.
 */
package cn.fennoto.weather.features.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class FootPrintAdapter$ViewHolder$$ViewBinder<T extends FootPrintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from source,
   * and castView fails the same way when the view's type does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_account_date, "field 'txtAccountDate'");
    target.txtAccountDate = finder.castView(view, R.id.txt_account_date, "field 'txtAccountDate'");
    view = finder.findRequiredView(source, R.id.txt_account_week, "field 'txtAccountWeek'");
    target.txtAccountWeek = finder.castView(view, R.id.txt_account_week, "field 'txtAccountWeek'");
    view = finder.findRequiredView(source, R.id.img_account_photo, "field 'imgAccountPhoto'");
    target.imgAccountPhoto = finder.castView(view, R.id.img_account_photo, "field 'imgAccountPhoto'");
    view = finder.findRequiredView(source, R.id.txt_account_content, "field 'txtAccountContent'");
    target.txtAccountContent = finder.castView(view, R.id.txt_account_content, "field 'txtAccountContent'");
    view = finder.findRequiredView(source, R.id.img_delete_tease, "field 'imgDeleteTease'");
    target.imgDeleteTease = finder.castView(view, R.id.img_delete_tease, "field 'imgDeleteTease'");
  }

  @Override public void unbind(T target) {
    target.txtAccountDate = null;
    target.txtAccountWeek = null;
    target.imgAccountPhoto = null;
    target.txtAccountContent = null;
    target.imgDeleteTease = null;
  }
}
