/*
 * Holds the reply fields timeline, content, secure, returnNo and returnInfo, with content as a
 * single String. The accessors assign and return values with no checks.
 */
package cn.fennoto.weather.model.bean;

public class GetMcode2Bean {

    private int timeline;
    private String content;
    /**
     * secure is an int here, while GetMcode3Bean declares the same field as String, so the two
     * classes are not interchangeable.
     */
    private int secure;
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
}
