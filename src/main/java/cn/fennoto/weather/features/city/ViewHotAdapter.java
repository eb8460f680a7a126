/*
 * Fills the shared hot grid with hot view entries, labelling each cell with the entry's name;
 * HotGridAdapter handles selection.
 */
package cn.fennoto.weather.features.city;

import cn.fennoto.weather.model.bean.HotViewBean;

import java.util.List;

/**
 * Grid cells of the hot views.
 */
public class ViewHotAdapter extends HotGridAdapter<HotViewBean.ContentBean> {

    public ViewHotAdapter(List<HotViewBean.ContentBean> list) {
        super(list);
    }

    @Override
    String getName(HotViewBean.ContentBean item) {
        return item.getName();
    }
}
