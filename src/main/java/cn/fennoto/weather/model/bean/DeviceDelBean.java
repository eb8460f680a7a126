/*
 * Holds the shared reply fields but types both returnInfo and content as Object. Either may carry
 * any value, and readers must check its runtime type before use.
 */
package cn.fennoto.weather.model.bean;

public class DeviceDelBean {

    private int timeline;
    private String returnNo;
    /**
     * Unlike most beans here, getReturnInfo returns Object, so code expecting a String needs a
     * cast or conversion.
     */
    private Object returnInfo;
    private int secure;
    private Object content;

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

    public Object getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(Object returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getSecure() {
        return secure;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
