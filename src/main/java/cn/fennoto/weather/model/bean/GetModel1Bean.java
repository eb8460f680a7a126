/*
 * Stores the shared reply fields with content as a String, exactly like GetMcode2Bean. Each setter
 * overwrites its field and each getter returns it as last stored.
 */
package cn.fennoto.weather.model.bean;

public class GetModel1Bean {

    /**
     * Reads as 0 until setTimeline is called, as does secure, while content, returnNo and
     * returnInfo read as null.
     */
    private int timeline;
    private String content;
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
