/*
 * Shows a Baidu map of viewing points with their air quality, centred on the device's position,
 * and returns a chosen point's city to the calling activity. A one-shot location fix moves the
 * camera there, and each finished pan or zoom asks the presenter for the points within the visible
 * radius. The reply is redrawn as markers whose icons are coloured by AQI. Tapping a marker opens
 * an info window with its level and PM2.5, and tapping that window reverse-geocodes the point and
 * finishes the activity with the city. The fields data, center and locationOption are shared
 * between these callbacks, and marker extras index into data.
 */
package cn.fennoto.weather.features.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.model.bean.MapViewBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class ViewViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Taken from mMapView in initData; the location callback and every listener in initEvent
     * depend on it being set first.
     */
    BaiduMap mBaiduMap;
    @Bind(R.id.bmapView)
    MapView mMapView;

    @Bind(R.id.inLocation)
    Button inLocation;
    /**
     * One inflated layout reused as the template for every marker icon; txtapi is rewritten before
     * each snapshot.
     */
    private View marketView;
    private List<OverlayOptions> markets;
    /**
     * Entries last drawn by addMarket; the "info" int stored in each marker's extras is an index
     * into this list.
     */
    private List<MapViewBean.ContentEntity> data;
    /**
     * Set by each location fix and each finished map move; addMarket recentres the map on it.
     */
    private LatLng center;
    private List<Overlay> overlayList;
    public LocationClient locationClient = null;
    /**
     * Device-position marker options, rebuilt on every fix and re-added after each redraw because
     * removeFromMap clears the whole map.
     */
    private OverlayOptions locationOption;

    /**
     * Template for the marker info window, refilled on each marker tap before it is snapshotted.
     */
    private View InfoView;
    private TextView txtAddress;
    private TextView txtPm;
    private TextView txtapi;
    private TextView txtZhi;

    /**
     * Current device-position marker; marker taps on it are ignored.
     */
    private Marker locationMarket;
    /**
     * Icons created per marker in addMarket, recycled by removeFromMap.
     */
    private List<BitmapDescriptor> bitmaps;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised here so it is ready before onCreateView inflates the layout
        // containing the MapView.
        SDKInitializer.initialize(getActivity().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_view, container, false);
        // Binding must precede initData, which reads mMapView.
        ButterKnife.bind(this, view);
        // Inflated without a parent, so it is never displayed; it only serves as a source for
        // bitmap snapshots.
        marketView = inflater.inflate(R.layout.item_map, null);
        txtapi = (TextView) marketView.findViewById(R.id.txt_api);
        InfoView = inflater.inflate(R.layout.item_infowindow, null);
        txtAddress = (TextView) InfoView.findViewById(R.id.txt_address);
        txtPm = (TextView) InfoView.findViewById(R.id.txt_pm);
        txtZhi = ((TextView) InfoView.findViewById(R.id.txt_zilaing));
        // Order matters: initData sets mBaiduMap, which the location listener and initEvent both
        // use.
        initData();
        initLocation();
        initEvent();
        return view;
    }

    private void initLocation() {
        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//可选，是否需要地址信息，默认为不需要，即参数为false
        option.setOpenGps(false);//可选，默认false,设置是否使用gps
        option.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                EventMessage.sendMessage(bdLocation.getCity(), "rank_city");
                center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.locations);
                locationOption = new MarkerOptions()
                        .position(center)
                        .icon(bitmap);
                // The old device marker is removed but no new one is added here; the map-move
                // reply adds it, either in addMarket or in the error branch.
                if (locationMarket != null)
                    locationMarket.remove();
                // Zooms to six levels below the map's maximum, for example 14 when the maximum is
                // 20; the animated move should end in onMapStatusChangeFinish, which fetches the
                // points.
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(center)
                        .zoom(mBaiduMap.getMaxZoomLevel() - 6)
                        .build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                DeviceUtil.Log(bdLocation.getLocType() + "");
            }
        });
        // With a scan span of 0, start yields a single fix; the locate button asks for later ones.
        locationClient.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initData() {
        markets = new ArrayList<>();
        data = new ArrayList<>();
        bitmaps = new ArrayList<>();
        mBaiduMap = mMapView.getMap();
        overlayList = new ArrayList<>();
    }

    public void initEvent() {
        inLocation.setOnClickListener(this);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes any open info window, while POI taps are left
                // unconsumed.
                mBaiduMap.hideInfoWindow();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng northeast = mapStatus.bound.northeast;
                LatLng southwest = mapStatus.bound.southwest;
                // query radius: the larger distance from the center to a corner of the visible bounds
                double toNortheast = Math.sqrt(Math.pow((northeast.latitude - mapStatus.target.latitude), 2) + Math.pow((northeast.longitude - mapStatus.target.longitude), 2));
                // For example, target (30, 120) and northeast corner (30.1, 120.2) give sqrt(0.01
                // + 0.04) ≈ 0.224, in degrees, not metres.
                double toSouthwest = Math.sqrt(Math.pow((southwest.latitude - mapStatus.target.latitude), 2) + Math.pow((southwest.longitude - mapStatus.target.longitude), 2));
                // Stored so that addMarket recentres on the point that was queried.
                center = mapStatus.target;
                double radius = toNortheast > toSouthwest ? toNortheast : toSouthwest;
                mUserPresenter.getMapView(radius, center.latitude, center.longitude).subscribe(new Observer<MapViewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MapViewBean mapViewBean) {
                        // Only the return code "0000" counts as success: the map is cleared and
                        // redrawn. Any other code shows the returned message and puts back only
                        // the device marker.
                        if ("0000".equals(mapViewBean.getReturnNo())) {
                            // This also removes the device marker, which is why addMarket adds
                            // locationOption again first.
                            removeFromMap();
                            addMarket(mapViewBean.getContent());
                        } else {
                            DeviceUtil.MyToast(getActivity(), mapViewBean.getReturnInfo());
                            if (locationMarket != null)
                                locationMarket.remove();
                            locationMarket = (Marker) mBaiduMap.addOverlay(locationOption);
                        }
                    }
                });
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Taps on the device marker still return true, so they are consumed without
                // opening a window.
                if (!marker.equals(locationMarket)) {
                    Bundle extraInfo = marker.getExtraInfo();
                    // Index into data written by addMarket; it falls back to 1 if the extra is
                    // missing.
                    final int i = extraInfo.getInt("info", 1);
                    String level = "--";
                    int api_int = 0;
                    // An empty AQI stays 0 and shows "--"; a non-numeric string makes parseInt
                    // throw.
                    if (!TextUtils.isEmpty(data.get(i).getAqi())) {
                        api_int = Integer.parseInt(data.get(i).getAqi());
                    }
                    int color = 0;
                    // Bands are upper-inclusive: for example, AQI 120 falls in (100, 150] and
                    // gives 轻度污染 with api_bad_1, while 300 is still 重度污染.
                    if (api_int == 0) {
                        level = "--";
                        color = R.color.api_y;
                    } else if (api_int > 0 && api_int <= 50) {
                        level = "优";
                        color = R.color.api_y;
                    } else if (api_int > 50 && api_int <= 100) {
                        level = "良";
                        color = R.color.api_l;
                    } else if (api_int > 100 && api_int <= 150) {
                        level = "轻度污染";
                        color = R.color.api_bad_1;
                    } else if (api_int > 150 && api_int <= 200) {
                        level = "中度污染";
                        color = R.color.api_bad_2;
                    } else if (api_int > 200 && api_int <= 300) {
                        level = "重度污染";
                        color = R.color.api_bad_3;
                    } else if (api_int > 300) {
                        level = "严重污染";
                        color = R.color.api_bad_4;
                    }
                    txtZhi.setText(level);
                    txtZhi.setTextColor(getResources().getColor(color));
                    txtAddress.setText(data.get(i).getView_point_name());
                    if (!TextUtils.isEmpty(data.get(i).getPm2_5()))
                        txtPm.setText("PM2.5:" + data.get(i).getPm2_5());
                    else
                        txtPm.setText("PM2.5:" + "--");
                    // The snapshot is taken after the texts are set, so the bitmap shows this
                    // marker's values.
                    final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(InfoView);
                    // The -47 is the window's vertical offset from the marker's position.
                    final InfoWindow infoWindow = new InfoWindow(bitmap, marker.getPosition(), -47, new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            // A fresh GeoCoder is created on each window tap; its listener
                            // receives the reverse-geocode result.
                            GeoCoder mSearch = GeoCoder.newInstance();
                            mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                                @Override
                                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {


                                }

                                @Override
                                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                    // On no result or an error, a toast is shown and the map stays
                                    // open.
                                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                        Toast.makeText(getActivity(), "抱歉，未能找到结果", Toast.LENGTH_LONG)
                                                .show();
                                        return;
                                    }
                                    String city = reverseGeoCodeResult.getAddressDetail().city;
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.putExtra("city", city);
                                    // The city goes back to the caller with result code 200, and
                                    // the host activity then finishes.
                                    getActivity().setResult(200, intent);
                                    getActivity().finish();
                                }
                            });
                            // The point's coordinates are parsed from the tapped entry's strings,
                            // using the index captured when the marker was tapped.
                            LatLng latLng = new LatLng(Double.parseDouble(data.get(i).getLat()), Double.parseDouble(data.get(i).getLng()));
                            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                    .location(latLng));
                        }
                    });
                    mBaiduMap.showInfoWindow(infoWindow);
                }
                return true;
            }
        });
    }

    /**
     * Markers are removed before their icon bitmaps are recycled, and then the tracking lists are
     * emptied. mBaiduMap.clear drops anything left, including the device marker.
     */
    public final void removeFromMap() {
        if (mBaiduMap != null) {
            for (Overlay marker : overlayList) {
                marker.remove();
            }
            for (BitmapDescriptor bitmap : bitmaps) {
                bitmap.recycle();
            }
            bitmaps.clear();
            overlayList.clear();
            markets.clear();
            mBaiduMap.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView's lifecycle is driven by hand from the fragment's callbacks here and in
        // onResume/onPause.
        mMapView.onDestroy();
        if (locationClient != null && locationClient.isStarted())
            locationClient.stop();
        // Nulls the bound view fields via the generated binder.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Page analytics start here and end in onPause under the same page name.
        MobclickAgent.onPageStart("景点地图");
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("景点地图");
        // Location stops while paused; the locate button starts it again.
        if (locationClient != null && locationClient.isStarted())
            locationClient.stop();
    }

    /**
     * Adds the device marker first, then one marker per item, and only afterwards replaces data
     * with items, so the indices stored in marker extras match the new list.
     */
    public void addMarket(List<MapViewBean.ContentEntity> items) {
        locationMarket = (Marker) mBaiduMap.addOverlay(locationOption);
        for (int i = 0; i < items.size(); i++) {
            LatLng point = new LatLng(Float.valueOf( items.get(i).getLat()), Float.valueOf( items.get(i).getLng()));
            int api_int = 0;
            if (!TextUtils.isEmpty(items.get(i).getAqi())) {
                // Both "0" and an empty AQI display "--" with the green background.
                if ("0".equals(items.get(i).getAqi())) {
                    api_int = 0;
                    txtapi.setText("--");
                } else {
                    api_int = Integer.parseInt(items.get(i).getAqi());
                    txtapi.setText(items.get(i).getAqi());
                }
            } else {
                api_int = 0;
                txtapi.setText("--");
            }
            // Backgrounds: up to 50 is green, up to 100 yellow, up to 150 orange, up to 200 red,
            // up to 300 purple, and anything else deep.
            if (api_int == 0) {
                txtapi.setBackground(getResources().getDrawable(R.mipmap.mapgreen));
            } else if (api_int > 0 && api_int <= 50) {
                txtapi.setBackground(getResources().getDrawable(R.mipmap.mapgreen));
            } else if (api_int > 50 && api_int <= 100) {
                txtapi.setBackground(getResources().getDrawable(R.mipmap.mapyellow));
            } else if (api_int > 100 && api_int <= 150) {
                txtapi.setBackground(getResources().getDrawable(R.mipmap.maporange));
            } else if (api_int > 150 && api_int <= 200) {
                txtapi.setBackground(getResources().getDrawable(R.mipmap.mapred));
            } else if (api_int > 200 && api_int <= 300) {
                txtapi.setBackground(getResources().getDrawable(R.mipmap.mappurple));
            } else {
                txtapi.setBackground(getResources().getDrawable(R.mipmap.mapdeep));
            }
            // fromView copies the view's current look, so each marker keeps its own number and
            // colour even though marketView is reused.
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromView(marketView);
            bitmaps.add(bitmap);
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            Marker m = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            // Stores the item's position so that a marker tap can find its entry in data.
            bundle.putInt("info", i);
            m.setExtraInfo(bundle);
            overlayList.add(m);
            markets.add(option);
        }
        /**设置地图的没个中心的坐标*/
        data.clear();
        data.addAll(items);
        // Jumps to center without animation once all markers are placed.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
    }


    @Override
    public void onClick(View v) {
        // Only the locate button is handled: a started client just requests a new fix, and a
        // stopped one (for example after onPause) is started first.
        switch (v.getId()) {
            case R.id.inLocation:
                if (locationClient != null) {
                    if (locationClient.isStarted())
                        locationClient.requestLocation();
                    else {
                        locationClient.start();
                        locationClient.requestLocation();
                    }
                }
                break;
        }
    }
}
