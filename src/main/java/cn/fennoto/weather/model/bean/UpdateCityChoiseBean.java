/*
 * Holds the envelope fields with content as a single String; each accessor reads or replaces one
 * field with no checks.
 */
package cn.fennoto.weather.model.bean;

@SuppressWarnings("all") public class UpdateCityChoiseBean {
  private int timeline;
  private String returnNo;
  private String returnInfo;
  private int secure;
  /**
   * content is a plain String rather than a structured type, so any structure inside it must be
   * parsed by the caller; it is null until set.
   */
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
