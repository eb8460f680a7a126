/*
 * Has the same layout as DeviceDelBean: returnInfo and content are both Object, and returnNo is
 * the only string-typed field. Callers must recover typed values themselves after reading.
 */
package cn.fennoto.weather.model.bean;

public class DeviceUpdateBean {

    private int timeline;
    private String returnNo;
    /**
     * getReturnInfo returns this as stored, with no conversion to text, and returns null when it
     * was never set.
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
