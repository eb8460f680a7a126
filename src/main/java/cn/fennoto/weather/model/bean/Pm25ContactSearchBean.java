/*
 * Holds a response envelope of timeline, returnNo, returnInfo and secure, plus a list of
 * ContentBean records whose fields are all Strings. Nothing here checks or converts values: every
 * getter returns the stored field as is and every setter replaces it, so a field never set reads
 * as null for objects and 0 for the int fields. The same envelope field names recur in the other
 * beans of this package, though their types differ from bean to bean.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

@SuppressWarnings("all") public class Pm25ContactSearchBean {
  /**
   * timeline and secure are ints, so an unset value reads as 0, while returnNo and returnInfo are
   * Strings kept exactly as given.
   */
  private int timeline;
  private String returnNo;
  private String returnInfo;
  private int secure;
  /**
   * The list is held by reference: setContent keeps the caller's list and getContent hands back
   * that same object, so a change made through either side is seen by both. It stays null until
   * set.
   */
  private List<ContentBean> content;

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

  public List<ContentBean> getContent() {
    return content;
  }

  public void setContent(List<ContentBean> content) {
    this.content = content;
  }

  /**
   * Static nested, so it can be created without an outer instance. All twenty fields are Strings,
   * so any numeric or on/off value arrives as text and has to be parsed by whoever reads it; a
   * value never set stays null.
   */
  public static class ContentBean {
    private String id;
    private String userid;
    /**
     * The work_ and holiday_ fields cover the same five suffixes (home, office, car, outside,
     * other), declared in a different order. The _brand and _open groups below cover only home,
     * office, car and outside, and have no other variant.
     */
    private String work_home;
    private String work_office;
    private String work_car;
    private String work_outside;
    private String work_other;
    private String holiday_office;
    private String holiday_car;
    private String holiday_outside;
    private String holiday_home;
    private String holiday_other;
    private String home_brand;
    private String office_brand;
    private String car_brand;
    private String outside_brand;
    /**
     * Only the work_ group has matching _open fields; there is no holiday_ counterpart, so code
     * that treats both groups alike has to handle that gap.
     */
    private String work_home_open;
    private String work_office_open;
    private String work_car_open;
    private String work_outside_open;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getUserid() {
      return userid;
    }

    public void setUserid(String userid) {
      this.userid = userid;
    }

    public String getWork_home() {
      return work_home;
    }

    public void setWork_home(String work_home) {
      this.work_home = work_home;
    }

    public String getWork_office() {
      return work_office;
    }

    public void setWork_office(String work_office) {
      this.work_office = work_office;
    }

    public String getWork_car() {
      return work_car;
    }

    public void setWork_car(String work_car) {
      this.work_car = work_car;
    }

    public String getWork_outside() {
      return work_outside;
    }

    public void setWork_outside(String work_outside) {
      this.work_outside = work_outside;
    }

    public String getWork_other() {
      return work_other;
    }

    public void setWork_other(String work_other) {
      this.work_other = work_other;
    }

    public String getHoliday_office() {
      return holiday_office;
    }

    public void setHoliday_office(String holiday_office) {
      this.holiday_office = holiday_office;
    }

    public String getHoliday_car() {
      return holiday_car;
    }

    public void setHoliday_car(String holiday_car) {
      this.holiday_car = holiday_car;
    }

    public String getHoliday_outside() {
      return holiday_outside;
    }

    public void setHoliday_outside(String holiday_outside) {
      this.holiday_outside = holiday_outside;
    }

    public String getHoliday_home() {
      return holiday_home;
    }

    public void setHoliday_home(String holiday_home) {
      this.holiday_home = holiday_home;
    }

    public String getHoliday_other() {
      return holiday_other;
    }

    public void setHoliday_other(String holiday_other) {
      this.holiday_other = holiday_other;
    }

    public String getHome_brand() {
      return home_brand;
    }

    public void setHome_brand(String home_brand) {
      this.home_brand = home_brand;
    }

    public String getOffice_brand() {
      return office_brand;
    }

    public void setOffice_brand(String office_brand) {
      this.office_brand = office_brand;
    }

    public String getCar_brand() {
      return car_brand;
    }

    public void setCar_brand(String car_brand) {
      this.car_brand = car_brand;
    }

    public String getOutside_brand() {
      return outside_brand;
    }

    public void setOutside_brand(String outside_brand) {
      this.outside_brand = outside_brand;
    }

    public String getWork_home_open() {
      return work_home_open;
    }

    public void setWork_home_open(String work_home_open) {
      this.work_home_open = work_home_open;
    }

    public String getWork_office_open() {
      return work_office_open;
    }

    public void setWork_office_open(String work_office_open) {
      this.work_office_open = work_office_open;
    }

    public String getWork_car_open() {
      return work_car_open;
    }

    public void setWork_car_open(String work_car_open) {
      this.work_car_open = work_car_open;
    }

    public String getWork_outside_open() {
      return work_outside_open;
    }

    public void setWork_outside_open(String work_outside_open) {
      this.work_outside_open = work_outside_open;
    }
  }
}
