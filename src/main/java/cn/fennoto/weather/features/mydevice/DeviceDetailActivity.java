/*
 * Shows the live state of one connected device and sends it control commands over a socket, next
 * to the outdoor weather and PM2.5 for a located city. onCreate binds the views, reads the QR code
 * and MAC from the intent and resets the screen to its off look, then starts the weather request
 * and the socket. Each connection first sends the F0F0 string built from the phone number and the
 * MAC. Status replies are split into key:value parts that drive the init* display methods, and
 * check changes and popup choices send fixed command strings back.
 */
package cn.fennoto.weather.features.mydevice;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.VerticalProgressBar;
import cn.fennoto.weather.features.air.AirActivity;
import cn.fennoto.weather.features.weather.ShareDialog;
import cn.fennoto.weather.model.bean.SimpleWeatherBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Acts as its own click, check-change and popup-item listener. onClick, onCheckedChanged and
 * onItemClick each dispatch on the view id or on the current type.
 */
public class DeviceDetailActivity extends BaseActivity implements View.OnClickListener, CompoundButton
.OnCheckedChangeListener, PopupAdapter.OnItemClickLitener {
    @Bind(R.id.txt_right)
    TextView txtRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_device_address)
    TextView txtDeviceAddress;
    @Bind(R.id.txt_device_weather)
    TextView txtDeviceWeather;
    @Bind(R.id.txt_device_thermometer)
    TextView txtDeviceThermometer;
    @Bind(R.id.txt_te)
    TextView txtTe;
    @Bind(R.id.txt_in_tempature)
    TextView txtInTempature;
    @Bind(R.id.txt_out_tempature)
    TextView txtOutTempature;
    @Bind(R.id.txt_close)
    TextView txtClose;
    @Bind(R.id.txt_in_close)
    TextView txtInClose;
    @Bind(R.id.txt_out_wuran)
    TextView txtOutWuran;
    @Bind(R.id.pb_lvxin)
    ProgressBar pbLvxin;
    @Bind(R.id.txt_lvxin_num)
    TextView txtLvxinNum;
    @Bind(R.id.rb_switchs)
    CheckBox rbSwitchs;
    @Bind(R.id.main_selector)
    LinearLayout mainSelector;
    @Bind(R.id.ll_detail)
    LinearLayout llDetail;
    @Bind(R.id.rb_auto)
    CheckBox rbAuto;
    @Bind(R.id.rb_leaf)
    CheckBox rbLeaf;
    @Bind(R.id.rb_time)
    CheckBox rbTime;
    @Bind(R.id.tb_wind)
    CheckBox tbWind;
    @Bind(R.id.txt_in_air)
    TextView txtInAir;
    @Bind(R.id.txt_out_air)
    TextView txtOutAir;
    @Bind(R.id.rl_lx)
    RelativeLayout rlLx;
    @Bind(R.id.txt_run_time)
    TextView txtRunTime;
    @Bind(R.id.img_in_point)
    ImageView imgInPoint;
    @Bind(R.id.img_out_point)
    ImageView imgOutPoint;
    @Bind(R.id.view_shadow)
    View viewShadow;
    @Bind(R.id.rb_auto1)
    CheckBox rbAuto1;
    @Bind(R.id.rb_leaf1)
    CheckBox rbLeaf1;
    @Bind(R.id.tb_wind1)
    CheckBox tbWind1;
    @Bind(R.id.rl_tem_in)
    RelativeLayout rlTemIn;
    @Bind(R.id.rl_tem_out)
    RelativeLayout rlTemOut;
    ShareDialog shareDialog;

    /**
     * Replaced by a new window on every initPop call. isPopShow toggles whichever window was
     * created last.
     */
    PopupWindow mPopupWindow;
    /**
     * Set by onClick just before initPop, then read again by initPop, onItemClick and isPopShow.
     * It must stay unchanged while a popup is open.
     */
    int type;// 1 模式 2档位 3时间
    /**
     * Option labels for the three popups, filled by initData. The index of each entry is the
     * position that onItemClick turns into a command, and initAuto reads mMode entries 0 and 1 as
     * labels.
     */
    List<String> mMode = new ArrayList<>();
    List<String> mWind = new ArrayList<>();
    List<String> mTime = new ArrayList<>();

    @Bind(R.id.pb_air_in_you)
    VerticalProgressBar pbAirInYou;
    @Bind(R.id.pb_air_in_liang)
    VerticalProgressBar pbAirInLiang;
    @Bind(R.id.pb_air_in_qingdu)
    VerticalProgressBar pbAirInQingdu;
    @Bind(R.id.pb_air_in_zhongdu)
    VerticalProgressBar pbAirInZhongdu;
    @Bind(R.id.pb_air_in_yanzhong)
    VerticalProgressBar pbAirInYanzhong;
    @Bind(R.id.pb_air_in_zhong)
    VerticalProgressBar pbAirInZhong;
    @Bind(R.id.pb_air_out_you)
    VerticalProgressBar pbAirOutYou;
    @Bind(R.id.pb_air_out_liang)
    VerticalProgressBar pbAirOutLiang;
    @Bind(R.id.pb_air_out_qingdu)
    VerticalProgressBar pbAirOutQingdu;
    @Bind(R.id.pb_air_out_zhongdu)
    VerticalProgressBar pbAirOutZhongdu;
    @Bind(R.id.pb_air_out_zhong)
    VerticalProgressBar pbAirOutZhong;
    @Bind(R.id.pb_air_out_yanzhong)
    VerticalProgressBar pbAirOutYanzhong;

    /**
     * Both come from the launching intent. mac is appended to the F0F0 string. qr_code decides
     * whether initWet runs and is passed on to the timing screen.
     */
    String qr_code;
    String mac;
    SocketClient socketClient;
    boolean isConnect;
    /**
     * A pending timing command. onActivityResult fills it, and onConnected sends it once, after
     * the F0F0 string, and then empties it.
     */
    String time_order = "";

    /**
     * Must run before initSocket, because the string sent on every connect reads mac.
     */
    private void initIntent() {
        Intent intent = getIntent();
        qr_code = intent.getStringExtra("cn.fennoto.weatherdevice_detail_qr");
        mac = intent.getStringExtra("cn.fennoto.weatherdevice_detail_mac");
    }

    /**
     * Order matters here. Binding comes first because every later step uses the bound views, and
     * initData fills mMode before the socket can deliver a reply to initAuto. close() gives the
     * powered-off look until the device reports its switch state. The last two calls leave the
     * outdoor gauge showing an empty first bar until weather arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        ButterKnife.bind(this);
        initIntent();
        initToolbar();
        close();
        initData();
        initEvent();
        initLocation();
        initSocket();
        initPbOutDoor();
        pbAirOutYou.setVisibility(View.VISIBLE);
        pbAirOutYou.setProgress(0);
    }

    /**
     * onPause drops the connection, so returning usually finds the socket disconnected and
     * reconnects, and onConnected then sends the F0F0 string. If the socket is still up, the same
     * string is sent directly instead.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (socketClient != null) {
            if (socketClient.isDisconnected()) {
                socketClient.connect();
            } else {
                socketClient.sendString("F0F0" + mUserPresenter.getPhone() + mac);
            }
        }
    }

    /**
     * The city and coordinates are cached in shared preferences after the first location fix, so
     * later launches skip the location client and request weather with the stored strings. When no
     * city is cached, a location client runs with address lookup on and GPS off. Its fix labels
     * the screen, drives the weather request and is saved for the next launch.
     */
    private void initLocation() {
        SharedPreferences sp = getSharedPreferences("share_device_location", Context.MODE_PRIVATE);
        String city = sp.getString("share_device_location_city", "");
        if (TextUtils.isEmpty(city)) {
            LocationClient client = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(false);// 是否打开gps
            option.setScanSpan(0);
            client.setLocOption(option);
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    txtDeviceAddress.setText(bdLocation.getCity());
                    initPresenter(bdLocation);
                    saveData(bdLocation);
                }
            });
            client.start();
        } else {
            txtDeviceAddress.setText(city);
            String lat = sp.getString("share_device_location_lat", "");
            String lng = sp.getString("share_device_location_long", "");
            initPresenter(city, lat, lng);
        }
    }

    /**
     * Both overloads request the same simple weather and hand today's entry to showData. Errors
     * are swallowed, so a failed request leaves the weather labels as they were.
     */
    private void initPresenter(BDLocation bdLocation) {//天气数据
        mUserPresenter.getWeatherPmSimple(bdLocation.getCity(), String.valueOf(bdLocation.getLatitude()),
                String.valueOf(bdLocation.getLongitude()))
                .subscribe(new Subscriber<SimpleWeatherBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SimpleWeatherBean simpleWeatherBean) {
                        showData(simpleWeatherBean.getContent().getToday());
                    }
                });
    }

    /**
     * Stores latitude and longitude as the text of the doubles, and initLocation later passes that
     * text unchanged to the weather request. apply writes in the background, so the call does not
     * block.
     */
    private void saveData(BDLocation bdLocation) {
        SharedPreferences sp = getSharedPreferences("share_device_location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("share_device_location_city", bdLocation.getCity());
        editor.putString("share_device_location_lat", String.valueOf(bdLocation.getLatitude()));
        editor.putString("share_device_location_long", String.valueOf(bdLocation.getLongitude()));
        editor.apply();
    }

    private void initPresenter(String city, String lat, String lng) {//天气数据
        mUserPresenter.getWeatherPmSimple(city, lat, lng)
                .subscribe(new Subscriber<SimpleWeatherBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SimpleWeatherBean simpleWeatherBean) {
                        showData(simpleWeatherBean.getContent().getToday());
                    }
                });
    }

    /**
     * Maps outdoor PM2.5 to one of six bands. All six bars are reset first, then only the band's
     * bar is shown, filled to the reading's share of 350. For example, pm 50 falls in the 35 to 75
     * band, so the second bar shows (int)(50 / 350 * 100) = 14 and the marker takes the matching
     * image. A reading of 0 or below falls through to the last branch, which shows the first bar
     * empty with the white marker.
     */
    private void showData(SimpleWeatherBean.ContentEntity.TodayEntity today) {
        txtDeviceWeather.setText(today.getWeather());
        txtOutAir.setText(new StringBuffer("PM2.5:").append(today.getPm25()));
        txtDeviceThermometer.setText(today.getTemperature());
        float pm = Float.parseFloat(today.getPm25());

        initPbOutDoor();
        if (pm > 0 && pm <= 35) {
            int pmPercent = (int) (pm / 350 * 100);
            imgOutPoint.setImageResource(R.mipmap.you_temp);
            pbAirOutYou.setProgress(pmPercent);
            pbAirOutYou.setVisibility(View.VISIBLE);
        } else if (pm > 35 && pm <= 75) {
            int pmPercent = (int) (pm / 350 * 100);
            imgOutPoint.setImageResource(R.mipmap.liang_temp);
            pbAirOutLiang.setProgress(pmPercent);
            pbAirOutLiang.setVisibility(View.VISIBLE);
        } else if (pm > 75 && pm <= 115) {
            int pmPercent = (int) (pm / 350 * 100);
            imgOutPoint.setImageResource(R.mipmap.qingdu_temp);
            pbAirOutQingdu.setProgress(pmPercent);
            pbAirOutQingdu.setVisibility(View.VISIBLE);
        } else if (pm > 115 && pm <= 150) {
            int pmPercent = (int) (pm / 350 * 100);
            imgOutPoint.setImageResource(R.mipmap.zhongdu_temp);
            pbAirOutZhongdu.setProgress(pmPercent);
            pbAirOutZhongdu.setVisibility(View.VISIBLE);
        } else if (pm > 150 && pm <= 250) {
            int pmPercent = (int) (pm / 350 * 100);
            imgOutPoint.setImageResource(R.mipmap.zhong_temp);
            pbAirOutZhong.setProgress(pmPercent);
            pbAirOutZhong.setVisibility(View.VISIBLE);
        } else if (pm > 250) {
            // Readings above 350 give a value over 100; for example, 420 gives 120.
            int pmPercent = (int) (pm / 350 * 100);
            imgOutPoint.setImageResource(R.mipmap.yanzhong_temp);
            pbAirOutYanzhong.setProgress(pmPercent);
            pbAirOutYanzhong.setVisibility(View.VISIBLE);
        } else {
            imgOutPoint.setImageResource(R.mipmap.point_white);
            pbAirOutYou.setProgress(0);
            pbAirOutYou.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the result code is checked, not the request code, so any screen that finishes with
     * result 6 reaches this branch. Hours 0 to 12 each pick one fixed command string. Any other
     * hour leaves time_order empty, and nothing extra is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 6) {
            int hour = data.getIntExtra("cn.fennoto.weathernormal_time_to_device_detail", 0);
            time_order = "";
            switch (hour) {
                case 0:
                    time_order = "F1F1020C0000000000000000000000000E7E";
                    break;
                case 1:
                    time_order = "F1F1020C0000000000000000010000000F7E";
                    break;
                case 2:
                    time_order = "F1F1020C000000000000000002000000107E";
                    break;
                case 3:
                    time_order = "F1F1020C000000000000000003000000117E";
                    break;
                case 4:
                    time_order = "F1F1020C000000000000000004000000127E";
                    break;
                case 5:
                    time_order = "F1F1020C000000000000000005000000137E";
                    break;
                case 6:
                    time_order = "F1F1020C000000000000000006000000147E";
                    break;
                case 7:
                    time_order = "F1F1020C000000000000000007000000157E";
                    break;
                case 8:
                    time_order = "F1F1020C000000000000000008000000167E";
                    break;
                case 9:
                    time_order = "F1F1020C000000000000000009000000177E";
                    break;
                case 10:
                    time_order = "F1F1020C00000000000000000A000000187E";
                    break;
                case 11:
                    time_order = "F1F1020C00000000000000000B000000197E";
                    break;
                case 12:
                    time_order = "F1F1020C00000000000000000C0000001A7E";
                    break;
            }
            // The command is not sent here. Connecting makes onConnected send it after the F0F0
            // string. If the socket is already connected, the command waits until the next
            // connection.
            if (socketClient.isDisconnected()) {
                socketClient.connect();
            }
        }
    }

    /**
     * Drops the connection whenever the screen leaves the foreground, so the device connection
     * lives only while this screen is in front. onRestart brings it back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (socketClient != null && socketClient.isConnected()) {
            socketClient.disconnect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The delegate is registered before connect(), so even the first connection runs onConnected.
     */
    private void initSocket() {
        socketClient = new SocketClient(new SocketClientAddress(cn.fennoto.weather.model.ApiHost.host(), cn.fennoto.weather.model.ApiHost.devicePort(), 15 * 1000));
        socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            // Runs on every connection, including reconnects from onRestart and onActivityResult.
            // It first sends F0F0 followed by the user's phone and the MAC, then any pending
            // timing command, which it clears so the command goes out only once.
            @Override
            public void onConnected(SocketClient client) {
                isConnect = client.isConnected();
                DeviceUtil.Log("onConnected");
                DeviceUtil.Log("F0F0" + mUserPresenter.getPhone() + mac);
                socketClient.sendString("F0F0" + mUserPresenter.getPhone() + mac);

                if (!TextUtils.isEmpty(time_order)) {
                    socketClient.sendString(time_order);
                    time_order = "";
                }
            }

            @Override
            public void onDisconnected(SocketClient client) {

            }

            // Only messages starting with "1" are parsed. They are split on ';' into key:value
            // parts, and fixed positions are handed to the init* methods. Each method checks the
            // key before it uses the value; for example, part 0 must carry key 1 and part 8 key 9.
            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                String msg = responsePacket.getMessage();
                DeviceUtil.Log("msg = " + msg);
                if (msg.startsWith("1")) {
                    String[] msg_list = msg.split(";");
                    initSwitch(msg_list[0]);
                    initAuto(msg_list[1], msg_list[6]);
                    initWind(msg_list[2]);
                    initFuLiZi(msg_list[3]);
                    initClose(msg_list[8]);
                    initPmInside(msg_list[9], msg_list[10]);
                    initSmile(msg_list[11], msg_list[12]);
                    initTempInside(msg_list[13], msg_list[14]);
                    initWet(msg_list[15], msg_list[16]);
                    initPollution(msg_list[17], msg_list[18]);
                }
            }
        });
        socketClient.getHeartBeatHelper().setHeartBeatInterval(-1);
        socketClient.connect();
    }

    /**
     * The part with key 9 carries an hour count, shown as it is with the 小时 suffix. Unlike most
     * other values, it is not trimmed by updateData.
     */
    private void initClose(String part) {
        if (part.split(":")[0].equals("9")) {
            String hour = part.split(":")[1];
            txtInClose.setText(new StringBuffer(hour).append("小时"));
        }
    }

    /**
     * Joins the last two hex digits of keys 12 and 13 into one number and picks a level label and
     * colour from its range. For example, "00" and "64" give 0x0064 = 100, which lands in the 50
     * to 100 range, labelled 良. Zero matches no range, so the label becomes "--" and, with colour
     * 0, the text colour stays as it was.
     */
    private void initSmile(String first, String second) {
        if (first.split(":")[0].equals("12") && second.split(":")[0].equals("13")) {
            String high = updateData(first.split(":")[1]);
            String low = updateData(second.split(":")[1]);
            int smile = Integer.parseInt(high + low, 16);
            String level = "--";
            int color = 0;
            if (0 < smile && smile <= 50) {
                level = "优";
                color = R.color.api_y;
            } else if (50 < smile && smile <= 100) {
                level = "良";
                color = R.color.api_l;
            } else if (100 < smile && smile <= 150) {
                level = "轻度污染";
                color = R.color.api_bad_1;
            } else if (150 < smile && smile <= 200) {
                level = "中度污染";
                color = R.color.api_bad_2;
            } else if (200 < smile && smile <= 300) {
                level = "重度污染";
                color = R.color.api_bad_3;
            } else if (300 < smile) {
                level = "严重污染";
                color = R.color.api_bad_4;
            }
            txtOutWuran.setText(String.valueOf(level));
            if (color != 0) {
                txtOutWuran.setTextColor(getResources().getColor(color));
            }
        }
    }

    /**
     * Runs only when qr_code equals that one code. The value from keys 16 and 17 is combined in
     * hex like the other two-part values and written into txtOutTempature with a percent sign; for
     * example, "00" and "3C" give 60%.
     */
    private void initWet(String first, String second) {// 湿度
        if (qr_code.equals("02850285003")) {
            if (first.split(":")[0].equals("16") && second.split(":")[0].equals("17")) {
                String high = updateData(first.split(":")[1]);
                String low = updateData(second.split(":")[1]);
                String wet = String.valueOf(Integer.parseInt(high + low, 16));
                txtOutTempature.setText(new StringBuffer(wet).append("%"));
            }
        }
    }

    /**
     * Keys 18 and 19 give a count that is turned into a remaining share of 1000. A count of 250
     * gives (1000 - 250) / 1000 * 100 = 75, which appears on pbLvxin and as "75%". A count of 0
     * gives 100 and a count of 1000 gives 0.
     */
    private void initPollution(String first, String second) {// 滤芯寿命
        if (first.split(":")[0].equals("18") && second.split(":")[0].equals("19")) {
            String high = updateData(first.split(":")[1]);
            String low = updateData(second.split(":")[1]);
            int pollution_num = Integer.parseInt(high + low, 16);
            int percentInt = (int) ((1000f - pollution_num) / 1000f * 100);
            pbLvxin.setProgress(percentInt);
            txtLvxinNum.setText(percentInt + "%");
        }
    }

    /**
     * Any first value other than zero ("00") adds a minus sign. The magnitude comes from the
     * second field alone, read as hex, so "14:01" and "15:0A" give "-10℃".
     */
    private void initTempInside(String first, String second) {// 室内温度
        if (first.split(":")[0].equals("14") && second.split(":")[0].equals("15")) {
            String temp = "";
            if (Integer.parseInt(updateData(first.split(":")[1]), 16) != 0) {//01负
                temp = "-";
            }
            String data2 = updateData(second.split(":")[1]);//第二位
            String tempStr = new StringBuffer(temp).append(Integer.parseInt(data2, 16)).toString();
            txtInTempature.setText(new StringBuffer(tempStr).append("℃"));
        }

    }

    /**
     * Uses the same banding as showData, but the reading is a hex integer built from keys 10 and
     * 11, the percent uses float division, and it drives the indoor bars and marker. For example,
     * "00" and "2C" give 44, so the second bar shows (int)(44 / 350f * 100) = 12.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initPmInside(String first, String second) {// PM信息
        if (first.split(":")[0].equals("10") && second.split(":")[0].equals("11")) {
            String high = updateData(first.split(":")[1]);
            String low = updateData(second.split(":")[1]);
            int pm = Integer.parseInt(high + low, 16);
            txtInAir.setText(new StringBuffer("PM指数 ").append(pm));
            initPbIndoor();
            int pmPercent = (int) (pm / 350f * 100);
            if (pm > 0 && pm <= 35) {
                pbAirInYou.setVisibility(View.VISIBLE);
                pbAirInYou.setProgress(pmPercent);
                imgInPoint.setImageResource(R.mipmap.you_temp);
            } else if (pm > 35 && pm <= 75) {
                pbAirInLiang.setVisibility(View.VISIBLE);
                pbAirInLiang.setProgress(pmPercent);
                imgInPoint.setImageResource(R.mipmap.liang_temp);
            } else if (pm > 75 && pm <= 115) {
                pbAirInQingdu.setVisibility(View.VISIBLE);
                pbAirInQingdu.setProgress(pmPercent);
                imgInPoint.setImageResource(R.mipmap.qingdu_temp);
            } else if (pm > 115 && pm <= 150) {
                pbAirInZhongdu.setVisibility(View.VISIBLE);
                pbAirInZhongdu.setProgress(pmPercent);
                imgInPoint.setImageResource(R.mipmap.zhongdu_temp);
            } else if (pm > 150 && pm <= 250) {
                pbAirInZhong.setVisibility(View.VISIBLE);
                pbAirInZhong.setProgress(pmPercent);
                imgInPoint.setImageResource(R.mipmap.zhong_temp);
            } else if (pm > 250) {
                pbAirInYanzhong.setVisibility(View.VISIBLE);
                pbAirInYanzhong.setProgress(pmPercent);
                imgInPoint.setImageResource(R.mipmap.yanzhong_temp);
            } else {
                pbAirInYou.setVisibility(View.VISIBLE);
                pbAirInYou.setProgress(0);
                imgInPoint.setImageResource(R.mipmap.point_white);
            }
        }
    }

    /**
     * Detaches the listener around setChecked, so that mirroring the device's state does not fire
     * onCheckedChanged and send the rb_leaf command straight back.
     */
    private void initFuLiZi(String part) {// 负离子
        if (part.split(":")[0].equals("4")) {
            if (updateData(part.split(":")[1]).equals("1")) {
                rbLeaf.setOnCheckedChangeListener(null);
                rbLeaf.setChecked(true);
                rbLeaf.setOnCheckedChangeListener(DeviceDetailActivity.this);
            } else {
                rbLeaf.setOnCheckedChangeListener(null);
                rbLeaf.setChecked(false);
                rbLeaf.setOnCheckedChangeListener(DeviceDetailActivity.this);
            }
        }
    }

    /**
     * The value is parsed as a decimal number. Values 1 to 5 map to a level character; any other
     * value leaves "--", so the button reads "--级".
     */
    private void initWind(String part) {// 风量档位
        if (part.split(":")[0].equals("3")) {
            String level = "--";
            String data = updateData(part.split(":")[1]);
            switch (Integer.parseInt(data)) {
                case 1:
                    level = "一";
                    break;
                case 2:
                    level = "二";
                    break;
                case 3:
                    level = "三";
                    break;
                case 4:
                    level = "四";
                    break;
                case 5:
                    level = "五";
                    break;
            }
            tbWind.setText(new StringBuffer(level).append("级").toString());
        }
    }

    /**
     * The sleep flag in key 7 overrides the auto/manual flag in key 2. rbAuto's label shows the
     * current mode, and its checked state is always reset to false, with the listener removed
     * during setChecked as in initFuLiZi.
     */
    private void initAuto(String first, String second) {// auto 模式
        if (first.split(":")[0].equals("2") && second.split(":")[0].equals("7")) {
            if (updateData(second.split(":")[1]).equals("1")) {// 1 sleep  0 非sleep
                rbAuto.setText("睡眠");
                rbAuto.setOnCheckedChangeListener(null);
                rbAuto.setChecked(false);
                rbAuto.setOnCheckedChangeListener(DeviceDetailActivity.this);
            } else {
                if (updateData(first.split(":")[1]).equals("1")) {// 1自动  0手动
                    rbAuto.setText(mMode.get(0));
                    rbAuto.setOnCheckedChangeListener(null);
                    rbAuto.setChecked(false);
                    rbAuto.setOnCheckedChangeListener(DeviceDetailActivity.this);
                } else {
                    rbAuto.setText(mMode.get(1));
                    rbAuto.setOnCheckedChangeListener(null);
                    rbAuto.setChecked(false);
                    rbAuto.setOnCheckedChangeListener(DeviceDetailActivity.this);
                }
            }
        }
    }

    /**
     * Here the power box's listener stays attached. When the reported state differs from the box,
     * setChecked also runs onCheckedChanged, which sends the matching power command.
     */
    private void initSwitch(String part) {// 电源开关
        if (part.split(":")[0].equals("1")) {
            if (updateData(part.split(":")[1]).equals("1")) {
                open();
                rbSwitchs.setChecked(true);
            } else {
                close();
                rbSwitchs.setChecked(false);
            }
        }
    }

    /**
     * Keeps only the last two characters of longer values; for example, "0012" becomes "12".
     * Values of two characters or fewer, such as "1", come back unchanged. Callers then either
     * parse the result as hex or compare it with "1".
     */
    private String updateData(String data) {
        int data_length = data.length();
        return data.length() > 2 ? data.substring(data_length - 2, data_length) : data;
    }

    /**
     * Must run before any status reply or popup uses these lists. The order of entries is the
     * position order that onItemClick maps to commands.
     */
    public void initData() {
        mMode.add("自动");
        mMode.add("手动");
        mMode.add("睡眠");

        mWind.add("一级");
        mWind.add("二级");
        mWind.add("三级");
        mWind.add("四级");
        mWind.add("五级");

        mTime.add("标准");
        mTime.add("自定义");
    }

    /**
     * rbSwitchs and rbLeaf send commands from onCheckedChanged. rbAuto, rbTime and tbWind only
     * open a selection popup from onClick. rlTemIn and rlTemOut open AirActivity.
     */
    private void initEvent() {
        rbSwitchs.setOnCheckedChangeListener(this);
        rbLeaf.setOnCheckedChangeListener(this);
        rbTime.setOnClickListener(this);
        rbAuto.setOnClickListener(this);
        tbWind.setOnClickListener(this);

        rlTemIn.setOnClickListener(this);
        rlTemOut.setOnClickListener(this);
    }

    /**
     * The share icon is hidden here but still gets its click handler, which builds and shows a
     * ShareDialog. The navigation icon finishes the activity.
     */
    private void initToolbar() {
        toolbar.setLayoutParams(DeviceUtil.getParams(this));
        toolbar.setTitle("朗风净化器");
        imgRight.setVisibility(View.GONE);
        imgRight.setImageResource(R.mipmap.share);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog = new ShareDialog(DeviceDetailActivity.this, DeviceDetailActivity.this,
                        "https://ss2.baidu" +
                                ".com/6ONYsjip0QIZ8tyhnq/it/u=802431143,2169479466&fm=58",
                        "分享", "分享", "www.baidu.com");
                shareDialog.show();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * rb_time is unchecked at once, because a tap on it only opens the popup. ll_bg is the
     * background of the popup view built in initPop, so a tap there goes to isPopShow, which
     * closes an open popup. The two panels pass "out" as false or true to AirActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_auto:
                type = 1;
                initPop();
                break;
            case R.id.rb_time:
                rbTime.setChecked(false);
                type = 3;
                initPop();
                break;
            case R.id.tb_wind:
                type = 2;
                initPop();
                break;
            case R.id.rl_tem_in:
                Intent intent = new Intent(this, AirActivity.class);
                intent.putExtra("out", false);
                startActivity(intent);
                break;
            case R.id.rl_tem_out:
                intent = new Intent(this, AirActivity.class);
                intent.putExtra("out", true);
                startActivity(intent);
                break;
            case R.id.ll_bg:
                isPopShow();
                break;
        }
    }

    /**
     * Toggles the most recent popup. Closing it first unchecks rbAuto when type is 1 and tbWind
     * for any other type. If the popup is not showing, it is shown again at the top of
     * mainSelector. Before the first initPop the method does nothing.
     */
    public void isPopShow() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                if (type == 1) {
                    rbAuto.setChecked(false);
                } else {
                    tbWind.setChecked(false);
                }
                mPopupWindow.dismiss();
            } else {
                mPopupWindow.showAtLocation(mainSelector, Gravity.TOP, 0, 0);
            }
        }
    }

    /**
     * Builds a fresh popup from pop_recycle on every call. type picks the title and chooses mMode,
     * mWind or mTime, and any type other than 1 or 2 gets the timing list. Items sit in a
     * horizontal list whose clicks come back to onItemClick.
     */
    public void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_recycle, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_pop_title);
        LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_bg);
        llBg.setOnClickListener(this);
        if (type == 1) {
            txtTitle.setText("模式");
        } else if (type == 2) {
            txtTitle.setText("档位");
        } else {
            txtTitle.setText("定时");
        }
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        PopupAdapter mAdapter;
        if (type == 1) {
            mAdapter = new PopupAdapter(this, mMode);
        } else if (type == 2) {
            mAdapter = new PopupAdapter(this, mWind);
        } else {
            mAdapter = new PopupAdapter(this, mTime);
        }

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the popup close it, including on older platform versions that ignore outside
        // touches when no background is set.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(mainSelector, Gravity.TOP, 0, 0);
    }

    /**
     * Each checked state of rbSwitchs and rbLeaf maps to its own fixed command string, and other
     * ids are ignored. socketClient is created in onCreate, so it is set before any of these
     * events can arrive.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_switchs:
                if (isChecked) {
                    socketClient.sendString("F1F1020C0100000000000000000000000F7E");
                } else {
                    socketClient.sendString("F1F1020C020000000000000000000000107E");
                }
                break;
            case R.id.rb_leaf:
                if (isChecked) {
                    socketClient.sendString("F1F1020C0000000100000000000000000F7E");
                } else {
                    socketClient.sendString("F1F1020C000000020000000000000000107E");
                }
                break;
        }
    }

    /**
     * For types 1 and 2, the tapped label is copied onto the button and the position selects a
     * fixed command string, so positions must match the list order in initData. For type 3,
     * position 0 opens NormalTimingActivity for a result, with request code 6 and the qr_code, and
     * position 1 opens ClockListActivity. The final isPopShow call closes the popup, which is
     * showing while an item is tapped.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (type == 1) {
            rbAuto.setText(mMode.get(position));
            rbAuto.setChecked(false);
            switch (position) {
                case 0:
                    socketClient.sendString("F1F1020C0001000000000000000000000F7E");
                    break;
                case 1:
                    socketClient.sendString("F1F1020C000200000000000000000000107E");
                    break;
                case 2:
                    socketClient.sendString("F1F1020C0000000000000100000000000F7E");
                    break;
            }
        } else if (type == 2) {
            tbWind.setText(mWind.get(position));
            tbWind.setChecked(false);
            switch (position) {
                case 0:
                    socketClient.sendString("F1F1020C0000010000000000000000000F7E");
                    break;
                case 1:
                    socketClient.sendString("F1F1020C000002000000000000000000107E");
                    break;
                case 2:
                    socketClient.sendString("F1F1020C000003000000000000000000117E");
                    break;
                case 3:
                    socketClient.sendString("F1F1020C000004000000000000000000127E");
                    break;
                case 4:
                    socketClient.sendString("F1F1020C000005000000000000000000137E");
                    break;
            }
        } else if (type == 3) {
            switch (position) {
                case 0:
                    Intent intent = new Intent(DeviceDetailActivity.this, NormalTimingActivity.class);
                    intent.putExtra("cn.fennoto.weatherdevice_detail_to_normal_time", qr_code);
                    startActivityForResult(intent, 6);
                    break;
                case 1:
                    intent = new Intent(DeviceDetailActivity.this, ClockListActivity.class);
                    startActivity(intent);
                    break;
            }
        }
        isPopShow();
    }

    /**
     * open and close swap between two sets of mode controls, rbAuto, rbLeaf and tbWind against
     * their 1-suffixed copies, and also toggle viewShadow, the filter panel and the air readings.
     * open clears no values.
     */
    public void open() {
        rbAuto.setVisibility(View.VISIBLE);
        rbLeaf.setVisibility(View.VISIBLE);
        tbWind.setVisibility(View.VISIBLE);
        rbAuto1.setVisibility(View.GONE);
        rbLeaf1.setVisibility(View.GONE);
        tbWind1.setVisibility(View.GONE);
        txtInAir.setVisibility(View.VISIBLE);
        txtOutAir.setVisibility(View.VISIBLE);
        viewShadow.setVisibility(View.GONE);

        rlLx.setVisibility(View.VISIBLE);
    }

    /**
     * Besides swapping the controls, close sets the indoor and outdoor readings to 无. It also
     * leaves the indoor gauge as an empty first bar with the white marker, the same resting state
     * that initPmInside shows for a zero reading.
     */
    public void close() {
        rbAuto.setVisibility(View.GONE);
        rbLeaf.setVisibility(View.GONE);
        tbWind.setVisibility(View.GONE);
        rbAuto1.setVisibility(View.VISIBLE);
        rbLeaf1.setVisibility(View.VISIBLE);
        tbWind1.setVisibility(View.VISIBLE);
        rlLx.setVisibility(View.INVISIBLE);
        txtInTempature.setText("无");
        txtInClose.setText("无");
        txtRunTime.setText("无");
        txtOutTempature.setText("无");
        imgInPoint.setImageResource(R.mipmap.point_white);
        txtOutWuran.setText("无");
        txtInAir.setVisibility(View.INVISIBLE);
        txtOutAir.setVisibility(View.INVISIBLE);
        viewShadow.setVisibility(View.VISIBLE);
        initPbIndoor();
        pbAirInYou.setVisibility(View.VISIBLE);
        pbAirInYou.setProgress(0);
    }

    /**
     * Hides and zeroes all six indoor bars so that callers can show exactly one. initPbOutDoor
     * does the same for the outdoor set.
     */
    private void initPbIndoor() {
        pbAirInYou.setProgress(0);
        pbAirInYou.setVisibility(View.GONE);
        pbAirInLiang.setProgress(0);
        pbAirInLiang.setVisibility(View.GONE);
        pbAirInQingdu.setProgress(0);
        pbAirInQingdu.setVisibility(View.GONE);
        pbAirInZhongdu.setProgress(0);
        pbAirInZhongdu.setVisibility(View.GONE);
        pbAirInZhong.setProgress(0);
        pbAirInZhong.setVisibility(View.GONE);
        pbAirInYanzhong.setProgress(0);
        pbAirInYanzhong.setVisibility(View.GONE);
    }

    private void initPbOutDoor() {
        pbAirOutYou.setProgress(0);
        pbAirOutYou.setVisibility(View.GONE);
        pbAirOutLiang.setProgress(0);
        pbAirOutLiang.setVisibility(View.GONE);
        pbAirOutQingdu.setProgress(0);
        pbAirOutQingdu.setVisibility(View.GONE);
        pbAirOutZhongdu.setProgress(0);
        pbAirOutZhongdu.setVisibility(View.GONE);
        pbAirOutZhong.setProgress(0);
        pbAirOutZhong.setVisibility(View.GONE);
        pbAirOutYanzhong.setProgress(0);
        pbAirOutYanzhong.setVisibility(View.GONE);
    }
}
