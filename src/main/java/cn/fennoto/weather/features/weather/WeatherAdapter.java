/*
 * Feeds a RecyclerView whose view type equals the row index, so each row gets its own layout and
 * holder type, and every bind rebuilds that row entirely from the adapter's fields. Row 0 also
 * assembles a spoken summary from the first daily forecast entries and the AQI, and hands it to
 * XFutils when the voice image is tapped. Row 1 creates fresh inner adapters over the adapter's
 * own forecast lists on each bind. Row 2 builds a device pager and, for each shown device, opens a
 * socket to ApiHost to set the connection switch from the reply. Every bind and click handler uses
 * the Context saved in onCreateViewHolder, so a holder must be created before any bind, which
 * RecyclerView guarantees.
 */
package cn.fennoto.weather.features.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.ListViewForScrollView;
import cn.fennoto.weather.common.XFutils;
import cn.fennoto.weather.features.mydevice.DeviceDetailActivity;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.WeatherForcastBean;
import cn.fennoto.weather.model.bean.WeatherPMBean;
import cn.fennoto.weather.widgets.gallery.BaseAdapterHelper;
import cn.fennoto.weather.widgets.gallery.Gallery;
import cn.fennoto.weather.widgets.gallery.QuickPagerAdapter;

import com.bumptech.glide.Glide;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fixed four-row list: row 0 shows current conditions, row 1 the hourly and daily forecast, row 2
 * the device gallery, and row 3 the life indices. The setters of row data only store it, so
 * the caller must notify the adapter before rows show new values.
 */
public class WeatherAdapter extends RecyclerView.Adapter {
    int bottomHeight;
    /**
     * Null until the first holder is created. After that it is reused for resources, the typeface,
     * XFutils, Glide and starting activities.
     */
    Context context;
    ViewHolderSpace holderSpace;
    /**
     * Used only as the row-2 switch's starting state on each bind. Socket replies later change the
     * switch, never this field.
     */
    boolean isDeviceConnect;
    WeatherPMBean.ContentBean.IndexBean mIndexBean;
    /**
     * Receives city and districtcn when row 0's air image is tapped. It must be set before that
     * image can be tapped, because the handler calls it directly.
     */
    public OnAirListener onAirListener;
    /**
     * Replaced on every bind of row 2, either by a pager over mContentBeen or by one over an empty
     * list.
     */
    QuickPagerAdapter quickPagerAdapter;
    /**
     * Set by setTodayInfo and subtracted from the screen height when row 0 sizes its spacer.
     */
    int toolbar;
    /**
     * Row-0 texts, all empty until setTodayInfo runs. Row 0 tests aqi and weather_code with
     * isEmpty and photoUrl with TextUtils.isEmpty before using them.
     */
    String weatherText = "";  //adapter0
    String temperature = "";
    String sd = "";
    String wind_direction = "";
    String wind_power = "";
    String aqi = "";
    String weather_code = "";
    String photoUrl = "";
    String districtcn = "";
    String quality = "";
    /**
     * clothes and the fields after city hold row 3's index texts exactly as setIndexInfo stored
     * them.
     */
    String clothes = "";
    /**
     * Read by row 0 for the spoken text and the air-tap callback, and by row 1 as an extra for the
     * detail screen. Only the speech code allows it to be null.
     */
    String city = "";
    String cl = "";
    String cold = "";
    String ls = "";
    String wash_car = "";
    String travel = "";
    String beauty = "";
    String ziwaixian = "";
    /**
     * Picks which spacer shows. When true, row 0's weather0Space is GONE and row 3's weather3Space
     * is VISIBLE; when false it is the reverse.
     */
    boolean isSpaceHide = false;
    /**
     * Height of weather0Layout as read during the last bind of row 0, and 0 before any bind.
     */
    int weather0Height = 0;

