// Stand-in for the app's API host: the air manager. Keeps per user the hours spent at home, in
// the office, in the car, outside and elsewhere on work days and holidays, the purifier brand at
// each of the first four places and whether it is switched on; lists the brands with their
// purification rates; and works out, day by day, the PM2.5 a user breathes in. pm25Touch is what
// 17 m3 of the city's outdoor air a day would carry (in micrograms), pm25InWork what the user
// breathes given the hours per place and the purifiers running there. Also suggests a brand for
// a level of pollution.
package apiserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Air {

    private Air() {
    }

    /** Cubic metres of air a person breathes in a day. */
    static final double DAILY_AIR = 17.0;
    static final String[] PLACES = {"home", "office", "car", "outside", "other"};

    static void register(Map<String, ApiServer.Endpoint> routes, Store store) {
        routes.put("pm25compare/day_compare", c -> dayCompare(store, c));
        routes.put("pm25compare/airBrand_sugestion", c -> brandSuggestion(store, c));
        routes.put("pm25compare/device_brand", c -> brands(store, c));
        routes.put("pm25compare/pm25_contact_insert", c -> contactInsert(store, c));
        routes.put("pm25compare/pm25_contact_search", c -> contactSearch(store, c));
    }

    static int hours(String text) {
        try {
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Micrograms breathed in on a day with this outdoor PM2.5, for these settings. */
    static double inhaled(Data data, Store.Contact contact, double outdoor, boolean holiday) {
        String[] plan = holiday ? contact.holiday : contact.work;
        double perHour = DAILY_AIR / 24.0;
        double total = 0;
        int counted = 0;
        for (int place = 0; place < 4; place++) {
            int h = hours(plan[place]);
            counted += h;
            double concentration = outdoor;
            if ("1".equals(contact.open[place])) {
                Data.Brand brand = data.brandByTitle(contact.brands[place]);
                concentration = outdoor * (100 - Data.rate(brand, outdoor)) / 100.0;
            }
            total += h * perHour * concentration;
        }
        // The rest of the day ("other") is spent unprotected.
        total += Math.max(0, 24 - counted) * perHour * outdoor;
        return total;
    }

    /**
     * One entry per day for the last days (today included): oldest first for 7 and 30 days, newest
     * first for 365, which the app reverses. An unknown city gives an empty list.
     */
    private static Object dayCompare(Store store, Call c) {
        int days = Math.max(1, Math.min(365, c.i("days", 7)));
        Data.City city = store.data.cityByName(c.p("cityname"));
        List<Object> list = new ArrayList<>();
        if (city == null) {
            return Reply.ok("暂无该城市的数据", list);
        }
        Store.User user = store.user(c.p("userid"));
        Store.Contact contact = user != null && user.contact != null ? user.contact : new Store.Contact();
        LocalDate today = Data.today();
        for (int back = days - 1; back >= 0; back--) {
            LocalDate date = today.minusDays(back);
            double outdoor = store.data.cityPm25(city, -back);
            boolean holiday = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
            list.add(Reply.obj("pm25InWork", String.valueOf(Math.round(inhaled(store.data, contact, outdoor, holiday))),
                    "date", String.valueOf(Data.millis(date)),
                    "pm25Touch", String.valueOf(Math.round(outdoor * DAILY_AIR))));
        }
        if (days == 365) {
            java.util.Collections.reverse(list);
        }
        return Reply.ok("获取成功", list);
    }

    /** pm is a day's breathed-in PM2.5 (micrograms); the brand best at that level is suggested. */
    private static Object brandSuggestion(Store store, Call c) {
        double pm = c.d("pm");
        if (Double.isNaN(pm)) {
            return Reply.fail("0001", "缺少PM2.5数值");
        }
        double concentration = pm / DAILY_AIR;
        Data.Brand best = null;
        for (Data.Brand brand : store.data.brands) {
            if (best == null || Data.rate(brand, concentration) > Data.rate(best, concentration)) {
                best = brand;
            }
        }
        if (best == null) {
            return Reply.fail("0001", "暂无推荐");
        }
        return Reply.ok("获取成功", Reply.obj("pm_level", Data.quality(Data.aqi(concentration)),
                "brand_name", best.title));
    }

    private static Object brands(Store store, Call c) {
        String[] keys = {"jhl0_35", "jhl35_75", "jhl75_115", "jhl115_150", "jhl150_250", "jhl250_"};
        List<Object> list = new ArrayList<>();
        for (Data.Brand brand : store.data.brands) {
            Map<String, Object> item = Reply.obj("id", brand.id, "title", brand.title);
            for (int i = 0; i < keys.length; i++) {
                item.put(keys[i], brand.jhl != null && i < brand.jhl.length ? String.valueOf(brand.jhl[i]) : "");
            }
            list.add(item);
        }
        return Reply.ok("获取成功", list);
    }

    /** Saves whichever group was sent: hours, brands or switches. */
    private static Object contactInsert(Store store, Call c) {
        Store.User user = store.user(c.p("userid"));
        if (user == null) {
            return Reply.fail("0012", "用户不存在");
        }
        Store.Contact contact = user.contact != null ? user.contact : new Store.Contact();
        boolean changed = false;
        if (c.params.containsKey("work_home") || c.params.containsKey("holiday_home")) {
            String[] work = new String[5];
            String[] holiday = new String[5];
            for (int i = 0; i < 5; i++) {
                work[i] = c.params.containsKey("work_" + PLACES[i]) ? c.p("work_" + PLACES[i]) : contact.work[i];
                holiday[i] = c.params.containsKey("holiday_" + PLACES[i]) ? c.p("holiday_" + PLACES[i]) : contact.holiday[i];
                if (!work[i].matches("\\d{1,2}") || !holiday[i].matches("\\d{1,2}")) {
                    return Reply.fail("0001", "时间格式不正确");
                }
            }
            if (sum(work, 4) > 24 || sum(holiday, 4) > 24) {
                return Reply.fail("0001", "每天的时间加起来不能超过24小时");
            }
            // "other" is what is left of the day.
            work[4] = String.valueOf(24 - sum(work, 4));
            holiday[4] = String.valueOf(24 - sum(holiday, 4));
            System.arraycopy(work, 0, contact.work, 0, 5);
            System.arraycopy(holiday, 0, contact.holiday, 0, 5);
            changed = true;
        }
        for (int i = 0; i < 4; i++) {
            if (c.params.containsKey(PLACES[i] + "_brand")) {
                contact.brands[i] = c.p(PLACES[i] + "_brand");
                changed = true;
            }
            if (c.params.containsKey("work_" + PLACES[i] + "_open")) {
                contact.open[i] = "1".equals(c.p("work_" + PLACES[i] + "_open")) ? "1" : "0";
                changed = true;
            }
        }
        if (!changed) {
            return Reply.fail("0001", "没有要保存的内容");
        }
        user.contact = contact;
        return Reply.ok("保存成功", user.id);
    }

    private static int sum(String[] values, int count) {
        int total = 0;
        for (int i = 0; i < count; i++) {
            total += hours(values[i]);
        }
        return total;
    }

    /** The user's settings; "0001" with the defaults while nothing has been saved. */
    private static Object contactSearch(Store store, Call c) {
        Store.User user = store.user(c.p("userid"));
        if (user == null) {
            return Reply.fail("0012", "用户不存在");
        }
        Store.Contact contact = user.contact != null ? user.contact : new Store.Contact();
        Map<String, Object> row = Reply.obj("id", user.id, "userid", user.id);
        for (int i = 0; i < 5; i++) {
            row.put("work_" + PLACES[i], contact.work[i]);
        }
        for (int i = 0; i < 5; i++) {
            row.put("holiday_" + PLACES[i], contact.holiday[i]);
        }
        for (int i = 0; i < 4; i++) {
            row.put(PLACES[i] + "_brand", contact.brands[i]);
        }
        for (int i = 0; i < 4; i++) {
            row.put("work_" + PLACES[i] + "_open", contact.open[i]);
        }
        List<Object> list = new ArrayList<>();
        list.add(row);
        return user.contact == null ? Reply.of("0001", "暂无记录，使用默认设置", list) : Reply.ok("获取成功", list);
    }
}
