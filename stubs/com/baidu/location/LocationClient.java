// Stand-in for the Baidu location SDK: reports the location from a setting. Each fix is read from
// the system properties weather.location.lat, .lng, .province, .city, .district and .street
// (defaults: 北京市 北京市 朝阳区 工体北路 at 39.9219, 116.4436) when it is requested, and is
// delivered to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** The location type of a network fix, the kind the SDK gives with GPS off. */
    private static final int TYPE_NETWORK_LOCATION = 161;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts the client, which gives one fix. */
    public void start() {
        started = true;
        deliverFix();
    }

    /** Asks a started client for one more fix. */
    public void requestLocation() {
        if (started) {
            deliverFix();
        }
    }

    /** Stops the client. Fixes still waiting for the main thread are dropped. */
    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliverFix() {
        final BDLocation location = readLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation readLocation() {
        double lat = Double.parseDouble(System.getProperty("weather.location.lat", "39.9219"));
        double lng = Double.parseDouble(System.getProperty("weather.location.lng", "116.4436"));
        if (!option.isNeedAddress()) {
            return new BDLocation(TYPE_NETWORK_LOCATION, lat, lng, null, null, null, null, null);
        }
        String province = System.getProperty("weather.location.province", "北京市");
        String city = System.getProperty("weather.location.city", "北京市");
        String district = System.getProperty("weather.location.district", "朝阳区");
        String street = System.getProperty("weather.location.street", "工体北路");
        // A municipality is its own province, so its name is written once.
        String addrStr = (province.equals(city) ? city : province + city) + district + street;
        return new BDLocation(TYPE_NETWORK_LOCATION, lat, lng, province, city, district, street, addrStr);
    }
}
