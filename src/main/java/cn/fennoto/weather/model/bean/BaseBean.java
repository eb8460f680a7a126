/*
 * Stores the common reply fields timeline, content, secure, returnNo and returnInfo, with content
 * kept as a single string. Setters assign values as given and getters return them unchanged.
 */
package cn.fennoto.weather.model.bean;

public class BaseBean {

    /**
     * The int fields start at 0 and the strings at null until their setters run.
     */
    private int timeline;
    private String content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getTimeline() {
        return timeline;
    }

    public String getContent() {
        return content;
    }

    public int getSecure() {
        return secure;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }
}
