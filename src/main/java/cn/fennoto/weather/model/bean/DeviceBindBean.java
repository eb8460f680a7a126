/*
 * Holds the standard reply fields with content as a String, the same shape as DeviceShareBean and
 * Pm25ContactInsertBean. Each getter returns exactly what its setter last stored, and nothing is
 * derived or checked.
 */
package cn.fennoto.weather.model.bean;

public class DeviceBindBean {

    /**
     * Unset int fields read as 0 and unset strings as null.
     */
    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
