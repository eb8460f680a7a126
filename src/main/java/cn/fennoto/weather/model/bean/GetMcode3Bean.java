/*
 * Matches GetMcode2Bean in fields and accessors, except that secure is a String, so its getter and
 * setter take and return text instead of an int.
 */
package cn.fennoto.weather.model.bean;

public class GetMcode3Bean {

    private int timeline;
    private String content;
    /**
     * Defaults to null rather than 0, so callers comparing it as a number must handle the unset
     * case and parse the text first.
     */
    private String secure;
    private String returnNo;
    private String returnInfo;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSecure() {
        return secure;
    }

    public void setSecure(String secure) {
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
}
