/*
 * Fills the shared hot grid with hot city entries, labelling each cell with the entry's name;
 * HotGridAdapter handles selection.
 */
package cn.fennoto.weather.features.city;

import cn.fennoto.weather.model.bean.HotCityBean;

import java.util.List;

/**
 * Grid cells of the hot cities.
 */
public class CityHotAdapter extends HotGridAdapter<HotCityBean.ContentBean> {

    public CityHotAdapter(List<HotCityBean.ContentBean> list) {
        super(list);
    }

    @Override
    String getName(HotCityBean.ContentBean item) {
        return item.getName();
    }
}
