/*
 * Maps the list of hot views: the envelope fields and a list of ContentBean entries, each pairing
 * a view_id with a display name. It matches HotCityBean field for field, with view_id in place of
 * city_code.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * The hot views (scenic spots) offered for choosing.
 */
public class HotViewBean {
    private int timeline;
    /**
     * One entry per offered view, kept in the order of the response.
     */
    private List<ContentBean> content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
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
     * view_id is a whole number as text.
     */
    public static class ContentBean {
        /**
         * Being text, view_id compares with GetUserChoiseBean.ViewBean.view_id through equals;
         * Integer.parseInt turns "12" into 12, and empty text would throw.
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