    /**
     * Daily forecasts. Row 0's speech treats entry 0 as today and entry 1 as tomorrow, and row 1
     * passes the whole list to the detail screen.
     */
    ArrayList<WeatherPMBean.ContentBean.ForcastBean> forcastBeanList = new ArrayList<>();//adapter1
    List<WeatherPMBean.ContentBean.HourForcastBean> hourForcastBeanList = new ArrayList<>();//adapter1
    /**
     * Devices behind row 2's gallery. A page position p is looked up as index p here when the
     * socket query is built.
     */
    List<DeviceAllBean.ContentBean> mContentBeen = new ArrayList<>();//adapter2

    public WeatherAdapter() {
    }


    /**
     * Returning the position gives types 0 to 3, one per row. RecyclerView then never hands one
     * row's holder to another row's bind, which keeps the casts in onBindViewHolder valid.
     */
    @Override
    public int getItemViewType(int position) {
        return position;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each type inflates its own layout with attachToRoot false, because RecyclerView attaches
        // the item view itself.
        context = parent.getContext();
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_0, parent, false);
                holder = new ViewHolder0(view);
                break;
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_1, parent, false);
                holder = new ViewHolder1(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_2, parent, false);
                holder = new ViewHolder2(view2);
                break;
            case 3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_3, parent, false);
                holder = new ViewHolder3(view3);
                break;
        }
        // holder would stay null only for a type outside 0 to 3, and the fixed count of four with
        // position-based types never produces one.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns the position, so this switches on the row index.
        switch (getItemViewType(position)) {

            case 0:

                final ViewHolder0 viewHolder0 = (ViewHolder0) holder;

                // The image is loaded only for a non-empty URL. Otherwise the air image keeps
                // whatever it already showed.
                if (!TextUtils.isEmpty(photoUrl)) {
                    Glide.with(viewHolder0.itemView.getContext()).load(photoUrl).into(viewHolder0.imgAir);
                }

                viewHolder0.weather0Space.setVisibility(isSpaceHide ? View.GONE : View.VISIBLE);
                // A view that has not been laid out yet reports a height of 0, so on a first bind
                // the spacer below does not subtract the block's height.
                weather0Height = viewHolder0.weather0Layout.getHeight();


                // The spacer fills the screen left below the status bar, toolbar, two dp margins,
                // the row-0 block and the navigation bar. Example: screen 1920, status bar 72,
                // toolbar 168, converted margins 150 and 219, block 600 and navigation bar 144
                // give 1920-72-168-150-219-600-144 = 567 px.
                int height = DeviceUtil.getScreenHeight(context) - DeviceUtil.getStatusBarHeight(context) - toolbar
                        - DeviceUtil.dip2px(context, 50) - DeviceUtil.dip2px(context, 73) - weather0Height
                        - DeviceUtil.getNavigationBarHeight(context);
                viewHolder0.space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                viewHolder0.mWeatherWater.setText(sd);//湿度

                // The font is read from assets on every bind. The AQI number is drawn in it and
                // shows "--" when aqi is empty.
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/rott.ttf");
                viewHolder0.mWeatherAirNum.setTypeface(typeFace);
                viewHolder0.mWeatherAirNum.setText(aqi.isEmpty() ? "--" : aqi);//空气质量指数

                // Direction and power are joined with no separator between them.
                viewHolder0.mWeatherWind.setText(wind_direction + wind_power);//风向
                String speech = "";
                // This is the hour of day, 0 to 23, and it picks the greeting below. Example: at
                // 05:30 mHour is 5, which fails mHour > 5, so the evening branch runs, just as it
                // does at 20:00.
                int mHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // (5,9]早上,(9,12]上午,(12,18]下午,其余为晚上

                String weather = "";
                // Spoken text is built only when a forecast is present. Otherwise speech and weather
                // stay empty and the voice button does nothing.
                if (!forcastBeanList.isEmpty()) {
                    // When the day and night weather of entry 0 match, one word is used. Otherwise
                    // the day weather, 转, and the night weather are joined in that order.
                    if (forcastBeanList.get(0).getDay_weather().equals(forcastBeanList.get(0).getNight_weather())) {
                        weather = forcastBeanList.get(0).getDay_weather();
                    } else {
                        weather = forcastBeanList.get(0).getDay_weather() + "转" + forcastBeanList.get(0).getNight_weather();
                    }

                    // Both temperatures go through Integer.parseInt, so a non-numeric string
                    // throws and ends the bind. Example: day "28" and night "19" compare as 28 >
                    // 19, so the text becomes "19到28".
                    String tempText;
                    // The range is always read low to high, whichever of day or night is higher as
                    // a number. Equal values give a single temperature.
                    if (Integer.compare(Integer.parseInt(forcastBeanList.get(0).getDay_air_temperature()), Integer.parseInt(forcastBeanList.get(0).getNight_air_temperature())) == 0) {

                        tempText = "，温度" + forcastBeanList.get(0).getDay_air_temperature() + "摄氏度";

                    } else if (Integer.compare(Integer.parseInt(forcastBeanList.get(0).getDay_air_temperature()), Integer.parseInt(forcastBeanList.get(0).getNight_air_temperature())) > 0) {
                        tempText = "，温度" + forcastBeanList.get(0).getNight_air_temperature() + "到" + forcastBeanList.get(0).getDay_air_temperature() + "摄氏度";
                    } else {
                        tempText = "，温度" + forcastBeanList.get(0).getDay_air_temperature() + "到" + forcastBeanList.get(0).getNight_air_temperature() + "摄氏度";
                    }

                    // Example: at 08:00 the morning greeting is used with today's day-to-night
                    // weather and range.
                    if (mHour > 5 && mHour <= 9) {

                        speech = speech + "早上好,朗风为您播报，" +
                                (city == null ? "" : city) +
                                "，今天白天到夜间," + weather + tempText + "，空气质量";


                    } else if (mHour > 9 && mHour <= 12) {

                        speech = speech + "上午好,朗风为您播报，" +
                                (city == null ? "" : city) +
                                "，今天白天到夜间," + weather + tempText + "，空气质量";

                    } else if (mHour > 12 && mHour <= 18) {
                        speech = speech + "下午好,朗风为您播报，" +
                                (city == null ? "" : city) +
                                "，今天白天到夜间," + weather + tempText + "，空气质量";
                    } else {
                        // Tonight's values come from entry 0 and tomorrow's daytime values from
                        // entry 1, or from entry 0 again when the list holds one day only.
                        int next = forcastBeanList.size() > 1 ? 1 : 0;
                        // Tonight's night weather is compared with tomorrow's day weather. Equal
                        // values give one word, otherwise the text is night, then 转, then day, so
                        // the order is reversed from the daytime branches.
                        if (forcastBeanList.get(next).getDay_weather().equals(forcastBeanList.get(0).getNight_weather())) {
                            weather = forcastBeanList.get(next).getDay_weather();
                        } else {
                            weather = forcastBeanList.get(0).getNight_weather() + "转" + forcastBeanList.get(next).getDay_weather();
                        }
                        // The same low-to-high rule applies, now between tomorrow's day
                        // temperature and tonight's night temperature.
                        if (Integer.compare(Integer.parseInt(forcastBeanList.get(next).getDay_air_temperature()), Integer.parseInt(forcastBeanList.get(0).getNight_air_temperature())) == 0) {
                            tempText = "温度" + forcastBeanList.get(next).getDay_air_temperature() + "摄氏度";
                        } else if (Integer.compare(Integer.parseInt(forcastBeanList.get(next).getDay_air_temperature()), Integer.parseInt(forcastBeanList.get(0).getNight_air_temperature())) > 0) {
                            tempText = "温度" + forcastBeanList.get(0).getNight_air_temperature() + "到" + forcastBeanList.get(next).getDay_air_temperature() + "摄氏度";
                        } else {
                            tempText = "温度" + forcastBeanList.get(next).getDay_air_temperature() + "到" + forcastBeanList.get(0).getNight_air_temperature() + "摄氏度";
                        }

                        speech = speech + "晚上好,朗风为您播报，" +
                                (city == null ? "" : city) +
                                ",今天夜间到明天白天," + weather + tempText + ",空气质量";
                    }
                }

                // The AQI maps to a level text, a colour resource and a spoken tail. Example: aqi
                // "120" falls in 100 < 120 ≤ 150, which gives 轻度污染, api_bad_1, and a prompt to
                // start a purifier in the speech.
                int aqiColor;// 空气质量颜色
                String aqiLevel;// 空气质量等级
                // Any non-empty aqi is parsed as an integer. A value of 0 or below, like one above
                // 300, matches none of the ranged checks and takes the last branch.
                if (!aqi.isEmpty()) {
                    int aqiValue = Integer.parseInt(aqi);

                    if (aqiValue > 0 && aqiValue <= 50) {
                        aqiLevel = "优";
                        aqiColor = R.color.api_y;
                        speech = speech + "优";

                    } else if (aqiValue > 50 && aqiValue <= 100) {
                        aqiLevel = "良";
                        aqiColor = R.color.api_l;
                        speech = speech + "良";

                    } else if (aqiValue > 100 && aqiValue <= 150) {
                        aqiLevel = "轻度污染";
                        aqiColor = R.color.api_bad_1;
                        speech = speech + "轻度污染,请开启净化器";

                    } else if (aqiValue > 150 && aqiValue <= 200) {
                        aqiLevel = "中度污染";
                        aqiColor = R.color.api_bad_2;
                        speech = speech + "中度污染,请开启净化器";

                    } else if (aqiValue > 200 && aqiValue <= 300) {
                        aqiLevel = "重度污染";
                        aqiColor = R.color.api_bad_3;
                        speech = speech + "重度污染,请全程开启净化器";

                    } else {
                        aqiLevel = "严重污染";
                        aqiColor = R.color.api_bad_4;
                        speech = speech + "严重污染,请全程开启净化器";
                    }
                } else {
                    // An empty aqi shows "--" in white and adds nothing to the speech.
                    aqiLevel = "--";
                    aqiColor = R.color.white;
                }

                viewHolder0.mWeatherAir.setText(aqiLevel);//空气质量等级
                // The colour is a resource id chosen above and resolved through the context's
                // resources.
                viewHolder0.mWeatherAir.setTextColor(context.getResources().getColor(aqiColor));

                viewHolder0.mWeatherText.setText(weatherText);//天气状况
                // The icon is replaced only for a non-empty code; DeviceUtil turns the code into a
                // drawable id.
                if (!weather_code.isEmpty()) {
                    viewHolder0.mWeatherIcon.setImageResource(DeviceUtil.getWeatherIcon(weather_code));

                }

                viewHolder0.mWeatherTemp.setText(temperature);
                //语音
                final String finalSpeech = speech;
                // These finals hold this bind's text. New data reaches the voice button only after
                // row 0 is bound again.
                final String finalWeather = weather;

                viewHolder0.imgVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(finalWeather)) {

                            // A tap while XFutils reports speech in progress stops it, and the
                            // next tap starts a new XFutils, so repeated taps toggle the speech.
                            if (XFutils.isSpeaking()) {
                                XFutils.stopSpeaking();
                            } else {
                                new XFutils(context, true).speaking(finalSpeech);
                            }


                        }

                    }
                });
                viewHolder0.imgAir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // city and districtcn are fields read when the tap happens, so the
                        // callback gets the current values rather than those from bind time.
                        onAirListener.onClick(city,districtcn);
                    }
                });
                break;
            case 1:
                ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                //逐小时天气预报
                WeatherTodayAdapter weatherTodayAdapter = new WeatherTodayAdapter(hourForcastBeanList);
                // Each bind creates new inner adapters. They are given the adapter's own list
                // objects, which setForecasts refills in place.
                LinearLayoutManager weatherTodayManager = new LinearLayoutManager(context);
                weatherTodayManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder1.mWeatherTodayList.setLayoutManager(weatherTodayManager);
                viewHolder1.mWeatherTodayList.setAdapter(weatherTodayAdapter);
                weatherTodayAdapter.setOnItemClickListener(new WeatherTodayAdapter.OnItemClickListener() {
                    @Override
                    public void onclick(int position) {

                    }
                });

                //未来天气情况
                WeatherWeekAdapter weatherWeekAdapter = new WeatherWeekAdapter(forcastBeanList);
                viewHolder1.mWeatherWeekList.setAdapter(weatherWeekAdapter);
                // A tap opens WeatherDetailActivity with the whole daily list in a
                // WeatherForcastBean, the tapped index and the city under fixed extra keys. The
                // activity has to read the same keys.
                viewHolder1.mWeatherWeekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, WeatherDetailActivity.class);
                        // The bean is built from a freshly obtained Parcel and only then given the
                        // list through its setter.
                        WeatherForcastBean bean = new WeatherForcastBean(Parcel.obtain());
                        bean.setContentBeanList(forcastBeanList);
                        intent.putExtra("cn.fennoto.weatherto_weather_detail", bean);
                        intent.putExtra("cn.fennoto.weatherto_weather_detail_position", position);
                        intent.putExtra("cn.fennoto.weatherto_weather_detail_city", city);
                        context.startActivity(intent);

                    }
                });

                break;
            case 2:
                final ViewHolder2 holder2 = (ViewHolder2) holder;

                // A null or empty device list takes the else branch.
                if (mContentBeen != null && !mContentBeen.isEmpty()) {

                    holder2.weather3.setVisibility(View.VISIBLE);
                    // The switch starts from isDeviceConnect and is made non-clickable, so only
                    // the socket callbacks below change it.
                    holder2.weather3Switch.setChecked(isDeviceConnect);
                    holder2.weather3Switch.setClickable(false);


                    holder2.turnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder2.weather3Gallery.getCurrentItem();
                            // The left arrow does nothing on page 0.
                            if (position != 0) {
                                holder2.weather3Gallery.setCurrentItem(position - 1);
                            }
                        }
                    });
                    holder2.turnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder2.weather3Gallery.getCurrentItem();
                            // The right arrow advances one page unless the current index is 2.
                            if (position != 2) {
                                holder2.weather3Gallery.setCurrentItem(position + 1);
                            }
                        }
                    });

                    // Each page loads the device image with device_empty as placeholder. Tapping
                    // it opens DeviceDetailActivity with the device's QR code and MAC only while
                    // the switch is checked.
                    quickPagerAdapter = new QuickPagerAdapter<DeviceAllBean.ContentBean>(context, R.layout.gallery_item_layout, mContentBeen) {
                        @Override
                        protected void convertView(BaseAdapterHelper helper, final DeviceAllBean.ContentBean item) {
                            ImageView imageView = (ImageView) helper.getView().findViewById(R.id.imageview);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(context).load(item.getUrl()).placeholder(R.mipmap.device_empty).
                                    into(imageView);

                            helper.setImageOnClickListener(R.id.imageview, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (holder2.weather3Switch.isChecked()) {
                                        Intent intent = new Intent(context, DeviceDetailActivity.class);
                                        intent.putExtra("cn.fennoto.weatherdevice_detail_qr", item.getQr_code());
                                        intent.putExtra("cn.fennoto.weatherdevice_detail_mac", item.getMac());
                                        context.startActivity(intent);

                                    }
                                }
                            });
                        }

                        @Override
                        public View getLiveView(int position) {

                            return super.getLiveView(position);
                        }
                    };


                    // Every page change opens a new socket for the device at that position. Once
                    // connected it sends "F0F0" followed by that device's phone and MAC, and the
                    // reply sets the switch.
                    holder2.weather3Gallery.setOnPageListener(new Gallery.OnPageListener() {
                        @Override
                        public void onPage(final int position) {
                            //查询当前设备的连接状态
                            SocketClient socketClient = new SocketClient(new SocketClientAddress(cn.fennoto.weather.model.ApiHost.host(), cn.fennoto.weather.model.ApiHost.devicePort(), 15000));
                            socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
                                @Override
                                public void onConnected(SocketClient client) {
                                    // position indexes mContentBeen when the connection completes,
                                    // so the list must still hold that device then.
                                    String message = "F0F0" + mContentBeen.get(position).getPhone() + mContentBeen.get(position).getMac();
                                    client.sendString(message);
                                }

                                @Override
                                public void onDisconnected(SocketClient client) {
                                    // A dropped connection clears the switch, then disconnects the
                                    // client if it still reports that it is connecting.
                                    holder2.weather3Switch.setChecked(false);
                                    if (client.isConnecting()) {
                                        client.disconnect();
                                    }
                                }

                                @Override
                                public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                                    // Only the exact reply "F2F2-1" clears the switch; any other
                                    // message sets it. The client disconnects after either case.
                                    if (responsePacket.getMessage().equals("F2F2-1")) {
                                        holder2.weather3Switch.setChecked(false);
                                    } else {
                                        holder2.weather3Switch.setChecked(true);
                                    }
                                    client.disconnect();
                                }
                            });
                            socketClient.connect();

                        }
                    });
                    holder2.weather3Gallery.setAdapter(quickPagerAdapter);

                    //查询第一个设备的连接状态
                    SocketClient socketClient = new SocketClient(new SocketClientAddress(cn.fennoto.weather.model.ApiHost.host(), cn.fennoto.weather.model.ApiHost.devicePort(), 15000));
                    // No page change has happened yet on a fresh bind, so device 0 is queried
                    // directly. This query's disconnect callback leaves the switch unchanged.
                    socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
                        @Override
                        public void onConnected(SocketClient client) {
                            String message = "F0F0" + mContentBeen.get(0).getPhone() + mContentBeen.get(0).getMac();
                            client.sendString(message);
                        }

                        @Override
                        public void onDisconnected(SocketClient client) {

                        }

                        @Override
                        public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                            if (responsePacket.getMessage().equals("F2F2-1")) {
                                holder2.weather3Switch.setChecked(false);
                            } else {
                                holder2.weather3Switch.setChecked(true);
                            }
                            client.disconnect();
                        }
                    });
                    socketClient.connect();

                } else {
                    //当设备为空时候的处理
                    holder2.weather3.setVisibility(View.GONE);

                    // An empty pager adapter replaces any earlier one, so the gallery keeps no
                    // device pages from a previous bind.
                    quickPagerAdapter = new QuickPagerAdapter<Object>(context, R.layout.gallery_item_layout, new ArrayList<Object>()) {
                        @Override
                        protected void convertView(BaseAdapterHelper helper, Object item) {

                        }
                    };
                    holder2.weather3Gallery.setAdapter(quickPagerAdapter);

                }

                break;
            case 3:
                ViewHolder3 holder3 = (ViewHolder3) holder;
                // This is the inverse of row 0, so exactly one of the two spacers is visible.
                holder3.weather3Space.setVisibility(isSpaceHide ? View.VISIBLE : View.GONE);
                // An empty index text becomes "--" and is written back into its field, so it stays
                // "--" on later binds until setIndexInfo stores new values. Each field must be
                // non-null here, because isEmpty is called on it.
                clothes = clothes.isEmpty() ? "--" : clothes;
                cl = cl.isEmpty() ? "--" : cl;
                cold = cold.isEmpty() ? "--" : cold;
                ls = ls.isEmpty() ? "--" : ls;
                wash_car = wash_car.isEmpty() ? "--" : wash_car;
                travel = travel.isEmpty() ? "--" : travel;
                beauty = beauty.isEmpty() ? "--" : beauty;
                ziwaixian = ziwaixian.isEmpty() ? "--" : ziwaixian;
                holder3.weather4Clothes.setText(clothes);//穿衣指数
                // Each remaining field goes to one view: cl to sport, cold to ill, ls to wash,
                // wash_car to car, travel to plane, beauty to rouge and ziwaixian to sun.
                holder3.weather4Sport.setText(cl);
                holder3.weather4Ill.setText(cold);

                holder3.weather4Wash.setText(ls);
                holder3.weather4Car.setText(wash_car);
                holder3.weather4Plane.setText(travel);
                holder3.weather4Rouge.setText(beauty);

                holder3.weather4Sun.setText(ziwaixian);

                break;
        }
    }

    /**
     * Stores row 0's values and the toolbar height; the weather argument is kept in weatherText.
     */
    public void setTodayInfo(String districtcn,String weather, String temperature, String sd, String wind_direction, String
            wind_power, String aqi, String city, String weather_code, String quality,int toolbar,int bottomHeight) {
        weatherText = weather;
        this.temperature = temperature;
        this.sd = sd;
        this.districtcn = districtcn;
        this.wind_direction = wind_direction;
        this.wind_power = wind_power;
        // String.valueOf keeps this field non-null, turning a null argument into the text "null",
        // because row 0 calls isEmpty on aqi without a null check.
        this.aqi = String.valueOf(aqi);
        this.city = city;
        this.weather_code = weather_code;
        this.quality = quality;
        this.toolbar = toolbar;
        this.bottomHeight = bottomHeight;
    }

    /**
     * Clears and refills the existing lists instead of replacing them, so the list objects that
     * row 1 handed to its inner adapters are the ones that change.
     */
    public void setForecasts(List<WeatherPMBean.ContentBean.ForcastBean> beanList, List<WeatherPMBean.ContentBean.HourForcastBean> hourForcastBeances) {
        forcastBeanList.clear();
        hourForcastBeanList.clear();
        forcastBeanList.addAll(beanList);
        hourForcastBeanList.addAll(hourForcastBeances);
    }

    /**
     * Refills mContentBeen in place. Socket callbacks that are still running look up their
     * positions in the refilled list.
     */
    public void setDevices(List<DeviceAllBean.ContentBean> contentBeens) {
        mContentBeen.clear();
        mContentBeen.addAll(contentBeens);
    }

    /**
     * Stores row 3's eight texts as given. Each must be non-null, because row 3 calls isEmpty on
     * it.
     */
    public void setIndexInfo(String clothes, String cl, String cold, String
            ls, String wash_car, String travel, String beauty, String ziwaixian) {
        this.clothes = clothes;
        this.cl = cl;
        this.cold = cold;
        this.ls = ls;
        this.wash_car = wash_car;
        this.travel = travel;
        this.beauty = beauty;
        this.ziwaixian = ziwaixian;
    }


    @Override
    public int getItemCount() {
        // Always four rows, one per view type, however much data has been set.
        return 4;
    }

    static class ViewHolder0 extends RecyclerView.ViewHolder {

        @Bind(R.id.weather_0_space)
        Space weather0Space;

        @Bind(R.id.space)
        Space space;
        @Bind(R.id.weather_icon)
        ImageView mWeatherIcon;
        @Bind(R.id.weather_text)
        TextView mWeatherText;
        @Bind(R.id.weather_temp)
        TextView mWeatherTemp;
        @Bind(R.id.weather_water)
        TextView mWeatherWater;
        @Bind(R.id.weather_air)
        TextView mWeatherAir;
        @Bind(R.id.weather_wind)
        TextView mWeatherWind;
        @Bind(R.id.weather_air_num)
        TextView mWeatherAirNum;
        @Bind(R.id.img_voice)
        ImageView imgVoice;
        @Bind(R.id.img_air)
        ImageView imgAir;


        @Bind(R.id.weather_0_layout)
        RelativeLayout weather0Layout;

        ViewHolder0(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for row 1. Its lists get new adapters on every bind.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {

        @Bind(R.id.weather_today_list)
        RecyclerView mWeatherTodayList;
        @Bind(R.id.weather_week_list)
        ListViewForScrollView mWeatherWeekList;

        ViewHolder1(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for row 2. The arrow, switch and gallery listeners are reattached on every bind.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.weather_3)
        LinearLayout weather3;
        @Bind(R.id.weather_3_city)
        TextView weather3City;
        @Bind(R.id.weather_3_city_temp)
        TextView weather3CityTemp;
        @Bind(R.id.weather_3_water)
        TextView weather3Water;
        @Bind(R.id.weather_3_city_pm)
        TextView weather3CityPm;
        @Bind(R.id.weather_3_city_level)
        TextView weather3CityLevel;
        @Bind(R.id.weather_3_home)
        TextView weather3Home;
        @Bind(R.id.weather_3_home_temp)
        TextView weather3HomeTemp;
        @Bind(R.id.weather_3_home_water)
        TextView weather3HomeWater;
        @Bind(R.id.weather_3_home_pm)
        TextView weather3HomePm;
        @Bind(R.id.weather_3_home_level)
        TextView weather3HomeLevel;
        @Bind(R.id.turn_left)
        ImageView turnLeft;
        @Bind(R.id.turn_right)
        ImageView turnRight;
        @Bind(R.id.weather_3_switch)
        SwitchCompat weather3Switch;
        @Bind(R.id.weather_3_gallery)
        Gallery weather3Gallery;


        ViewHolder2(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for row 3: eight index text views plus the spacer that is shown opposite row 0's.
     */
    static class ViewHolder3 extends RecyclerView.ViewHolder {

        @Bind(R.id.weather_4_clothes)
        TextView weather4Clothes;
        @Bind(R.id.weather_4_sport)
        TextView weather4Sport;
        @Bind(R.id.weather_4_ill)
        TextView weather4Ill;

        @Bind(R.id.weather_4_wash)
        TextView weather4Wash;
        @Bind(R.id.weather_4_car)
        TextView weather4Car;
        @Bind(R.id.weather_4_plane)
        TextView weather4Plane;
        @Bind(R.id.weather_4_rouge)
        TextView weather4Rouge;
        @Bind(R.id.weather_4_sun)
        TextView weather4Sun;

        @Bind(R.id.weather_3_space)
        Space weather3Space;

        ViewHolder3(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder with just the two Space views that row 0's holder also binds by the same ids.
     */
    static class ViewHolderSpace extends RecyclerView.ViewHolder {

        @Bind(R.id.weather_0_space)
        Space weather0Space;
        @Bind(R.id.space)
        Space space;

        ViewHolderSpace(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public boolean isSpaceHide() {
        return isSpaceHide;
    }

    /**
     * Takes effect on the next bind of rows 0 and 3.
     */
    public void setSpaceHide(boolean spaceHide) {
        isSpaceHide = spaceHide;
    }

    /**
     * Loaded into the air image on the next bind of row 0, if it is non-empty.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Read only when row 2 is bound, as the switch's starting state.
     */
    public void setDeviceConnect(boolean deviceConnect) {
        isDeviceConnect = deviceConnect;
    }

    public boolean isDeviceConnect() {
        return isDeviceConnect;
    }

    public void setOnAirListener(OnAirListener onAirListener) {
        this.onAirListener = onAirListener;
    }



    /**
     * Callback for taps on row 0's air image, given the city and districtcn held at tap time.
     */
    public interface OnAirListener{
        void onClick(String city,String districtcn);
    }

}
