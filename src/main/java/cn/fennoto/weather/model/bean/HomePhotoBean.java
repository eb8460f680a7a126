/*
 * Holds returnNo, returnInfo, secure and a String content, with a plain accessor pair for each.
 */
package cn.fennoto.weather.model.bean;

public class HomePhotoBean {

    /**
     * This class has no timeline field, unlike the other reply beans in this package, so code that
     * reads timeline from every reply cannot use it.
     */
    private String returnNo;
    private String returnInfo;
    private int secure;
    private String content;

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
