package cn.fennoto.weather.common;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.fennoto.weather.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: logging, toasts, screen sizes, date text and the icon and
 * level text for weather codes and AQI values.
 *
 * Time values come in two units. getDateFromMillis takes milliseconds. The String timelines of
 * posts, replies and photos (times, getStandardDate, getTimeYear, getTimeMouth) are Unix seconds
 * as text, e.g. "1458000000".
 */
public class DeviceUtil {
    private static final String TAG = "weather";

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static void Log(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void MyToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Params for a toolbar drawn under a translucent status bar: full width, its own height, and a
     * top margin of the status bar's height. They are LinearLayout params, so the toolbar must sit
     * directly in a LinearLayout.
     */
    public static LinearLayout.LayoutParams getParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = getStatusBarHeight(context);
        return params;
    }

    public static Date getDateFromMillis(long millis) {
        return new Date(millis);
    }

    /**
     * For example "03月15日 14:30".
     */
    public static String getMMDDTime(Date date) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Chart label, for example "03/15".
     */
    public static String getMonthDate(Date date) {
        return new SimpleDateFormat("MM/dd", Locale.CHINA).format(date);
    }

    /**
     * For example "03月15日".
     */
    public static String getDateTime(Date date) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }

    private static Date fromSeconds(String seconds) {
        return new Date(Long.parseLong(seconds) * 1000);
    }

    /**
     * Unix seconds as text to "2016-03-15 14:30".
     */
    public static String times(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(fromSeconds(seconds));
    }

    /**
     * Unix seconds as text to "2016-03-15", the form getWeekByDateStr reads.
     */
    public static String getTimeYear(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(fromSeconds(seconds));
    }

    /**
     * Unix seconds as text to "03月15日".
     */
    public static String getTimeMouth(String seconds) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(fromSeconds(seconds));
    }

    /**
     * How long ago, from Unix seconds as text: "刚刚" under a minute, then minutes, hours and up to
     * 30 days, and the date after that.
     */
    public static String getStandardDate(String seconds) {
        long then = Long.parseLong(seconds) * 1000;
        long passed = (System.currentTimeMillis() - then) / 1000;
        if (passed < 60) {
            return "刚刚";
        } else if (passed < 60 * 60) {
            return passed / 60 + "分钟前";
        } else if (passed < 24 * 60 * 60) {
            return passed / (60 * 60) + "小时前";
        } else if (passed < 30L * 24 * 60 * 60) {
            return passed / (24 * 60 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(then));
    }

    /**
     * Weekday of a "yyyy-MM-dd" date, for example "星期二". Text in any other form gives "".
     */
    public static String getWeekByDateStr(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Weekday name of a day number: "0" and "7" are Sunday, "1" to "6" Monday to Saturday. Any
     * other text gives "".
     */
    public static String getWeekYYMMDD(String day) {
        switch (day) {
            case "0":
            case "7":
                return WEEK[0];
            case "1":
                return WEEK[1];
            case "2":
                return WEEK[2];
            case "3":
                return WEEK[3];
            case "4":
                return WEEK[4];
            case "5":
                return WEEK[5];
            case "6":
                return WEEK[6];
            default:
                return "";
        }
    }

    /**
     * Icon for a weather code, grouped as the page backgrounds are: 0 晴, 1 多云, 2 阴, 3-5 阵雨,
     * 6 雨夹雪, 7/21 小雨, 8/9/22 中到大雨, 10-12/23-25 暴雨, 13/14/26 小雪, 15/16/27 大雪,
     * 17/28 暴雪, 18 雾, 19 冻雨, 20/31 沙尘暴, 29/30 沙尘, 53-58 霾. Any other code gives 0, which
     * clears the image.
     */
    public static int getWeatherIcon(String code) {
        switch (code) {
            case "0":
                return R.mipmap.ic_weather_qing;
            case "1":
                return R.mipmap.ic_weather_duoyun;
            case "2":
                return R.mipmap.ic_weather_yin;
            case "3":
            case "4":
            case "5":
                return R.mipmap.ic_weather_zhenyu;
            case "6":
                return R.mipmap.ic_weather_yujiaxue;
            case "7":
            case "21":
                return R.mipmap.ic_weather_xiaoyu;
            case "8":
            case "9":
            case "22":
                return R.mipmap.ic_weather_dayu;
            case "10":
            case "11":
            case "12":
            case "23":
            case "24":
            case "25":
                return R.mipmap.ic_weather_baoyu;
            case "13":
            case "14":
            case "26":
                return R.mipmap.ic_weather_xiaoxue;
            case "15":
            case "16":
            case "27":
                return R.mipmap.ic_weather_daxue;
            case "17":
            case "28":
                return R.mipmap.ic_weather_baoxue;
            case "18":
                return R.mipmap.ic_weather_wu;
            case "19":
                return R.mipmap.ic_weather_dongyu;
            case "20":
            case "31":
                return R.mipmap.ic_weather_shachenbao;
            case "29":
            case "30":
                return R.mipmap.ic_weather_shachen;
            case "53":
            case "54":
            case "55":
            case "56":
            case "57":
            case "58":
                return R.mipmap.ic_weather_mai;
            default:
                return 0;
        }
    }

    private static int aqiValue(String aqi) {
        return TextUtils.isEmpty(aqi) ? 0 : Integer.parseInt(aqi);
    }

    /**
     * Level of an AQI value: 1-50 优, 51-100 良, 101-150 轻度污染, 151-200 中度污染, 201-300 重度污染,
     * above 300 严重污染. Empty or 0 gives "--".
     */
    public static String getAQILevel(String aqi) {
        int value = aqiValue(aqi);
        if (value <= 0) {
            return "--";
        } else if (value <= 50) {
            return "优";
        } else if (value <= 100) {
            return "良";
        } else if (value <= 150) {
            return "轻度污染";
        } else if (value <= 200) {
            return "中度污染";
        } else if (value <= 300) {
            return "重度污染";
        }
        return "严重污染";
    }

    /**
     * The advice that goes with the level of getAQILevel, as one sentence.
     */
    public static String getAQILevelSound(String aqi) {
        int value = aqiValue(aqi);
        if (value <= 0) {
            return "";
        } else if (value <= 50) {
            return "空气质量优，适合户外活动";
        } else if (value <= 100) {
            return "空气质量良，极少数敏感人群应减少户外活动";
        } else if (value <= 150) {
            return "轻度污染，儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼";
        } else if (value <= 200) {
            return "中度污染，一般人群适量减少户外运动";
        } else if (value <= 300) {
            return "重度污染，一般人群减少户外运动";
        }
        return "严重污染，一般人群应避免户外活动";
    }
}
