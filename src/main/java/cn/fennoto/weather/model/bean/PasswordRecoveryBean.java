/*
 * Wraps, inside the shared reply fields, a single ContentBean that holds only an id. The getters
 * and setters store and return each value without checks.
 */
package cn.fennoto.weather.model.bean;

public class PasswordRecoveryBean {

    private int timeline;
    /**
     * Null until setContent runs, so calling getContent().getId() in that state throws a
     * NullPointerException.
     */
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

    /**
     * The id is a String, not a number, and defaults to null. No other data is carried.
     */
    public static class ContentBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
