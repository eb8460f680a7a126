// Stand-in for the app's API host: weather, PM and ranking endpoints, and the user's chosen
// cities and views. A place is found from the request: coordinates within 0.01 degree of a view
// give that view, then city_code (a city code or view id), then keyword (a city or view name, with
// or without a trailing 市/省/区), then the city nearest to the coordinates. Every figure is worked
// out from the data file for the current date and hour. Location lookups made for a user are
// remembered as where the user has been (the footprint and outdoor history read them back).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Weather {

    private Weather() {
    }

    /** How close (in degrees) coordinates must be to a view to mean that view. */
    static final double VIEW_RADIUS = 0.01;
    static final int RANK_PAGE = 10;
    static final int SEARCH_PAGE = 10;

    /** A city, or a view inside its city. */
    static class Place {
        final Data.City city;
        final Data.View view;

        Place(Data.City city, Data.View view) {
            this.city = city;
            this.view = view;
        }

        String name() {
            return view != null ? view.name : city.name;
        }
    }

    static void register(Map<String, ApiServer.Endpoint> routes, Store store) {
        routes.put("weather/get_weather_pm", c -> weatherPm(store, c));
        routes.put("weather/get_weather_pm_view", c -> weatherPm(store, c));
        routes.put("weather/get_weather_pm_simple", c -> weatherSimple(store, c));
        routes.put("weather/near_view_point", c -> nearViews(store, c));
        routes.put("weather/update_city_choice", c -> updateCityChoice(store, c));
        routes.put("weather/view_pm_rank", c -> viewRank(store, c));
        routes.put("weather/city_pm_rank", c -> cityRank(store, c));
        routes.put("weather/my_city_rank", c -> myCityRank(store, c));
        routes.put("hot_city_spot/hot_city", c -> hotCities(store, c));
        routes.put("hot_city_spot/hot_view_point", c -> hotViews(store, c));
        routes.put("hot_city_spot/search_combine", c -> search(store, c));
        routes.put("user/get_user_choice", c -> userChoice(store, c));
        routes.put("user/combine_update", c -> combineUpdate(store, c));
        routes.put("user/combine_update_single", c -> combineUpdateSingle(store, c));
        routes.put("user/cityHistory", c -> cityHistory(store, c));
        routes.put("user/outDoorHistory", c -> outDoorHistory(store, c));
    }

    // ---- finding the place ----

    static Place resolve(Data data, Call c) {
        double lat = c.d("lat");
        double lng = c.d("lng");
        boolean hasPoint = !Double.isNaN(lat) && !Double.isNaN(lng);
        if (hasPoint) {
            Data.View view = data.viewNear(lat, lng, VIEW_RADIUS);
            if (view != null) {
                return new Place(view.city, view);
            }
        }
        if (c.has("city_code")) {
            Data.City city = data.cityByCode(c.p("city_code"));
            if (city != null) {
                return new Place(city, null);
            }
            Data.View view = data.viewById(c.p("city_code"));
            if (view != null) {
                return new Place(view.city, view);
            }
        }
        if (c.has("keyword")) {
            Data.City city = data.cityByName(c.p("keyword"));
            if (city != null) {
                return new Place(city, null);
            }
            Data.View view = data.viewByName(c.p("keyword"));
            if (view != null) {
                return new Place(view.city, view);
            }
        }
        if (hasPoint) {
            Data.City city = data.nearestCity(lat, lng);
            if (city != null) {
                return new Place(city, null);
            }
        }
        return null;
    }

    /** Remembers that the user was in this city today. */
    static void footprint(Store store, String userId, Data.City city) {
        Store.User user = store.user(userId);
        if (user != null && city != null) {
            user.footprints.put(Data.today(), city.name);
        }
    }

    // ---- figures ----

    static int pm25Now(Data data, Place place) {
        return place.view != null ? data.viewPm25Now(place.view) : data.cityPm25Now(place.city);
    }

    static int pm25On(Data data, Place place, int offset) {
        return place.view != null ? data.viewPm25(place.view, offset) : data.cityPm25(place.city, offset);
    }

    static boolean isDaytime(int hour) {
        return hour >= 6 && hour < 18;
    }

    static int code(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Rain, snow, sleet or storms. */
    static boolean wet(String code) {
        int n = code(code);
        return (n >= 3 && n <= 17) || (n >= 19 && n <= 28);
    }

    static int windLevel(String power) {
        String digits = power == null ? "" : power.replaceAll("[^0-9]", " ").trim();
        if (digits.isEmpty()) {
            return 0;
        }
        return Integer.parseInt(digits.split("\\s+")[0]);
    }

    static String clothes(int dayTemp) {
        if (dayTemp >= 28) {
            return "炎热";
        } else if (dayTemp >= 24) {
            return "热";
        } else if (dayTemp >= 20) {
            return "舒适";
        } else if (dayTemp >= 15) {
            return "较舒适";
        } else if (dayTemp >= 10) {
            return "较冷";
        } else if (dayTemp >= 5) {
            return "冷";
        }
        return "寒冷";
    }

    static String uv(Data.Forecast f) {
        int n = code(f.day_weather_code);
        if (wet(f.day_weather_code) || n == 18 || n >= 53) {
            return "最弱";
        } else if (n == 2) {
            return "弱";
        } else if (n == 1) {
            return "中等";
        }
        return f.day_temp >= 20 ? "强" : "中等";
    }

    static String travel(Data.Forecast f, int aqi) {
        if (wet(f.day_weather_code) || aqi > 200) {
            return "不适宜";
        } else if (aqi > 100 || windLevel(f.wind_power) >= 5) {
            return "较适宜";
        }
        return "适宜";
    }

    static String exercise(Data.Forecast f, int aqi) {
        if (wet(f.day_weather_code) || aqi > 150) {
            return "不宜";
        } else if (aqi > 100 || windLevel(f.wind_power) >= 4) {
            return "较不宜";
        } else if (aqi > 50) {
            return "较适宜";
        }
        return "适宜";
    }

    static String cold(Data.Forecast f) {
        int spread = f.day_temp - f.night_temp;
        if (spread >= 10 || f.day_temp < 5) {
            return "易发";
        } else if (spread >= 8 || f.humidity >= 85) {
            return "较易发";
        }
        return "少发";
    }

    static String drying(Data.Forecast f) {
        if (wet(f.day_weather_code) || f.humidity >= 85) {
            return "不宜";
        } else if (code(f.day_weather_code) == 2 || code(f.day_weather_code) >= 53 || f.humidity >= 70) {
            return "不太适宜";
        }
        return "适宜";
    }

    static String washCar(Data data, Data.City city, int aqi) {
        for (int offset = 0; offset < 3; offset++) {
            Data.Forecast f = data.forecast(city, offset);
            if (wet(f.day_weather_code) || wet(f.night_weather_code)) {
                return "不宜";
            }
        }
        return aqi > 150 ? "较不宜" : "适宜";
    }

    /** Temperature at an hour of a day, between that day's night low and day high. */
    static int temperature(Data data, Data.City city, int offset, int hour) {
        Data.Forecast f = data.forecast(city, offset);
        double low = f.night_temp;
        double high = f.day_temp;
        double t;
        if (hour >= 5 && hour <= 14) {
            t = low + (high - low) * (hour - 5) / 9.0;
        } else {
            int sinceHigh = hour > 14 ? hour - 14 : hour + 10;
            t = high - (high - low) * sinceHigh / 15.0;
        }
        return (int) Math.round(t);
    }

    static Map<String, Object> forecastDay(Data data, Place place, int offset) {
        Data.Forecast f = data.forecast(place.city, offset);
        LocalDate date = Data.today().plusDays(offset);
        int aqi = Data.aqi(pm25On(data, place, offset));
        return Reply.obj("day", date.format(DateTimeFormatter.BASIC_ISO_DATE),
                "weekday", date.getDayOfWeek().getValue(),
                "day_weather", f.day_weather, "night_weather", f.night_weather,
                "day_weather_code", f.day_weather_code, "night_weather_code", f.night_weather_code,
                "day_air_temperature", String.valueOf(f.day_temp),
                "night_air_temperature", String.valueOf(f.night_temp),
                "day_wind_direction", f.wind_direction, "day_wind_power", f.wind_power,
                "night_wind_direction", f.wind_direction, "night_wind_power", f.wind_power,
                "aqi", String.valueOf(aqi), "uv", uv(f),
                // The screen drops the last character of clothes.
                "clothes", clothes(f.day_temp) + "。", "travel", travel(f, aqi));
    }

    static List<Object> forecastDays(Data data, Place place) {
        List<Object> days = new ArrayList<>();
        for (int offset = 0; offset < 7; offset++) {
            days.add(forecastDay(data, place, offset));
        }
        return days;
    }

    static Map<String, Object> today(Data data, Place place) {
        int hour = Data.hourNow();
        Data.Forecast f = data.forecast(place.city, 0);
        boolean day = isDaytime(hour);
        int pm25 = pm25Now(data, place);
        int aqi = Data.aqi(pm25);
        return Reply.obj("weather", day ? f.day_weather : f.night_weather,
                "weather_code", day ? f.day_weather_code : f.night_weather_code,
                "temperature", String.valueOf(temperature(data, place.city, 0, hour)),
                "sd", f.humidity + "%", "wind_direction", f.wind_direction, "wind_power", f.wind_power,
                "aqi", String.valueOf(aqi), "pm25", String.valueOf(pm25), "quality", Data.quality(aqi));
    }

    /** Eight three-hour spans from the one now running, labelled like "15时-18时". */
    static List<Object> hours(Data data, Place place) {
        LocalDateTime now = LocalDateTime.now(Data.ZONE);
        int start = now.getHour() / 3 * 3;
        List<Object> spans = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int absolute = start + 3 * i;
            int offset = absolute / 24;
            int hour = absolute % 24;
            Data.Forecast f = data.forecast(place.city, offset);
            int middle = hour + 1;
            spans.add(Reply.obj("hour", hour + "时-" + ((hour + 3) % 24) + "时",
                    "temperature", String.valueOf(temperature(data, place.city, offset, middle)),
                    "weather_code", isDaytime(middle) ? f.day_weather_code : f.night_weather_code));
        }
        return spans;
    }

    static Map<String, Object> index(Data data, Place place) {
        Data.Forecast f = data.forecast(place.city, 0);
        int aqi = Data.aqi(pm25Now(data, place));
        return Reply.obj("clothes", title(clothes(f.day_temp)), "cl", title(exercise(f, aqi)),
                "cold", title(cold(f)), "ls", title(drying(f)),
                "wash_car", title(washCar(data, place.city, aqi)), "travel", title(travel(f, aqi)),
                "ziwaixian", title(uv(f)));
    }

    private static Map<String, Object> title(String text) {
        return Reply.obj("title", text);
    }

    // ---- endpoints ----

    private static Object weatherPm(Store store, Call c) {
        Place place = resolve(store.data, c);
        if (place == null) {
            return Reply.fail("0030", "暂无该地区的天气数据");
        }
        if ("1".equals(c.p("type")) && c.has("userid")) {
            footprint(store, c.p("userid"), place.city);
        }
        return Reply.ok("获取成功", Reply.obj("today", today(store.data, place),
                "forcast", forecastDays(store.data, place), "hourForcast", hours(store.data, place),
                "index", index(store.data, place)));
    }

    private static Object weatherSimple(Store store, Call c) {
        if (c.has("userid") && store.authorized(c.p("userid"), c.p("token")) == null) {
            return Reply.tokenFail();
        }
        Place place = resolve(store.data, c);
        if (place == null) {
            return Reply.fail("0030", "暂无该地区的天气数据");
        }
        if (c.has("userid")) {
            footprint(store, c.p("userid"), place.city);
        }
        return Reply.ok("获取成功", Reply.obj("today", today(store.data, place),
                "forcast", forecastDays(store.data, place)));
    }

    /** Views within radii degrees of the point, nearest first. */
    private static Object nearViews(Store store, Call c) {
        double radius = c.d("radii");
        double lat = c.d("lat");
        double lng = c.d("lng");
        if (Double.isNaN(radius) || Double.isNaN(lat) || Double.isNaN(lng)) {
            return Reply.fail("0001", "缺少位置参数");
        }
        List<Data.View> near = new ArrayList<>();
        for (Data.View view : store.data.allViews()) {
            if (Data.distance(lat, lng, view.lat, view.lng) <= radius) {
                near.add(view);
            }
        }
        near.sort(Comparator.comparingDouble(v -> Data.distance(lat, lng, v.lat, v.lng)));
        List<Object> list = new ArrayList<>();
        for (Data.View view : near) {
            int pm25 = store.data.viewPm25Now(view);
            list.add(Reply.obj("view_id", view.id, "view_point_name", view.name, "city", view.city.name,
                    "lat", String.valueOf(view.lat), "lng", String.valueOf(view.lng),
                    "aqi", String.valueOf(Data.aqi(pm25)), "pm2_5", String.valueOf(pm25)));
        }
        return Reply.ok("获取成功", list);
    }

    /** Replaces the chosen cities of the user with that phone by the codes given. */
    private static Object updateCityChoice(Store store, Call c) {
        Store.User user = store.userByPhone(c.p("phone"));
        if (user == null) {
            return Reply.fail("0010", "该手机号未注册");
        }
        List<String> codes = new ArrayList<>();
        for (String code : c.p("city_code").split("[,;|\\s\\[\\]\"]+")) {
            if (!code.isEmpty() && store.data.cityByCode(code) != null && !codes.contains(code)) {
                codes.add(code);
            }
        }
        user.cityCodes.clear();
        user.cityCodes.addAll(codes);
        return Reply.ok("更新成功", String.valueOf(codes.size()));
    }

    private static Object hotCities(Store store, Call c) {
        List<Object> list = new ArrayList<>();
        for (Data.City city : store.data.cities) {
            if (city.hot) {
                list.add(Reply.obj("city_code", city.code, "name", city.name));
            }
        }
        return Reply.ok("获取成功", list);
    }

    private static Object hotViews(Store store, Call c) {
        List<Object> list = new ArrayList<>();
        for (Data.View view : store.data.allViews()) {
            if (view.hot) {
                list.add(Reply.obj("view_id", view.id, "name", view.name, "city", view.city.name));
            }
        }
        return Reply.ok("获取成功", list);
    }

    static boolean matches(String name, String keyword) {
        String k = Data.norm(keyword);
        return k.isEmpty() || name.contains(k) || Data.norm(name).contains(k);
    }

    /** Cities and views whose names hold the keyword, ten of each to a page. */
    private static Object search(Store store, Call c) {
        String keyword = c.p("keyword");
        int page = c.i("page", 1);
        List<Object> cities = new ArrayList<>();
        List<Object> views = new ArrayList<>();
        List<Data.City> foundCities = new ArrayList<>();
        for (Data.City city : store.data.cities) {
            if (matches(city.name, keyword) || matches(city.province, keyword) || city.code.equals(keyword)) {
                foundCities.add(city);
            }
        }
        List<Data.View> foundViews = new ArrayList<>();
        for (Data.View view : store.data.allViews()) {
            if (matches(view.name, keyword) || matches(view.city.name, keyword)) {
                foundViews.add(view);
            }
        }
        for (Data.City city : Account.page(foundCities, page, SEARCH_PAGE)) {
            cities.add(Reply.obj("city_code", city.code, "name", city.name, "province", city.province));
        }
        for (Data.View view : Account.page(foundViews, page, SEARCH_PAGE)) {
            views.add(Reply.obj("view_id", view.id, "name", view.name, "city", view.city.name));
        }
        if (cities.isEmpty() && views.isEmpty()) {
            return Reply.fail(Reply.NO_MORE, page <= 1 ? "没有找到相关城市或景点" : "没有更多数据");
        }
        return Reply.ok("获取成功", Reply.obj("city", cities, "view", views));
    }

    static Map<String, Object> choiceFigures(Data data, Place place) {
        Data.Forecast f = data.forecast(place.city, 0);
        int hour = Data.hourNow();
        return Reply.obj("lat", String.valueOf(place.view != null ? place.view.lat : place.city.lat),
                "lng", String.valueOf(place.view != null ? place.view.lng : place.city.lng),
                "aqi", String.valueOf(Data.aqi(pm25Now(data, place))),
                "weather_code", isDaytime(hour) ? f.day_weather_code : f.night_weather_code,
                "day_air_temperature", String.valueOf(f.day_temp),
                "night_air_temperature", String.valueOf(f.night_temp));
    }

    /** The user's chosen cities, then views, each with today's weather. */
    private static Object userChoice(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        List<Object> cities = new ArrayList<>();
        for (String code : user.cityCodes) {
            Data.City city = store.data.cityByCode(code);
            if (city != null) {
                Map<String, Object> item = Reply.obj("city_code", city.code, "name", city.name,
                        "districtcn", city.district);
                item.putAll(choiceFigures(store.data, new Place(city, null)));
                cities.add(item);
            }
        }
        List<Object> views = new ArrayList<>();
        for (String id : user.viewIds) {
            Data.View view = store.data.viewById(id);
            if (view != null) {
                Map<String, Object> item = Reply.obj("view_id", view.id, "name", view.name, "city", view.city.name);
                item.putAll(choiceFigures(store.data, new Place(view.city, view)));
                views.add(item);
            }
        }
        return Reply.ok("获取成功", Reply.obj("city", cities, "view", views));
    }

    /** Adds the hot cities and views picked, sent as {"data":{"city":[...],"view":[...]}}. */
    private static Object combineUpdate(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        List<String> cityCodes = new ArrayList<>();
        List<String> viewIds = new ArrayList<>();
        try {
            JsonElement root = new JsonParser().parse(c.p("json"));
            JsonObject data = root.isJsonObject() && root.getAsJsonObject().has("data")
                    ? root.getAsJsonObject().getAsJsonObject("data") : root.getAsJsonObject();
            collect(data.get("city"), cityCodes);
            collect(data.get("view"), viewIds);
        } catch (RuntimeException e) {
            return Reply.fail("0001", "提交的数据有误");
        }
        int added = 0;
        for (String code : cityCodes) {
            if (store.data.cityByCode(code) != null && !user.cityCodes.contains(code)) {
                user.cityCodes.add(code);
                added++;
            }
        }
        for (String id : viewIds) {
            if (store.data.viewById(id) != null && !user.viewIds.contains(id)) {
                user.viewIds.add(id);
                added++;
            }
        }
        if (cityCodes.isEmpty() && viewIds.isEmpty()) {
            return Reply.fail("0001", "请选择城市或景点");
        }
        return Reply.ok("添加成功", Reply.obj("added", added));
    }

    private static void collect(JsonElement element, List<String> into) {
        if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                into.add(item.getAsString());
            }
        }
    }

    /** Type 1 a city code, type 2 a view id: adds it to the user's choices, or removes it if there. */
    private static Object combineUpdateSingle(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        String id = c.p("id");
        List<String> list;
        if ("1".equals(c.p("type"))) {
            if (store.data.cityByCode(id) == null) {
                return Reply.fail("0031", "没有这个城市");
            }
            list = user.cityCodes;
        } else if ("2".equals(c.p("type"))) {
            if (store.data.viewById(id) == null) {
                return Reply.fail("0031", "没有这个景点");
            }
            list = user.viewIds;
        } else {
            return Reply.fail("0001", "类型有误");
        }
        if (list.remove(id)) {
            return Reply.ok("删除成功", id);
        }
        list.add(id);
        return Reply.ok("添加成功", id);
    }

    /** The cities the user has been in (latest first) and the five cities with the best air now. */
    private static Object cityHistory(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM-dd");
        List<Object> visited = new ArrayList<>();
        for (Map.Entry<LocalDate, String> entry : user.footprints.descendingMap().entrySet()) {
            Data.City city = store.data.cityByName(entry.getValue());
            if (city == null) {
                continue;
            }
            visited.add(Reply.obj("city", city.name,
                    "pm25", String.valueOf(store.data.cityPm25(city, Data.offset(entry.getKey()))),
                    "date", entry.getKey().format(format)));
        }
        List<Data.City> best = new ArrayList<>();
        for (Data.City city : store.data.cities) {
            best.add(city);
        }
        best.sort(Comparator.comparingInt(store.data::cityPm25Now));
        List<Object> bestList = new ArrayList<>();
        for (Data.City city : best.subList(0, Math.min(5, best.size()))) {
            bestList.add(Reply.obj("city", city.name, "pm25", String.valueOf(store.data.cityPm25Now(city))));
        }
        return Reply.ok("获取成功", Reply.obj("city", visited, "best_city", bestList));
    }

    /** The last seven days, oldest first: where the user was and that city's PM2.5 ("" if unknown). */
    private static Object outDoorHistory(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM-dd");
        List<Object> days = new ArrayList<>();
        LocalDate today = Data.today();
        for (int back = 6; back >= 0; back--) {
            LocalDate date = today.minusDays(back);
            // A day without a lookup counts as spent where the user was last seen before it (or,
            // before the first lookup, where the user was first seen).
            Map.Entry<LocalDate, String> seen = user.footprints.floorEntry(date);
            if (seen == null) {
                seen = user.footprints.ceilingEntry(date);
            }
            Data.City city = seen == null ? null : store.data.cityByName(seen.getValue());
            days.add(Reply.obj("date", date.format(format), "city", city == null ? "" : city.name,
                    "pm25", city == null ? "" : String.valueOf(store.data.cityPm25(city, -back))));
        }
        return Reply.ok("获取成功", Reply.obj("day", days));
    }

    /** The start of the current hour in milliseconds: when the ranked figures were taken. */
    static long dataTime() {
        LocalDateTime now = LocalDateTime.now(Data.ZONE);
        return now.withMinute(0).withSecond(0).withNano(0).atZone(Data.ZONE).toInstant().toEpochMilli();
    }

    /** The views of a city ranked by PM2.5 now: sort 2 worst first, otherwise best first. */
    private static Object viewRank(Store store, Call c) {
        Data.City city = store.data.cityByName(c.p("city"));
        if (city == null) {
            Map<String, Object> reply = Reply.fail("0030", "暂无该城市的景点数据");
            reply.put("timeline", dataTime());
            return reply;
        }
        List<Data.View> views = new ArrayList<>();
        for (Data.View view : city.views) {
            views.add(view);
        }
        Comparator<Data.View> order = Comparator.comparingInt(store.data::viewPm25Now);
        views.sort("2".equals(c.p("sort")) ? order.reversed() : order);
        List<Data.View> page = Account.page(views, c.i("page", 1), RANK_PAGE);
        Map<String, Object> reply;
        if (page.isEmpty()) {
            reply = Reply.fail(Reply.LAST_PAGE, "已经是最后一页");
        } else {
            List<Object> data = new ArrayList<>();
            for (Data.View view : page) {
                int pm25 = store.data.viewPm25Now(view);
                data.add(Reply.obj("view_point", view.name, "area", city.name + view.area,
                        "pm2_5", String.valueOf(pm25), "aqi", String.valueOf(Data.aqi(pm25))));
            }
            reply = Reply.ok("获取成功", Reply.obj("total", views.size(), "data", data));
        }
        reply.put("timeline", dataTime());
        return reply;
    }

    static List<Data.City> citiesByAqi(Data data) {
        List<Data.City> cities = new ArrayList<>();
        for (Data.City city : data.cities) {
            cities.add(city);
        }
        cities.sort(Comparator.comparingInt((Data.City city) -> Data.aqi(data.cityPm25Now(city)))
                .thenComparing(city -> city.code));
        return cities;
    }

    /** All cities ranked by AQI now: sort "2" worst first, otherwise best first. */
    private static Object cityRank(Store store, Call c) {
        List<Data.City> cities = citiesByAqi(store.data);
        if ("2".equals(c.p("sort"))) {
            java.util.Collections.reverse(cities);
        }
        List<Data.City> page = Account.page(cities, c.i("page", 1), RANK_PAGE);
        Map<String, Object> reply;
        if (page.isEmpty()) {
            reply = Reply.fail(Reply.LAST_PAGE, "已经是最后一页");
        } else {
            List<Object> data = new ArrayList<>();
            for (Data.City city : page) {
                data.add(Reply.obj("area", city.name, "aqi", Data.aqi(store.data.cityPm25Now(city))));
            }
            reply = Reply.ok("获取成功", Reply.obj("total", cities.size(), "data", data));
        }
        reply.put("timeline", dataTime());
        return reply;
    }

    /** Where the named city stands in the ranking, best air first. */
    private static Object myCityRank(Store store, Call c) {
        Data.City city = store.data.cityByName(c.p("my_city_name"));
        if (city == null) {
            return Reply.fail("0030", "暂无该城市的排名");
        }
        List<Data.City> cities = citiesByAqi(store.data);
        int rank = cities.indexOf(city) + 1;
        return Reply.ok("获取成功", Reply.obj("rank", rank, "aqi",
                String.valueOf(Data.aqi(store.data.cityPm25Now(city))), "total", cities.size()));
    }
}
