/*
 * Keeps the same five reply fields as the other beans here, but types content as Object. Any
 * value, nested or scalar, can therefore be stored and returned without conversion.
 */
package cn.fennoto.weather.model.bean;

public class CombineUpdateBean {

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;
    /**
     * Callers reading getContent must cast or inspect the runtime type themselves, and get null if
     * it was never set.
     */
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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
