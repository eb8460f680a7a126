// Stand-in for the app's API host: the weather and air figures it answers from, read from a small
// data file (system property weather.server.data, default stubs/apiserver/data.json relative to
// the working directory). Holds cities with their scenic spots (views), purifier brands, events
// and the latest app version, and computes from them the figures for any date: a daily PM2.5
// list repeats backwards from today, today's hours come from an hourly list, forecast days are
// counted from today, and AQI is worked out from PM2.5 with the national breakpoints.
package apiserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class Data {

    static class Forecast {
        String day_weather;
        String day_weather_code;
        String night_weather;
        String night_weather_code;
        int day_temp;
        int night_temp;
        String wind_direction;
        String wind_power;
        int humidity;
    }

    static class View {
        String id;
        String name;
        String area;
        double lat;
        double lng;
        boolean hot;
        int[] pm25_daily;
        transient City city;
    }

    static class City {
        String province;
        String name;
        String district;
        String code;
        double lat;
        double lng;
        boolean hot;
        int[] pm25_daily;
        int[] pm25_hourly;
        Forecast[] forecast;
        View[] views;
    }

    static class Brand {
        String id;
        String title;
        /** Purification rates in percent for PM2.5 bands 0-35, 35-75, 75-115, 115-150, 150-250, 250-. */
        int[] jhl;
    }

    static class Event {
        String id;
        String title;
        String city;
        String address;
        String content;
        String image;
        int start_offset;
        int days;
    }

    static class Version {
        int code;
        String name;
        String info;
    }

    City[] cities;
    Brand[] brands;
    Event[] events;
    Version version;

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final int[] PM_BREAKS = {0, 35, 75, 115, 150, 250, 350, 500};
    static final int[] AQI_BREAKS = {0, 50, 100, 150, 200, 300, 400, 500};

    static String defaultPath() {
        return System.getProperty("weather.server.data", "stubs/apiserver/data.json");
    }

    static Data load(String path) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = Reply.GSON.fromJson(reader, Data.class);
        }
        if (data.cities == null) {
            data.cities = new City[0];
        }
        if (data.brands == null) {
            data.brands = new Brand[0];
        }
        if (data.events == null) {
            data.events = new Event[0];
        }
        for (City city : data.cities) {
            if (city.views == null) {
                city.views = new View[0];
            }
            for (View view : city.views) {
                view.city = city;
            }
        }
        return data;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static int hourNow() {
        return LocalDateTime.now(ZONE).getHour();
    }

    /** Milliseconds at the start of the day, the form the app's date fields are read in. */
    static long millis(LocalDate date) {
        return date.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** A name without surrounding blanks and without a trailing 市, 省, 区 or 县. */
    static String norm(String name) {
        if (name == null) {
            return "";
        }
        String n = name.trim();
        while (n.length() > 1 && (n.endsWith("市") || n.endsWith("省") || n.endsWith("区") || n.endsWith("县"))) {
            n = n.substring(0, n.length() - 1);
        }
        return n;
    }

    static boolean sameName(String a, String b) {
        return !norm(a).isEmpty() && norm(a).equals(norm(b));
    }

    // ---- lookups ----

    City cityByName(String name) {
        for (City city : cities) {
            if (sameName(city.name, name)) {
                return city;
            }
        }
        return null;
    }

    City cityByCode(String code) {
        for (City city : cities) {
            if (city.code.equals(code)) {
                return city;
            }
        }
        return null;
    }

    City nearestCity(double lat, double lng) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City city : cities) {
            double d = distance(lat, lng, city.lat, city.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    View viewById(String id) {
        for (City city : cities) {
            for (View view : city.views) {
                if (view.id.equals(id)) {
                    return view;
                }
            }
        }
        return null;
    }

    View viewByName(String name) {
        for (City city : cities) {
            for (View view : city.views) {
                if (sameName(view.name, name)) {
                    return view;
                }
            }
        }
        return null;
    }

    /** The view nearest to the point, if one lies within maxDegrees of it. */
    View viewNear(double lat, double lng, double maxDegrees) {
        View best = null;
        double bestDistance = maxDegrees;
        for (View view : allViews()) {
            double d = distance(lat, lng, view.lat, view.lng);
            if (d <= bestDistance) {
                bestDistance = d;
                best = view;
            }
        }
        return best;
    }

    List<View> allViews() {
        List<View> views = new ArrayList<>();
        for (City city : cities) {
            for (View view : city.views) {
                views.add(view);
            }
        }
        return views;
    }

    Brand brandByTitle(String title) {
        for (Brand brand : brands) {
            if (brand.title.equals(title == null ? "" : title.trim())) {
                return brand;
            }
        }
        return null;
    }

    /** Plain distance in degrees, the unit the app's map search uses for its radius. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        return Math.sqrt((lat1 - lat2) * (lat1 - lat2) + (lng1 - lng2) * (lng1 - lng2));
    }

    // ---- figures ----

    /** Days from today: 0 today, -1 yesterday, 1 tomorrow. */
    static int offset(LocalDate date) {
        return (int) ChronoUnit.DAYS.between(today(), date);
    }

    /** The daily list holds today first, then each day before it, and repeats. */
    static int fromDaily(int[] daily, int offset) {
        if (daily == null || daily.length == 0) {
            return 0;
        }
        return daily[Math.floorMod(-offset, daily.length)];
    }

    int cityPm25(City city, int offset) {
        return fromDaily(city.pm25_daily, offset);
    }

    /** Today's figure at the given hour, from the hourly list (the daily figure without one). */
    int cityPm25AtHour(City city, int hour) {
        if (city.pm25_hourly == null || city.pm25_hourly.length == 0) {
            return cityPm25(city, 0);
        }
        return city.pm25_hourly[Math.floorMod(hour, city.pm25_hourly.length)];
    }

    int cityPm25Now(City city) {
        return cityPm25AtHour(city, hourNow());
    }

    int viewPm25(View view, int offset) {
        return fromDaily(view.pm25_daily, offset);
    }

    /** A view follows its city through the day: its daily figure scaled by the city's hour. */
    int viewPm25AtHour(View view, int hour) {
        int cityDay = cityPm25(view.city, 0);
        if (cityDay <= 0) {
            return viewPm25(view, 0);
        }
        return (int) Math.round(viewPm25(view, 0) * (double) cityPm25AtHour(view.city, hour) / cityDay);
    }

    int viewPm25Now(View view) {
        return viewPm25AtHour(view, hourNow());
    }

    Forecast forecast(City city, int offset) {
        if (city.forecast == null || city.forecast.length == 0) {
            return new Forecast();
        }
        return city.forecast[Math.floorMod(offset, city.forecast.length)];
    }

    /** Individual AQI for a 24-hour PM2.5 concentration (national breakpoints). */
    static int aqi(double pm25) {
        if (pm25 <= 0) {
            return 0;
        }
        for (int i = 1; i < PM_BREAKS.length; i++) {
            if (pm25 <= PM_BREAKS[i]) {
                double share = (pm25 - PM_BREAKS[i - 1]) / (PM_BREAKS[i] - PM_BREAKS[i - 1]);
                return (int) Math.ceil(AQI_BREAKS[i - 1] + share * (AQI_BREAKS[i] - AQI_BREAKS[i - 1]));
            }
        }
        return 500;
    }

    static String quality(int aqi) {
        if (aqi <= 50) {
            return "优";
        } else if (aqi <= 100) {
            return "良";
        } else if (aqi <= 150) {
            return "轻度污染";
        } else if (aqi <= 200) {
            return "中度污染";
        } else if (aqi <= 300) {
            return "重度污染";
        }
        return "严重污染";
    }

    /** The PM2.5 band index the brands' rates are given for: 0 for 0-35 up to 5 above 250. */
    static int band(double pm25) {
        int[] upper = {35, 75, 115, 150, 250};
        for (int i = 0; i < upper.length; i++) {
            if (pm25 <= upper[i]) {
                return i;
            }
        }
        return 5;
    }

    static int rate(Brand brand, double pm25) {
        if (brand == null || brand.jhl == null || brand.jhl.length == 0) {
            return 0;
        }
        return brand.jhl[Math.min(band(pm25), brand.jhl.length - 1)];
    }
}
