/*
 * Holds one keyword search reply whose content carries two separate lists: cities identified by
 * city_code and views identified by view_id, each with a display name. The two lists are
 * independent, so either can be null or empty while the other has entries. Only getters and
 * setters are present; nothing here matches, filters or orders the results.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * One page of cities and views whose names match a keyword.
 */
public class SearchCombineBean {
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

    /**
     * Null until set, so check it before reaching either list.
     */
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
         * Matching cities; null until set, and the setter keeps the given list rather than a copy.
         */
        private List<CityBean> city;
        /**
         * Matching views; the same null and no-copy rules apply as for city.
         */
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

        public static class CityBean {
            /**
             * City code held as text, while UpdateCityBean keeps city codes in a List of Integer,
             * so moving one across needs Integer.parseInt.
             */
            private String city_code;
            private String name;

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
        }

        /**
         * A view (scenic spot).
         */
        public static class ViewBean {
            /**
             * View id held as text; putting it into UpdateCityBean's Integer view list needs the
             * same Integer.parseInt step as city_code.
             */
            private String view_id;
            private String name;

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
        }
    }
}
