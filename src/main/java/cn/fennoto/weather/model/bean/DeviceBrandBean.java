/*
 * Wraps a list of ContentBean entries in the shared reply fields. Each entry carries an id, a
 * title and six jhl text fields. All members are accessor pairs that store or return values
 * untouched.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

public class DeviceBrandBean {

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;

    /**
     * The list reference passed to setContent is kept as is, so edits made to it after the call
     * are visible here. It is null until set, not an empty list.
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
     * Every field is a String, so numeric-looking values stay as text, and callers must parse them
     * before doing arithmetic or comparisons.
     */
    public static class ContentBean {
        private String id;
        private String title;
        /**
         * The six jhl fields are independent: no code here checks that they are all present or
         * that they agree with each other, and any left unset stay null.
         */
        private String jhl0_35;
        private String jhl35_75;
        private String jhl75_115;
        private String jhl115_150;
        private String jhl150_250;
        /**
         * The trailing underscore is part of the name and is kept in getJhl250_ and setJhl250_, so
         * renaming the field means renaming both accessors too.
         */
        private String jhl250_;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJhl0_35() {
            return jhl0_35;
        }

        public void setJhl0_35(String jhl0_35) {
            this.jhl0_35 = jhl0_35;
        }

        public String getJhl35_75() {
            return jhl35_75;
        }

        public void setJhl35_75(String jhl35_75) {
            this.jhl35_75 = jhl35_75;
        }

        public String getJhl75_115() {
            return jhl75_115;
        }

        public void setJhl75_115(String jhl75_115) {
            this.jhl75_115 = jhl75_115;
        }

        public String getJhl115_150() {
            return jhl115_150;
        }

        public void setJhl115_150(String jhl115_150) {
            this.jhl115_150 = jhl115_150;
        }

        public String getJhl150_250() {
            return jhl150_250;
        }

        public void setJhl150_250(String jhl150_250) {
            this.jhl150_250 = jhl150_250;
        }

        public String getJhl250_() {
            return jhl250_;
        }

        public void setJhl250_(String jhl250_) {
            this.jhl250_ = jhl250_;
        }
    }
}
