/*
 * Pairs the shared reply fields with a list of ContentBean entries, each holding a date and two
 * other text values. The getters and setters only move values in and out.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

public class DayCompareBean {

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;

    /**
     * setContent keeps the caller's list reference itself, so later changes to that list show up
     * through getContent. The field is null rather than empty until set.
     */
    private List<ContentBean> content;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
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

    public int getSecure() {
        return secure;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * All three fields, including date, are plain strings, and no date parsing or numeric
     * conversion is done. Sorting or comparing entries is left to callers.
     */
    public static class ContentBean {
        private String pm25InWork;
        private String date;
        private String pm25Touch;

        public String getPm25InWork() {
            return pm25InWork;
        }

        public void setPm25InWork(String pm25InWork) {
            this.pm25InWork = pm25InWork;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPm25Touch() {
            return pm25Touch;
        }

        public void setPm25Touch(String pm25Touch) {
            this.pm25Touch = pm25Touch;
        }
    }
}
