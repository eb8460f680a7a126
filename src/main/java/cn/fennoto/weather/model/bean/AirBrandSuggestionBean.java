/*
 * Holds a reply made of a timeline number, a return code and message, a secure value and a single
 * nested ContentBean. Every member is a getter or setter pair that stores or returns one field
 * with no checks.
 */
package cn.fennoto.weather.model.bean;

public class AirBrandSuggestionBean{

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;

    /**
     * Stays null until setContent is called, so callers must check it before reading pm_level or
     * brand_name.
     */
    private ContentBean content;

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

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Carries two text values, both null until set, with no parsing or range check done here.
     */
    public static class ContentBean {
        private String pm_level;
        private String brand_name;

        public String getPm_level() {
            return pm_level;
        }

        public void setPm_level(String pm_level) {
            this.pm_level = pm_level;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }
    }
}
