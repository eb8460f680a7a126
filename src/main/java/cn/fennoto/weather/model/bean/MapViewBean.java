/*
 * Maps a response of spots for the map: the envelope fields and a list of ContentEntity items,
 * each with a name, a position in lat and lng, and the readings aqi and pm2_5, all kept as strings
 * for the map code to parse.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * Spots near a point, for the map. content is the list of spots.
 */
public class MapViewBean {
    private int timeline;
    private List<ContentEntity> content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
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
     * lat and lng are decimal degrees as text. aqi is a whole number as text, "0" or empty when
     * unknown; pm2_5 is text, empty when unknown.
     */
    public static class ContentEntity {
        private String view_point_name;
        /**
         * lat and lng are separate strings, so a point needs both parsed, for example "30.5" to
         * 30.5.
         */
        private String lat;
        private String lng;
        /**
         * Unknown comes in two forms: "0" parses to 0 while empty text makes Integer.parseInt
         * throw, so code reading aqi has to handle both forms apart from real readings.
         */
        private String aqi;
        /**
         * pm2_5 has only the empty form of unknown; Double.parseDouble accepts both whole and
         * decimal text but also throws on empty text.
         */
        private String pm2_5;

        public String getView_point_name() {
            return view_point_name;
        }

        public void setView_point_name(String view_point_name) {
            this.view_point_name = view_point_name;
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

        public String getPm2_5() {
            return pm2_5;
        }

        public void setPm2_5(String pm2_5) {
            this.pm2_5 = pm2_5;
        }
    }
}
