/*
 * Holds the cities the user has been in and the cities with the best air, with plain getters and
 * setters and no logic of its own. Beside content, the outer object carries timeline, secure,
 * returnNo and returnInfo. Content holds two lists, city and best_city. BestCityBean adds nothing
 * to CityBean, so entries of both lists have the same two text fields, city and pm25, and can be
 * read alike. No constructor sets anything, so content and both lists stay null until set.
 */
package cn.fennoto.weather.common;

import java.util.List;

/**
 * The cities the user has been in (footprint) and the cities with the best air.
 */
public class CityHistoryBean {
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
        private List<CityBean> city;
        private List<BestCityBean> best_city;

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public List<BestCityBean> getBest_city() {
            return best_city;
        }

        public void setBest_city(List<BestCityBean> best_city) {
            this.best_city = best_city;
        }

        /**
         * A city the user was in and its PM2.5 as text.
         */
        public static class CityBean {
            private String city;
            /**
             * Kept as text, so code that needs a number must parse it itself and handle an empty
             * or non-numeric value.
             */
            private String pm25;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getPm25() {
                return pm25;
            }

            public void setPm25(String pm25) {
                this.pm25 = pm25;
            }
        }

        /**
         * A city with good air and its PM2.5 as text.
         */
        public static class BestCityBean extends CityBean {
        }
    }
}
