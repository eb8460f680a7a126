// Stand-in for the Baidu map SDK: reverse geocoding over a small city table. A point is answered
// with the province, city and district of the nearest table entry, delivered to the listener on
// the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    /** province, city, district, latitude, longitude of each city's centre. */
    private static final Object[][] CITIES = {
            {"北京市", "北京市", "朝阳区", 39.9219, 116.4436},
            {"上海市", "上海市", "黄浦区", 31.2304, 121.4737},
            {"广东省", "广州市", "天河区", 23.1291, 113.2644},
            {"广东省", "深圳市", "福田区", 22.5431, 114.0579},
            {"浙江省", "杭州市", "西湖区", 30.2741, 120.1551},
            {"四川省", "成都市", "锦江区", 30.5728, 104.0668},
            {"陕西省", "西安市", "新城区", 34.3416, 108.9398},
            {"黑龙江省", "哈尔滨市", "道里区", 45.8038, 126.535},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest(option.location));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** The table entry closest to point, by distance on a locally flat map. */
    private static ReverseGeoCodeResult.AddressComponent nearest(LatLng point) {
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double lat = (Double) city[3];
            double lng = (Double) city[4];
            double dLat = lat - point.latitude;
            double dLng = (lng - point.longitude) * Math.cos(Math.toRadians((lat + point.latitude) / 2));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
        component.province = (String) best[0];
        component.city = (String) best[1];
        component.district = (String) best[2];
        return component;
    }
}
