/*
 * Maps the response with the user's chosen places: the envelope fields plus one ContentBean
 * holding two lists, city and view. CityBean and ViewBean share the position and weather fields
 * lat, lng, aqi, weather_code and the day and night temperatures, all kept as text, and differ in
 * how they name the place: CityBean by city_code with a district, ViewBean by view_id with the
 * name of its city.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * The cities and views the user has chosen, each with today's weather. Either list may be null.
 */
public class GetUserChoiseBean {
    private int timeline;
    /**
     * content is a single object, not a list as in DeviceAllBean; the lists sit one level down.
     */
    private ContentBean content;
    private int secure;
    /**
     * The bean checks nothing: content is kept whatever returnNo says, so deciding whether to read
     * it rests with the code that receives the bean.
     */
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
     * Groups the two kinds of choice so one response carries cities and views together; code that
     * merges them has to test each list on its own.
     */
    public static class ContentBean {
        private List<CityBean> city;
        private List<ViewBean> view;

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public List<ViewBean> getView() {
            return view;
        }

        public void setView(List<ViewBean> view) {
            this.view = view;
        }

        /**
         * A chosen city. aqi and weather_code are text holding a whole number, empty when unknown;
         * lat and lng are decimal degrees as text; districtcn is the district shown for the city.
         */
        public static class CityBean {
            private String city_code;
            private String name;
            private String districtcn;
            /**
             * lat and lng stay strings here, so map code must parse both to numbers before
             * building a coordinate.
             */
            private String lat;
            private String lng;
            /**
             * Because aqi is a whole number as text that may be empty, turning it into an int
             * needs a check for empty text first, or Integer.parseInt throws
             * NumberFormatException.
             */
            private String aqi;
            /**
             * weather_code follows the same rule as aqi: parse only after ruling out empty text.
             */
            private String weather_code;
            /**
             * The day and night temperatures are text as well; this class fixes no unit or format
             * for them.
             */
            private String day_air_temperature;
            private String night_air_temperature;

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDistrictcn() {
                return districtcn;
            }

            public void setDistrictcn(String districtcn) {
                this.districtcn = districtcn;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }

            public String getWeather_code() {
                return weather_code;
            }

            public void setWeather_code(String weather_code) {
                this.weather_code = weather_code;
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

        /**
         * A chosen view (scenic spot) and the city it lies in, with the same weather fields as
         * CityBean.
         */
        public static class ViewBean {
            /**
             * view_id is text, like HotViewBean's view_id, so the two can be compared with equals.
             */
            private String view_id;
            private String name;
            /**
             * city is free text for the spot's city; ViewBean has no city_code field, so linking a
             * view to a chosen city has to go through this string.
             */
            private String city;
            private String lat;
            private String lng;
            /**
             * aqi and weather_code here follow the same empty-when-unknown rule as in CityBean, so
             * the same empty check applies before parsing.
             */
            private String aqi;
            private String weather_code;
            private String day_air_temperature;
            private String night_air_temperature;

            public String getView_id() {
                return view_id;
            }

            public void setView_id(String view_id) {
                this.view_id = view_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }

            public String getWeather_code() {
                return weather_code;
            }

            public void setWeather_code(String weather_code) {
                this.weather_code = weather_code;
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
