/*
 * Holds the full weather reply for one place, where content carries today's reading, a daily
 * forecast list, an hourly forecast list and a set of life indexes. Of the nested types only
 * ForcastBean implements Serializable, so only a forecast list can go into a Parcel or Intent that
 * way. Numbers and codes are kept as text, so readers parse them and must check for empty text
 * before using Integer.parseInt. Nothing here has logic beyond getters and setters.
 */
package cn.fennoto.weather.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Weather and air of one place: today, the daily forecast (today first), the hourly forecast and
 * the life indexes.
 */
public class WeatherPMBean {
    private int timeline;
    /**
     * Null until set, and each part under it can also be null, so check content before reaching
     * today, forcast, hourForcast or index.
     */
    private ContentBean content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getSecure() {
        return secure;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    /**
     * Groups the four parts of the reply; each stays null until its setter runs.
     */
    public static class ContentBean {
        private TodayBean today;
        /**
         * Index 0 is today and index 1 is tomorrow, so a list of n entries covers n days starting
         * today.
         */
        private List<ForcastBean> forcast;
        /**
         * Spans keep the order they were given in; each hour text is cut down as described on
         * HourForcastBean before it is shown.
         */
        private List<HourForcastBean> hourForcast;
        /**
         * One object rather than a list: each index is its own field, so adding an index means
         * adding a field with its getter and setter in IndexBean.
         */
        private IndexBean index;

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public List<ForcastBean> getForcast() {
            return forcast;
        }

        public void setForcast(List<ForcastBean> forcast) {
            this.forcast = forcast;
        }

        public List<HourForcastBean> getHourForcast() {
            return hourForcast;
        }

        public void setHourForcast(List<HourForcastBean> hourForcast) {
            this.hourForcast = hourForcast;
        }

        public IndexBean getIndex() {
            return index;
        }

        public void setIndex(IndexBean index) {
            this.index = index;
        }

        /**
         * Now. weather_code is a whole number as text (see DeviceUtil.getWeatherIcon); aqi is a
         * whole number as text, empty when unknown; quality is the AQI level text; sd is the
         * humidity text.
         */
        public static class TodayBean {
            private String weather;
            /**
             * Held as text, so comparing it with a number needs Integer.parseInt first, and that
             * throws on empty text.
             */
            private String weather_code;
            /**
             * Kept as text; nothing here parses it or adds a unit.
             */
            private String temperature;
            private String sd;
            private String wind_direction;
            private String wind_power;
            /**
             * Integer.parseInt throws NumberFormatException on the empty text of an unknown value,
             * so test for empty before any numeric use.
             */
            private String aqi;
            /**
             * Supplied with the reply rather than worked out from aqi here, so it can be shown
             * next to aqi without any mapping.
             */
            private String quality;

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public String getWeather_code() {
                return weather_code;
            }

            public void setWeather_code(String weather_code) {
                this.weather_code = weather_code;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getSd() {
                return sd;
            }

            public void setSd(String sd) {
                this.sd = sd;
            }

            public String getWind_direction() {
                return wind_direction;
            }

            public void setWind_direction(String wind_direction) {
                this.wind_direction = wind_direction;
            }

            public String getWind_power() {
                return wind_power;
            }

            public void setWind_power(String wind_power) {
                this.wind_power = wind_power;
            }

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }

            public String getQuality() {
                return quality;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }
        }

        /**
         * One day. Serializable because the forecast list travels to the detail screen in a Parcel.
         * day is "yyyyMMdd"; weekday is 1 to 7 for Monday to Sunday; aqi is text, empty when
         * unknown; clothes ends with one character that the screen drops.
         */
        public static class ForcastBean implements Serializable {
            /**
             * As a Serializable class without an explicit serialVersionUID, its stream id is
             * computed from its fields and methods, so the code that writes a list and the code
             * that reads it back need the same build of this class.
             */
            private String day;
            /**
             * Runs 1 to 7 from Monday, while java.util.Calendar's DAY_OF_WEEK runs from Sunday as
             * 1, so weekday 1 (Monday) matches Calendar value 2 and weekday 7 (Sunday) matches
             * Calendar value 1.
             */
            private int weekday;
            private String day_weather;
            private String night_weather;
            /**
             * Separate codes for day and night; the reader picks the one that fits the part of the
             * day being shown.
             */
            private String day_weather_code;
            private String night_weather_code;
            /**
             * Two separate texts; nothing here orders them or checks that the day value is the
             * higher one.
             */
            private String day_air_temperature;
            private String night_air_temperature;
            /**
             * Wind direction and power are held twice, once for the day and once for the night,
             * each pair as separate texts.
             */
            private String day_wind_direction;
            private String day_wind_power;
            private String night_wind_direction;
            private String night_wind_power;
            /**
             * Can be empty, so test it before parsing, as with TodayBean.aqi.
             */
            private String aqi;
            /**
             * Kept as the given text with no parsing.
             */
            private String uv;
            private String clothes;
            /**
             * Per-day text, separate from IndexBean.travel, which is an IndexItemBean for the
             * whole reply.
             */
            private String travel;

            /**
             * The fixed width yyyyMMdd form means that comparing two day texts as strings orders
             * them as dates.
             */
            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public int getWeekday() {
                return weekday;
            }

            public void setWeekday(int weekday) {
                this.weekday = weekday;
            }

            public String getDay_weather() {
                return day_weather;
            }

            public void setDay_weather(String day_weather) {
                this.day_weather = day_weather;
            }

            public String getNight_weather() {
                return night_weather;
            }

            public void setNight_weather(String night_weather) {
                this.night_weather = night_weather;
            }

            public String getDay_weather_code() {
                return day_weather_code;
            }

            public void setDay_weather_code(String day_weather_code) {
                this.day_weather_code = day_weather_code;
            }

            public String getNight_weather_code() {
                return night_weather_code;
            }

            public void setNight_weather_code(String night_weather_code) {
                this.night_weather_code = night_weather_code;
            }

            public String getDay_air_temperature() {
                return day_air_temperature;
            }

            public void setDay_air_temperature(String day_air_temperature) {
                this.day_air_temperature = day_air_temperature;
            }

            public String getNight_air_temperature() {
                return night_air_temperature;
            }

            public void setNight_air_temperature(String night_air_temperature) {
                this.night_air_temperature = night_air_temperature;
            }

            public String getDay_wind_direction() {
                return day_wind_direction;
            }

            public void setDay_wind_direction(String day_wind_direction) {
                this.day_wind_direction = day_wind_direction;
            }

            public String getDay_wind_power() {
                return day_wind_power;
            }

            public void setDay_wind_power(String day_wind_power) {
                this.day_wind_power = day_wind_power;
            }

            public String getNight_wind_direction() {
                return night_wind_direction;
            }

            public void setNight_wind_direction(String night_wind_direction) {
                this.night_wind_direction = night_wind_direction;
            }

            public String getNight_wind_power() {
                return night_wind_power;
            }

            public void setNight_wind_power(String night_wind_power) {
                this.night_wind_power = night_wind_power;
            }

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }

            public String getUv() {
                return uv;
            }

            public void setUv(String uv) {
                this.uv = uv;
            }

            /**
             * Dropping the last character with substring(0, length() - 1) throws
             * StringIndexOutOfBoundsException on empty text, so that step needs at least one
             * character.
             */
            public String getClothes() {
                return clothes;
            }

            public void setClothes(String clothes) {
                this.clothes = clothes;
            }

            public String getTravel() {
                return travel;
            }

            public void setTravel(String travel) {
                this.travel = travel;
            }
        }

        /**
         * One span of hours. hour reads like "14时-17时": the screen shows the text before '-'
         * without its last character, as "14:00".
         */
        public static class HourForcastBean {
            /**
             * For "14时-17时" the part before '-' is "14时", three characters long; dropping the last
             * one leaves "14", which is shown as "14:00".
             */
            private String hour;
            /**
             * Temperature of the span as text; nothing here parses it.
             */
            private String temperature;
            /**
             * Weather code of the span as text, one per entry.
             */
            private String weather_code;

            public String getHour() {
                return hour;
            }

            public void setHour(String hour) {
                this.hour = hour;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getWeather_code() {
                return weather_code;
            }

            public void setWeather_code(String weather_code) {
                this.weather_code = weather_code;
            }
        }

        /**
         * Life indexes, each with its title text.
         */
        public static class IndexBean {
            /**
             * Each field is an IndexItemBean that holds only a title, and each stays null until
             * its setter runs, so check a field before reading its title.
             */
            private IndexItemBean clothes;
            private IndexItemBean cl;
            private IndexItemBean cold;
            private IndexItemBean ls;
            private IndexItemBean wash_car;
            private IndexItemBean travel;
            private IndexItemBean ziwaixian;

            public IndexItemBean getClothes() {
                return clothes;
            }

            public void setClothes(IndexItemBean clothes) {
                this.clothes = clothes;
            }

            public IndexItemBean getCl() {
                return cl;
            }

            public void setCl(IndexItemBean cl) {
                this.cl = cl;
            }

            public IndexItemBean getCold() {
                return cold;
            }

            public void setCold(IndexItemBean cold) {
                this.cold = cold;
            }

            public IndexItemBean getLs() {
                return ls;
            }

            public void setLs(IndexItemBean ls) {
                this.ls = ls;
            }

            public IndexItemBean getWash_car() {
                return wash_car;
            }

            public void setWash_car(IndexItemBean wash_car) {
                this.wash_car = wash_car;
            }

            public IndexItemBean getTravel() {
                return travel;
            }

            public void setTravel(IndexItemBean travel) {
                this.travel = travel;
            }

            public IndexItemBean getZiwaixian() {
                return ziwaixian;
            }

            public void setZiwaixian(IndexItemBean ziwaixian) {
                this.ziwaixian = ziwaixian;
            }
        }

        /**
         * Shared by every index field of IndexBean; it holds a title and nothing more.
         */
        public static class IndexItemBean {
            /**
             * Null until set.
             */
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
