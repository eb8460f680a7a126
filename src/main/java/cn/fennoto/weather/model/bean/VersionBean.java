/*
 * Holds returnNo, returnInfo, secure and an untyped content, and unlike the other envelope beans
 * it has no timeline field.
 */
package cn.fennoto.weather.model.bean;

@SuppressWarnings("all") public class VersionBean {

  private String returnNo;
  private String returnInfo;
  private int secure;
  /**
   * Declared as Object, so it accepts any value, and callers must check the runtime type before
   * casting.
   */
  private Object content;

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
