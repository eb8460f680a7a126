/*
 * Holds a user's outdoor PM2.5 history: the usual status fields at the top, then content with a
 * list of days. Each DayBean pairs an axis label with the city and a PM2.5 text, so the list can
 * be read in order as the points of a chart. Only getters and setters are present; nothing here
 * sorts, fills gaps or parses values.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * The user's outdoor PM2.5 history, one entry per day.
 */
public class OutDoorBean {
    /**
     * Same five status fields, with the same types, as the other reply beans in this package that
     * wrap a single content object.
     */
    private int timeline;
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

    public static class ContentBean {
        /**
         * Null until set; entries keep the order they were given in, one per day.
         */
        private List<DayBean> day;

        public List<DayBean> getDay() {
            return day;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list show
         * through getDay.
         */
        public void setDay(List<DayBean> day) {
            this.day = day;
        }

        /**
         * date is the axis label text (e.g. "03-15"), city where the user was, pm25 a number as
         * text or empty for a day without data.
         */
        public static class DayBean {
            private String date;
            private String city;
            private String pm25;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * Integer.parseInt throws NumberFormatException on the empty text of a day without
             * data, so test for empty before parsing.
             */
            public String getPm25() {
                return pm25;
            }

            public void setPm25(String pm25) {
                this.pm25 = pm25;
            }
        }
    }
}
