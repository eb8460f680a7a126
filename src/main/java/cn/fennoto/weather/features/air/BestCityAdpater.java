package cn.fennoto.weather.features.air;

import cn.fennoto.weather.common.CityHistoryBean;

import java.util.List;

/**
 * Horizontal cards of the cities with the best air: city name and PM2.5.
 */
public class BestCityAdpater extends MyFootPrintAdapter {

    public BestCityAdpater(List<CityHistoryBean.ContentBean.BestCityBean> list) {
        super(list);
    }
}
