/*
 * Holds a short weather reply for one place, where content pairs today's conditions with a daily
 * forecast list. It carries fewer fields than WeatherPMBean: no hourly spans, no indexes and no
 * weather codes. Its nested types are named with an Entity suffix rather than Bean, so they cannot
 * be used in place of WeatherPMBean's types. Nothing here has logic beyond getters and setters.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * Short weather of one place: today and the daily forecast, today first.
 */
public class SimpleWeatherBean {
    private int timeline;
    /**
     * Null until set, so check it before reaching today or forcast.
     */
    private ContentEntity content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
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

    public static class ContentEntity {
        private TodayEntity today;
        /**
         * Index 0 is today, so the days ahead start at index 1; the list is null until set.
         */
        private List<ForcastEntity> forcast;

        public TodayEntity getToday() {
            return today;
        }

        public void setToday(TodayEntity today) {
            this.today = today;
        }

        public List<ForcastEntity> getForcast() {
            return forcast;
        }

        /**
         * Keeps the given list rather than a copy.
         */
        public void setForcast(List<ForcastEntity> forcast) {
            this.forcast = forcast;
        }

        /**
         * aqi and pm25 are whole numbers as text, empty when unknown.
         */
        public static class TodayEntity {
            private String weather;
            /**
             * Kept as text; nothing here parses it or adds a unit.
             */
            private String temperature;
            /**
             * Integer.parseInt throws NumberFormatException on the empty text of an unknown value,
             * so test aqi and pm25 for empty before parsing either one.
             */
            private String aqi;
            private String pm25;
            /**
             * Direction and power arrive as two separate texts, and nothing here joins them.
             */
            private String wind_direction;
            private String wind_power;

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }

            public String getPm25() {
                return pm25;
            }

            public void setPm25(String pm25) {
                this.pm25 = pm25;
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
        }

        /**
         * Not Serializable, unlike WeatherPMBean.ForcastBean, so it cannot be put into an Intent
         * or Parcel as a Serializable.
         */
        public static class ForcastEntity {
            /**
             * Only weather text is held for day and night, with no weather code, so an icon cannot
             * be chosen through a code as it is for WeatherPMBean.
             */
            private String day_weather;
            private String night_weather;
            /**
             * Day and night temperatures are two separate texts; nothing here orders them or
             * checks that day is the higher one.
             */
            private String day_air_temperature;
            private String night_air_temperature;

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
        }
    }
}
