/*
 * Holds the envelope fields with content as a plain String, and its getters and setters pass
 * values through unchanged.
 */
package cn.fennoto.weather.model.bean;

@SuppressWarnings("all") public class SfUserBean {
  private String content;
  /**
   * secure is a String here, whereas the sibling beans declare it as an int, so code that handles
   * several of these beans cannot read it the same way.
   */
  private String secure;
  private String returnNo;
  private String returnInfo;

  private int timeline;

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
